/*
 * Shows at most one of two delivery-change banners, picked from the delivery conditions and
 * whether the user has a card. newInstance packs both values into arguments, onCreate reads them
 * back, onCreateView binds the two layouts, and onViewCreated applies the state. updateState can
 * later swap in new values and rerun the same selection, which posts the visibility change to the
 * root view.
 */
package ru.zalririx.sushiwok.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.model.DeliveryChangeNotification
import ru.zalririx.sushiwok.model.DeliveryChangeTraget
import ru.zalririx.sushiwok.model.DeliveryConditions

private const val ARG_DELIVERY_CONDITIONS = "ARG_DELIVERY_CONDITIONS"
private const val ARG_USER_HAS_CARD = "ARG_USER_HAS_CARD"

class DeliveryChangeNotificationFragment : Fragment() {

    /**
     * Null when the argument is missing or null was passed in, which leads to no notifications and
     * both banners hidden.
     */
    private var deliveryConditions: DeliveryConditions? = null
    private var userHasCard: Boolean = false

    private var lowNotification: LinearLayoutCompat? = null
    private var highNotification: LinearLayoutCompat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            deliveryConditions =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getParcelable(ARG_DELIVERY_CONDITIONS, DeliveryConditions::class.java)
                else
                    it.getParcelable(ARG_DELIVERY_CONDITIONS)
            userHasCard = it.getBoolean(ARG_USER_HAS_CARD)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_delivery_change_notivication, container, false)
        lowNotification = view?.findViewById(R.id.delivery_low_notification)
        highNotification = view?.findViewById(R.id.delivery_high_notification)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateView()
    }

    private fun updateView() {
        // A null conditions object becomes an empty list here, so firstOrNull returns null and
        // both layouts are hidden.
        val notifications = deliveryConditions?.getDeliveryNotifications().orEmpty()
        // Card holders match CostWithCard or Both, and others match Cost or Both. Only the first
        // matching entry in list order is shown, so later matches are ignored.
        if (userHasCard) {
            processDeliveryNotification(
                notifications.firstOrNull {
                    listOf(DeliveryChangeTraget.CostWithCard, DeliveryChangeTraget.Both).contains(it.target)
                }
            )
        } else {
            processDeliveryNotification(
                notifications.firstOrNull {
                    listOf(DeliveryChangeTraget.Cost, DeliveryChangeTraget.Both).contains(it.target)
                }
            )
        }
    }

    private fun processDeliveryNotification(n: DeliveryChangeNotification?) {
        // With no view yet (updateState before onCreateView) or after it is destroyed, nothing is
        // posted. The stored fields are still applied once onViewCreated calls updateView.
        view?.post {
            // LowConditions shows only the low layout, HighConditions only the high one, and null
            // or any other subtype hides both.
            when (n) {
                is DeliveryChangeNotification.LowConditions -> {
                    lowNotification?.visibility = View.VISIBLE
                    highNotification?.visibility = View.GONE
                }
                is DeliveryChangeNotification.HighConditions -> {
                    lowNotification?.visibility = View.GONE
                    highNotification?.visibility = View.VISIBLE
                }
                else -> {
                    lowNotification?.visibility = View.GONE
                    highNotification?.visibility = View.GONE
                }
            }
            view?.invalidate()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(deliveryConditions: DeliveryConditions?, hasCard: Boolean?) =
            DeliveryChangeNotificationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_DELIVERY_CONDITIONS, deliveryConditions)
                    // A null hasCard is stored as false, the same rule updateState uses.
                    putBoolean(ARG_USER_HAS_CARD, hasCard ?: false)
                }
            }
    }

    /**
     * Replaces only the fields and not the arguments, so after the fragment is recreated onCreate
     * restores the newInstance values.
     */
    fun updateState(deliveryConditions: DeliveryConditions?, hasCard: Boolean?) {
        this.deliveryConditions = deliveryConditions
        this.userHasCard = hasCard ?: false
        updateView()
    }
}
