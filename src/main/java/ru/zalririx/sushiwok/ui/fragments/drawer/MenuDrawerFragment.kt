/*
 * Drives the left navigation drawer. It inflates the drawer layout at full screen height, forwards
 * most row taps to the host activity, and shows or hides rows based on the current city, the auth
 * token and an item count from the view model. The host must implement MenuClickDelegate, which
 * onAttach checks. The public update methods write through nullable view references that are set
 * in onCreateView, so calls made before the view exists only change the stored phone, link and
 * chat flag. updateContentForCity always finishes by recomputing chat visibility through
 * updateContentForProfile.
 */
package ru.zalririx.sushiwok.ui.fragments.drawer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.libphonenumber.PhoneNumber
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.ui.core.BaseFragment

class MenuDrawerFragment : BaseFragment() {

    interface MenuClickDelegate {
        var selectedMenuCategoryId: String?
        fun onMenuDrawerItemClick(id: Int)
        fun performCallAction(callIntent: Intent)
    }

    companion object {
        const val CATEGORY_FAKE_RES_ID = 9999
    }

    /**
     * The viewModels() delegate on the next property builds MainDrawerViewModel with this
     * overridden factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
            AppModule.viewModelFactoryProducer.createViewModelFactory(MainDrawerViewModel::class)
    internal val viewModel: MainDrawerViewModel by viewModels()

    /**
     * Holds the host activity, assigned in onAttach and used to forward row taps and call intents.
     */
    private var delegate: MenuClickDelegate? = null
    private var cityLbl: TextView? = null
    private var chatContainer: View? = null
    private var telegramContainer: View? = null
    private var callContainer: View? = null
    private var deliveryContainerView: View? = null
    private var documentsContainerView: View? = null
    /**
     * These three fields are filled by updateContentForCity and read later by the call handler,
     * the Telegram handler and updateContentForProfile.
     */
    private var cityPhoneNumber: PhoneNumber? = null
    private var telegramUrl: String? = null
    private var isChatEnabled: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails immediately at attach, not on the
        // first tap.
        if (context !is MenuClickDelegate) {
            throw RuntimeException("$context must implement MenuClickDelegate")
        }
        delegate = context as? MenuClickDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs only while the fragment is at least STARTED, stops when it drops below,
        // and starts again on the next start. collectLatest drops unfinished handling of an older
        // count. For example, a count of 0 hides the documents row and 3 shows it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { // launch the coroutine in STARTED state
                viewModel.stateFlow.collectLatest { itemsCount ->
                    updateDocumentsVisibility(itemsCount > 0)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The order of steps matters. calcSize needs the layout params that the parent gives with
        // attachToRoot false, and configureUI reads callContainer and telegramContainer, which
        // bindViews has just set.
        val v = inflater.inflate(R.layout.drawer_content_left, container, false)!!
        calcSize(v)
        bindViews(v)
        configureUI(v)
        return v
    }

    fun updateContentForCity(city: City?) {
        cityLbl?.text = city?.cityName
        // A null city or a missing phone builds a PhoneNumber from an empty string, and
        // performCallAction checks it before dialing.
        cityPhoneNumber = PhoneNumber(
                city?.phone ?: "",
                localizationProvider = AppModule.appDic
        )
        telegramUrl = city?.telegramChatLink
        // A row is hidden when its phone or link is null or empty.
        callContainer?.visibility = if (city?.phone.isNullOrEmpty()) View.GONE else View.VISIBLE
        telegramContainer?.visibility = if (city?.telegramChatLink.isNullOrEmpty()) View.GONE else View.VISIBLE
        isChatEnabled = city?.isChatEnabled == true
        updateContentForProfile()
    }

    fun updateContentForProfile() {
        // The token is read only when chat is enabled, so the chat row needs both the city flag
        // and a non-empty token.
        val authToken = if (isChatEnabled) AppModule.appDic.appInfo.authToken else null
        chatContainer?.visibility = if (isChatEnabled && !authToken.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun updateDeliveryLabel(city: City?) {

        // Without delivery hours the row keeps its plain title.
        deliveryContainerView?.findViewById<TextView>(R.id.delivery_lbl)?.text = if (city != null && city.roundTheClockDelivery) {
            // Round-the-clock delivery takes precedence over any delivery hours.
            context?.getString(R.string.store_around_the_clock)
        } else {
            val deliveryTimeString = context?.getString(R.string.nav_drawer_delivery_time)
            val deliveryFrom = city?.deliveryTimeFrom
            val deliveryTo = city?.deliveryTimeTo
            // Both hours go, from then to, into the delivery-time template, formatted in the app
            // locale.
            if (deliveryTimeString != null && deliveryFrom != null && deliveryTo != null) {
                String.format(
                        AppModule.appDic.localization.appLocale,
                        deliveryTimeString, deliveryFrom, deliveryTo
                )
            } else {
                context?.getString(R.string.nav_drawer_delivery)
            }
        }
    }

    internal fun updateDocumentsVisibility(visibileItems: Boolean) {
        documentsContainerView?.visibility = if (visibileItems) View.VISIBLE else View.GONE
    }

    private fun bindViews(v: View) {
        cityLbl = v.findViewById(R.id.cityLbl)
        chatContainer = v.findViewById(R.id.container_chat)
        telegramContainer = v.findViewById(R.id.container_telegram)
        callContainer = v.findViewById(R.id.container_call_phone)
        documentsContainerView = v.findViewById(R.id.container_rules)
        deliveryContainerView = v.findViewById(R.id.container_delivery)
    }

    private fun configureUI(v: View) {
        // Each of the eight rows below passes its own view id, and the host decides what a tap
        // means.
        val clickListener = View.OnClickListener { view -> delegate?.onMenuDrawerItemClick(view.id) }
        val views = arrayOf(v.findViewById<View>(R.id.container_city),
                v.findViewById<View>(R.id.container_private_office),
                v.findViewById<View>(R.id.container_delivery),
                v.findViewById<View>(R.id.container_shops),
                v.findViewById<View>(R.id.container_rules),
                v.findViewById<View>(R.id.container_offers),
                v.findViewById<View>(R.id.container_chat),
                v.findViewById<View>(R.id.container_main))
        for (view: View in views) {
            view.setOnClickListener(clickListener)
        }
        // The call and Telegram rows are not in that list and are handled inside this fragment.
        callContainer?.setOnClickListener { performCallAction(it) }
        telegramContainer?.setOnClickListener { performTelegramAction(it) }
    }

    private fun performCallAction(sender: View?) {
        // The call is placed only when an E.164 form exists and the number is valid. The host then
        // receives an ACTION_CALL intent with a tel: URI.
        if (cityPhoneNumber?.phoneE164 != null && cityPhoneNumber!!.isValid) {
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:${cityPhoneNumber!!.phoneE164}")
            delegate?.performCallAction(callIntent)
        }
    }

    private fun performTelegramAction(sender: View?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(telegramUrl)
        // Any failure to start the activity, such as no app being able to open the link, shows a
        // short toast.
        try {
            startActivity(intent)
        } catch (e: Throwable) {
            Toast.makeText(requireActivity(), requireContext().getText(R.string.no_telegram), Toast.LENGTH_SHORT).show()
        }
    }

    // Stretches the drawer content to the full screen height
    private fun calcSize(v: View) {
        val displaymetrics = DisplayMetrics()
        // The drawer root gets the default display's height in pixels.
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)

        val height = displaymetrics.heightPixels

        val lp = v.layoutParams
        lp.height = height
        v.layoutParams = lp
    }
}
