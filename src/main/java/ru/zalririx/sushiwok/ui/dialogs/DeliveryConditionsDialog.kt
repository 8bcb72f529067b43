/*
 * Shows a bottom sheet summarising delivery conditions for an address: average delivery time,
 * delivery cost, accepted payment types and minimum order amount. Callers use the companion's
 * showDialogForResult, which packs the conditions, address and card flag into a Bundle and hands
 * it to DialogFragmentPresenter along with this dialog's layout. onCreate reads those values back
 * from inputData. onCreateView then binds the text views and fills them in initUi. initUi also
 * passes the conditions and card flag to a child DeliveryChangeNotificationFragment when one is
 * attached under its tag.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.enums.PaymentType
import ru.zalririx.sushiwok.model.DeliveryConditions
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener
import ru.zalririx.sushiwok.ui.fragments.DeliveryChangeNotificationFragment
import ru.zalririx.sushiwok.util.AppUtils

class DeliveryConditionsDialog : GeneralBottomSheetDialogFragment() {

    private var addressTv: TextView? = null
    private var timeTv: TextView? = null
    private var costTv: TextView? = null
    private var paymentMethodsTv: TextView? = null
    private var minOrderAmount: TextView? = null

    private var deliveryConditions: DeliveryConditions? = null
    private var address: String? = null
    private var hasCard: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 13 (TIRAMISU) added the type-checked getParcelable overload, so older versions
        // fall back to the untyped one.
        deliveryConditions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            inputData?.getParcelable(DELIVERY_CONDITIONS_INPUT, DeliveryConditions::class.java)
        } else {
            inputData?.getParcelable(DELIVERY_CONDITIONS_INPUT)
        }
        address = inputData?.getString(ADDRESS_INPUT)
        // A missing inputData yields false, as does an absent key, since Bundle.getBoolean
        // defaults to false.
        hasCard = inputData?.getBoolean(HAS_CARD_INPUT) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // bindViews must run before initUi, because initUi writes through the fields it sets. A
        // null root leaves every field null, and each text assignment is then skipped.
        bindViews(rootView)
        initUi()

        return rootView
    }

    private fun bindViews(root: View?) {
        addressTv = root?.findViewById(R.id.address_tv)
        timeTv = root?.findViewById(R.id.time_value_tv)
        costTv = root?.findViewById(R.id.cost_value_tv)
        paymentMethodsTv = root?.findViewById(R.id.payment_value_tv)
        minOrderAmount = root?.findViewById(R.id.min_order_value_tv)
    }

    /**
     * Splits the total minutes into zero-padded hours and minutes: 95 gives "01:35" and 600 gives
     * "10:00". A null value gives "n/a".
     */
    private fun convertMinutesInStringFormat(minutes: Int?): String {
        return if (minutes != null) {
            val hours = String.format("%02d", minutes / 60)
            val minutesFormatted = String.format("%02d", minutes % 60)

            "$hours:$minutesFormatted"
        } else "n/a"
    }

    private fun initUi() {
        val paymentTypes = arrayListOf<String>()

        // Each applicable payment type is resolved as a string resource id. Without a context
        // nothing is added, so the list stays empty.
        PaymentType.getApplicable(deliveryConditions).forEach {
            context?.getString(it)?.run { paymentTypes.add(this) }
        }

        // For example, "Cash" and "Card" become "Cash, Card". An empty list gives an empty string.
        val convertedPaymentTypes = paymentTypes.joinToString(", ")

        addressTv?.text = address
        timeTv?.text = convertMinutesInStringFormat(deliveryConditions?.avgDeliveryTime)

        val deliveryPrice = deliveryConditions?.deliveryPrice
        // A positive price is prefixed with the common "from" phrase, e.g. 150f becomes that
        // phrase followed by the formatted 150. A zero, negative or null price goes to formatPrice
        // with true as its last argument instead.
        costTv?.text = if (deliveryPrice != null && deliveryPrice > 0f) {
            val prefix = context?.getText(R.string.common_from_phrase)
            val formattedPrice = AppUtils.formatPrice(deliveryPrice, context, false)

            "$prefix $formattedPrice"
        } else {
            AppUtils.formatPrice(deliveryPrice, context, true)
        }
        paymentMethodsTv?.text = convertedPaymentTypes
        minOrderAmount?.text = AppUtils.formatPrice(deliveryConditions?.orderMinPrice, context, false)

        // Only a child found under this tag that is a DeliveryChangeNotificationFragment receives
        // the state. Otherwise nothing happens.
        childFragmentManager.findFragmentByTag(
            "delivery_notification_fragment"
        )?.let { fragment ->
            (fragment as? DeliveryChangeNotificationFragment)?.updateState(
                deliveryConditions,
                hasCard
            )
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "DeliveryConditionsDialog"

        private const val DELIVERY_CONDITIONS_INPUT = "delivery_conditions_input"
        private const val ADDRESS_INPUT = "address_input"
        private const val HAS_CARD_INPUT = "has_card_input"

        /**
         * Default request key used by showDialogForResult when the caller passes none.
         */
        private const val REQUEST_KEY = "delivery_conditions_sheet_dialog_fragment"

        private fun putAdditionalDataInBundle(
            deliveryConditions: DeliveryConditions?,
            address: String?,
            hasCard: Boolean
        ): Bundle {
            return Bundle().apply {
                putParcelable(DELIVERY_CONDITIONS_INPUT, deliveryConditions)
                putString(ADDRESS_INPUT, address)
                putBoolean(HAS_CARD_INPUT, hasCard)
            }
        }

        /**
         * Entry point for showing this dialog. The three data arguments reach onCreate through the
         * Bundle built by putAdditionalDataInBundle.
         */
        fun showDialogForResult(
            requestKey: String = REQUEST_KEY,
            resultListener: OnFragmentResultListener,
            deliveryConditions: DeliveryConditions?,
            address: String?,
            hasCard: Boolean
        ) {
            DialogFragmentPresenter.show<DeliveryConditionsDialog>(
                layout = R.layout.dialog_delivery_conditions,
                additionalData = putAdditionalDataInBundle(deliveryConditions, address, hasCard),
                requestKey = requestKey,
                resultListener = resultListener,
                fragmentTag = FRAGMENT_TAG
            )
        }
    }
}
