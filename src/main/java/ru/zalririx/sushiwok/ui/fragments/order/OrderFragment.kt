/*
 * Drives the checkout screen. It collects contact details, the delivery address units, the cutlery
 * count, the payment type and the delivery or pickup time, shows the cart and delivery totals,
 * validates the form and hands the finished order to the host through Listener. onCreate reads the
 * order type and store from the arguments, logs a begin-checkout event and starts the Google Pay
 * client and the state collectors. onCreateView binds and initializes the views. After that, the
 * delivery-conditions LiveData and the host's updateTotalCost calls keep the costs, payment types,
 * free-delivery notice and send button current. State is shared through dic.shoppingCart (cart
 * target, address, order date, delivery cost) and through the companion flag
 * blockedAfterOrderSent. A tap on the send button runs checkFields, then createOrder, then
 * listener.sendOrder.
 */
package ru.zalririx.sushiwok.ui.fragments.order

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Patterns
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.getInstance
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.zalririx.analytics.AnalyticsLogger
import ru.zalririx.analytics.events.AnalyticsEcommerceEvent
import ru.zalririx.analytics.events.BeginCheckoutEvent
import ru.zalririx.analytics.events.ecommerce.EcommerceOrder
import ru.zalririx.sushiwok.AppConstants
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.analytics.addDefaultCity
import ru.zalririx.sushiwok.analytics.toEcommerceProduct
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.DBSubscriberFragment
import ru.zalririx.sushiwok.di.DIContainerInterface
import ru.zalririx.sushiwok.di.cart.CartTarget
import ru.zalririx.sushiwok.enums.MapState
import ru.zalririx.sushiwok.enums.OrderType
import ru.zalririx.sushiwok.enums.PaymentType
import ru.zalririx.sushiwok.extensions.DateUtil
import ru.zalririx.sushiwok.extensions.Dispatching
import ru.zalririx.sushiwok.extensions.addingTimeInterval
import ru.zalririx.sushiwok.extensions.allowOnlyDigits
import ru.zalririx.sushiwok.extensions.getColorFromAttr
import ru.zalririx.sushiwok.extensions.endOfDay
import ru.zalririx.sushiwok.extensions.maxPickupDate
import ru.zalririx.sushiwok.extensions.minPickupDate
import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.googlepay.GooglePayClient
import ru.zalririx.sushiwok.googlepay.GooglePayRequest
import ru.zalririx.sushiwok.libphonenumber.PhoneNumber
import ru.zalririx.sushiwok.model.Address
import ru.zalririx.sushiwok.model.DeliveryConditions
import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.model.SuggestGeocode
import ru.zalririx.sushiwok.ui.activities.MainActivityProviderInterface
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.fragments.DeliveryChangeNotificationFragment
import ru.zalririx.sushiwok.ui.fragments.order.datetimepicker.DateTimeOrderPicker
import ru.zalririx.sushiwok.ui.fragments.order.datetimepicker.DateTimeOrderPickerInterface
import ru.zalririx.sushiwok.ui.fragments.order.datetimepicker.OnDateTimeOrderPicker
import ru.zalririx.sushiwok.ui.interfaces.OrderFragmentInterface
import ru.zalririx.sushiwok.ui.views.UIFlippableButton
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.PreferencesManager
import ru.zalririx.sushiwok.util.UITextWatcher
import ru.zalririx.sushiwok.util.UniversalTextWatcher
import ru.zalririx.sushiwok.util.UserNameFilter
import ru.zalririx.sushiwok.util.weak
import ru.zalririx.sushiwok.util.serialization.Serializer

/**
 * The attached context must implement Listener, which onAttach enforces by throwing. The host
 * pushes totals, delivery results and Google Pay requests in through OrderFragmentInterface. The
 * date/time picker reports the user's choices back through OnDateTimeOrderPicker.
 */
class OrderFragment :
    DBSubscriberFragment(),
    OrderFragmentInterface,
    OnDateTimeOrderPicker {

    /**
     * Contract the host activity fulfils. The fragment delegates delivery checks, cost
     * calculation, navigation to address and map screens, order submission and the Google Pay
     * dialog to it.
     */
    interface Listener : MainActivityProviderInterface {
        fun deliveryCheck()
        fun calculate()
        fun canDeliver(): Boolean
        fun canSelfCater(): Boolean
        fun showAddressSearchFragment(mapState: MapState)
        fun showMapsFragment(mapState: MapState)
        /**
         * createOrder passes a null satellite and null address for non-delivery orders, and a null
         * storeId for delivery orders. In both calls pushDeviceType is 1 and pushDeviceId is null.
         */
        fun sendOrder(
            orderType: OrderType?,
            satellite: String?,
            phone: String,
            email: String,
            name: String,
            address: Address?,
            cutleryQty: Int,
            changeFrom: Int,
            paymentType: String,
            deliveryDate: String?,
            pushDeviceType: Int,
            pushDeviceId: String?,
            storeId: Long?,
            comment: String?,
        )

        fun provideFullCategoriesList(): List<MenuCategory>?
        fun provideGooglePayRequest(): GooglePayRequest?
        fun createGooglePayRequest()
        fun showGooglePayDialog(data: Task<PaymentData>)
        fun provideDisabledErrorText(frameId: Int): String?
    }

    /**
     * Shared container. Its shoppingCart holds the cart target with the delivery address, the
     * order date, the delivery cost and the delivery conditions that this screen both reads and
     * writes.
     */
    internal val dic: DIContainerInterface by lazy { AppModule.appDic }
    private val appModule: AppModule by lazy { AppModule }
    private val analytics: AnalyticsLogger by lazy { AppModule.analytics }

    // region Variables and constants
    private val mainScope = CoroutineScope(Dispatchers.Main.immediate)

    private var listener: Listener? = null
    /**
     * Null until onCreate reads it. A null value leaves applyOrderType doing nothing, makes
     * initPaymentTypeSpinner return early and keeps the payment info visible.
     */
    private var orderType: OrderType? = null
    /**
     * Read once in onCreate from the current city; formatUnacceptableBanknotes turns it into the
     * hint of the change field.
     */
    private var unacceptableBanknotes: List<Int>? = null
    private var createBtnContainer: UIFlippableButton? = null
    private var orderTypeView: TextView? = null

    private var deliveryParams: View? = null
    private var cityChildContainer: View? = null
    private var cityChildSpinner: Spinner? = null
    private var selectAddressBtn: MaterialButton? = null
    private var apartment: EditText? = null
    private var entrance: EditText? = null
    private var floor: EditText? = null
    private var selfCateringFrom: TextView? = null
    /**
     * Latest cart list from restartLoaders; null before the first load. getMaxCutlery returns 0
     * and checkDeliveryIfPossible stops while it is null or empty.
     */
    private var cartContent: List<Product>? = null
    private var entranceTil: TextInputLayout? = null
    private var apartmentTil: TextInputLayout? = null
    private var floorTil: TextInputLayout? = null
    internal var cutleryQty: TextView? = null
    private var addCutleryContainer: ImageButton? = null
    private var removeCutlery: ImageButton? = null
    private var cutleryRow: View? = null
    private var conditionCheckContainer: View? = null
    private var deliveryCostContainer: View? = null
    private var deliveryCostView: TextView? = null
    private var cartTotalCostView: TextView? = null


    // Payment info view
    private var paymentTypeSpinner: Spinner? = null
    private var paymentTypeInfo: View? = null
    private var changeFromContainer: View? = null
    private var changeFromTIL: TextInputLayout? = null
    private var changeFrom: EditText? = null

    // Free delivery notice
    private var freeDeliveryNoticeTextView: TextView? = null

    private var mDateTimePicker: DateTimeOrderPickerInterface? = null
    private var mDateTimeBtnsContainer: LinearLayout? = null
    private var mStore: Store? = null
    private var mDeliveryTimeSelector: RadioGroup? = null
    private var mDayPickerBtn: MaterialButton? = null
    private var mTimePickerBtn: MaterialButton? = null


    internal var nameEditText: EditText? = null
    private var phone: EditText? = null
    private var email: EditText? = null

    private var universalTextWatcher: UniversalTextWatcher? = null

    private var comment: TextView? = null
    private var allergyConditionCheckBox: CheckBox? = null
    private var allergyCondTextView: TextView? = null

    /**
     * Null until the host calls updateTotalCost. checkDeliveryIfPossible skips when it is null or
     * zero, while the cost and notice code treat null as 0.
     */
    private var cartTotalCost: Float? = null
    /**
     * Added to the displayed total only for DELIVERY orders; it is replaced on each
     * delivery-conditions update and falls back to 0.
     */
    private var deliveryCost: Float = 0f
    private var minOrderSum: Float = 0f

    /**
     * Default abbreviations that PaymentType.getAbbrevPosition searches to find the spinner
     * position of the saved payment type.
     */
    private var paymentTypes: List<String> = PaymentType.getDefaultAbbrevs()

    private var paymentTypeAdapter: ArrayAdapter<String>? = null
    private var scrollView: ScrollView? = null

    // Google Pay
    private var googlePayClient: GooglePayClient? = null

    // Cutlery counter
    private var weakThis: OrderFragment? by weak()
    /**
     * True until the first cart load, so only that load resets the cutlery count to the minimum;
     * later reloads keep the user's count.
     */
    private var _firstTimeLoaded = true
    /**
     * Both bounds are recomputed on every cart load in restartLoaders. The vetoable setter below
     * reads them at the moment of each change.
     */
    internal var minCutlery: Int = 0
    internal var maxCutlery: Int = 0
    /**
     * Rejects any value outside minCutlery..maxCutlery, so the label only changes for accepted
     * values. Example: with maxCutlery 4 and a count of 4, a tap on add tries 5, which is vetoed,
     * and the label stays 4. The initial value is the minCutlery value at construction, which is
     * 0.
     */
    private var currentCutleryCount: Int by Delegates.vetoable(minCutlery) { _, _, newValue ->
        if (newValue < minCutlery || newValue > maxCutlery) {
            false
        } else {
            cutleryQty?.text = newValue.toString()
            true
        }
    }

    // Free delivery sum
    private var freeDeliverySum = 0f

    /**
     * Factory from AppModule that the viewModels() delegate below uses to build OrderViewModel.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        AppModule.viewModelFactoryProducer.createViewModelFactory(OrderViewModel::class)

    /**
     * Supplies the selected city, the city/satellite list, the user-name updates and the state
     * read by checkFields and createOrder.
     */
    internal val viewModel: OrderViewModel by viewModels()

    /**
     * Built lazily because it needs the fragment's context, which first exists in onCreateView
     * through initCreateButton. Size, vertical insets and horizontal padding are zeroed. Colors
     * are not set here; decoratorForButtons applies them.
     */
    private val mainCreateBtn by lazy {
        val context = ContextThemeWrapper(context, R.style.ThemeOverlay_App_Dialog_Button_Outlined)
        val mainCreateBtn = MaterialButton(
            context,
            null,
            com.google.android.material.R.attr.materialButtonOutlinedStyle,
        ).apply {
            id = R.id.main_button
            height = 0
            width = 0
            insetTop = 0
            insetBottom = 0
            setPadding(0, paddingTop, 0, paddingBottom)
            TextViewCompat.setTextAppearance(this, R.style.TextRegular)
            setText(R.string.order_reg_place_order_button)
        }
        mainCreateBtn
    }

    /**
     * Inflated with attachToRoot false so that UIFlippableButton.setButtons can place it. The
     * result is null when the layout root is not a FrameLayout.
     */
    private val googlePayBtn: FrameLayout? by lazy {
        LayoutInflater
            .from(context)
            .inflate(R.layout.button_google_pay, createBtnContainer, false) as? FrameLayout
    }

    /**
     * Called by UIFlippableButton to style the front view. An enabled front gets the primary color
     * as fill with white text; a disabled front gets a transparent fill with primary-colored text.
     * The back view is never styled here.
     */
    private val decoratorForButtons = object : UIFlippableButton.Delegate {

        override fun provideStyle(
            front: View?,
            back: View?,
            enable: Boolean,
        ) {
            // requireContext below would throw once the fragment is detached, so styling is
            // skipped in that state.
            if (this@OrderFragment.context == null) {
                return
            }

            (front as? MaterialButton).apply {
                val backgroundColor: Int
                val textColor: Int

                if (enable) {
                    backgroundColor = requireContext().getColorFromAttr(R.attr.appColorPrimary)
                    textColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                } else {
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.colorTransparent)
                    textColor = requireContext().getColorFromAttr(R.attr.appColorPrimary)
                }

                this?.setBackgroundColor(backgroundColor)
                this?.setTextColor(textColor)
            }
        }
    }

    // endregion

    private var uiTextWatcher = object : UITextWatcher() {
        override fun afterTextChanged(
            viewId: Int?,
            s: Editable?,
        ) {
            when (viewId) {
                R.id.entrance -> {
                    entranceTil?.error = null
                    Address.AddressUnit.ENTRANCE
                }
                R.id.apartment -> {
                    apartmentTil?.error = null
                    Address.AddressUnit.APARTMENT
                }
                R.id.floor -> {
                    floorTil?.error = null
                    Address.AddressUnit.FLOOR
                }
                else -> return
            }.let { unit -> (dic.shoppingCart.cartTarget as? CartTarget.Delivery)?.set(s?.toString(), unit) }

            updateSelectAddressBtn()
        }
    }

    /**
     * Null before onAttach, since the listener is set there.
     */
    private val prefs: PreferencesManager?
        get() = listener?.providePrefManager()

    /**
     * Null whenever the cart target is not a Delivery target, for example on pickup or after
     * clearAddress.
     */
    private val deliveryAddress: Address?
        get() = (dic.shoppingCart.cartTarget as? CartTarget.Delivery)?.address

    private val isAddressValid: Boolean
        get() = if (deliveryAddress != null) {
            deliveryAddress?.isValid() == true
        } else {
            false
        }

    /**
     * Fails fast with a RuntimeException when the host does not implement Listener, so later
     * listener?. calls only find null before attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
            ?: throw RuntimeException("$context must implement OrderFragment Listener")
    }

    // ################################ LIFECYCLE ##################################################

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the ORDER_TYPE key from the saved state or the arguments. onSaveInstanceState
        // writes the same key, so the type survives recreation.
        orderType = OrderType.readOrderType(savedInstanceState, arguments, ORDER_TYPE)

        unacceptableBanknotes = listener?.provideCurrentCity()?.banknotes

        // Store serialized by newInstance. applyOrderType dereferences it with !! for
        // SELF_CATERING, so pickup instances need a non-null store.
        mStore = Serializer.deserializeObject(arguments?.getString(STORE), Store::class)

        // Begin-checkout analytics: the cart cost and the mapped products are encoded as JSON
        // under event_ecommerce, and the default city is added before logging.
        dataSource.getFullCartInfo { list ->
            val cost = dic.shoppingCart.cartCost.toDouble()
            val products = list.map { it.toEcommerceProduct(AppModule.appDic) }
            val order = EcommerceOrder.beginCheckout(cost, products)

            val event: AnalyticsEcommerceEvent = BeginCheckoutEvent()
            event.payload["event_ecommerce"] = Json.encodeToString(order)
            analytics.log(event.addDefaultCity())
        }

        // Assigned before initGooglePayClient so that delegate callbacks from the new client can
        // reach the fragment.
        weakThis = this

        initGooglePayClient()
        // Each collector runs only while the fragment is at least STARTED and is restarted on each
        // return to STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeOrderState()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeCartCost()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mustDetachFromBackStack makes the fragment return no view, so none of the setup below
        // runs. onResume also returns early in that case.
        return if (mustDetachFromBackStack) {
            null
        } else {
            // Order matters. bindViews must run first because every later step reads the bound
            // fields. applyOrderType then overrides the visibility set by earlier steps, and
            // initDateTimeButtons creates the picker that onStart's revalidateDate uses.
            // listener.calculate asks the host for costs, which come back through updateTotalCost.
            inflater.inflate(R.layout.fragment_order, container, false).also {
                bindViews(it)
                initUi()
                initInputFields()
                initPaymentTypeSpinner()
                initSatellitesSpinner()
                applyOrderType()
                initDateTimeButtons()
                updateFreeDeliveryNotice()

                listener?.calculate()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Each
        // emission recomputes costs, payment types, the free-delivery sum and the chosen time.
        dic.shoppingCart.deliveryConditions
            .observe(viewLifecycleOwner) { updateDeliveryConditions(it) }
    }

    override fun onStart() {
        super.onStart()
        // The chosen time is re-checked on every start because the minimum lead time may have
        // passed while the fragment was stopped.
        revalidateDate()
        subscribeRxFields()
        // A delivery check is requested only when the cart target is a Delivery target; pickup
        // carts skip it.
        if (dic.shoppingCart.cartTarget is CartTarget.Delivery) {
            listener?.deliveryCheck()
        }
    }

    override fun restartLoaders() {
        // The subscription is disposed in onStop. Example: two rolls with countInCart 2 in a
        // category with maxCutlery 2, plus a drink in a category with 0, give maxCutlery 4 and
        // minCutlery 1, and the cutlery row is shown.
        disposeOnStop(dataSource.getCartContent { list ->
            cartContent = list
            maxCutlery = getMaxCutlery()
            minCutlery = if (maxCutlery > 0) 1 else 0
            cutleryRow?.visibility = if (maxCutlery > 0) View.VISIBLE else View.GONE

            // The allergy confirmation block appears only when at least one product in the cart
            // reports isAllergic.
            conditionCheckContainer?.visibility =
                if (list.any { it.isAllergic() }) View.VISIBLE else View.GONE

            // Only the first load moves the count to the minimum. The label is also set directly,
            // so it shows the minimum even when the value did not change.
            if (_firstTimeLoaded) {
                _firstTimeLoaded = false
                currentCutleryCount = minCutlery
                cutleryQty?.text = minCutlery.toString()
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the order type code is saved; other form state relies on the views' own state
        // handling.
        orderType?.let { outState.putInt(ORDER_TYPE, it.code) }
    }

    override fun onResume() {
        if (mustDetachFromBackStack) {
            return
        }
        super.onResume()
        // blockedAfterOrderSent lives in the companion object, so returning to this screen clears
        // the block for every instance.
        blockedAfterOrderSent = false
    }

    override fun onDestroy() {
        mainScope.cancel()
        weakThis = null
        super.onDestroy()
    }

    /**
     * Delivery cost is added only for DELIVERY. Example: a cart of 1000 with delivery 150 shows
     * 1150; the same cart for pickup shows 1000.
     */
    override fun updateTotalCost(cartTotalCost: Float) {
        this.cartTotalCost = cartTotalCost
        val total = if (orderType != OrderType.DELIVERY) cartTotalCost else cartTotalCost + deliveryCost
        cartTotalCostView?.text = AppUtils.formatPrice(total, context)
        updateSendOrderBtn()
        updateFreeDeliveryNotice()
    }

    /**
     * Delivery orders need the host's canDeliver and a valid cart address. Other orders need only
     * canSelfCater. While blockedAfterOrderSent is set, the button is toggled off regardless.
     */
    override fun updateSendOrderBtn() {
        val canSendOrder = if (orderType == OrderType.DELIVERY) {
            listener?.canDeliver() == true && isAddressValid
        } else {
            listener?.canSelfCater() == true
        }

        if (!blockedAfterOrderSent) {
            createBtnContainer?.toggle(canSendOrder)
        } else {
            createBtnContainer?.toggle(false)
        }
    }

    override fun setBlockAfterOrderSent(flag: Boolean) {
        blockedAfterOrderSent = flag
        updateSendOrderBtn()
    }

    /**
     * Returns without a context. Null conditions give zero delivery cost and zero minimum order
     * sum.
     */
    private fun updateDeliveryConditions(deliveryConditions: DeliveryConditions?) {
        val context = getContext() ?: return

        deliveryCost = deliveryConditions?.deliveryPrice ?: 0f
        // The float is converted to BigDecimal through its string form, so the cart stores the
        // decimal digits shown rather than the binary float expansion.
        dic.shoppingCart.deliveryCost = BigDecimal(deliveryCost.toString())

        minOrderSum = deliveryConditions?.orderMinPrice ?: 0f

        deliveryCostView?.text = AppUtils.formatPrice(deliveryCost, context)
        // For non-delivery orders the total is cartTotalCost as is, which is null before the first
        // updateTotalCost.
        val total = if (orderType == OrderType.DELIVERY) (cartTotalCost ?: 0f) + deliveryCost else cartTotalCost

        cartTotalCostView?.text = AppUtils.formatPrice(total, context)
        updateSendOrderBtn()

        // update payment types available for delivery
        if (orderType == OrderType.DELIVERY) {
            // Rebuilds the adapter with the types these conditions allow, plus Google Pay when
            // available, then re-selects the position of the saved payment type.
            paymentTypeAdapter?.clear()
            paymentTypeAdapter?.addAll(PaymentType.getApplicable(deliveryConditions).map { context.getString(it) })
            if (isGooglePayAvailable(deliveryConditions)) {
                paymentTypeAdapter?.add(context.getString(PaymentType.GOOGLE_PAY.textShort))
            }
            val pos = PaymentType.getAbbrevPosition(prefs?.getPaymentType(), paymentTypes)
            paymentTypeSpinner?.setSelection(pos)

            // A value of 0 hides the free-delivery notice. A non-zero sum needs the city flag
            // showCheckoutFreeDeliveryInfo, an existing cart target and non-null conditions;
            // otherwise it falls back to 0.
            freeDeliverySum = listener?.provideCurrentCity()?.let { city ->
                if (!city.showCheckoutFreeDeliveryInfo) {
                    return@let 0f
                }

                if (dic.shoppingCart.cartTarget == null || deliveryConditions == null) {
                    return@let 0f
                }
                deliveryConditions.orderMinFreeDelivery ?: 0f
            } ?: 0f
        } else {
            // Non-delivery orders reset the spinner to the default types for their order type.
            freeDeliverySum = 0f
            initPaymentTypeSpinner()
        }

        // The delivery notification child fragment receives the conditions only while the address
        // is valid, and null otherwise, together with the saved has-card preference.
        val deliveryFragment = childFragmentManager.findFragmentByTag("delivery_notification_fragment")
        if (deliveryFragment is DeliveryChangeNotificationFragment) {
            deliveryFragment.updateState(
                if (isAddressValid) deliveryConditions else null,
                prefs?.getHasCard(),
            )
        }
        // The conditions can change avgDeliveryTime and with it the minimum lead time, so the
        // chosen time is checked again.
        revalidateDate()

        updateSendOrderBtn()
        updateFreeDeliveryNotice()
    }

    /**
     * Stores the minimum sum that checkFields compares against the cart total.
     */
    override fun processNotDelivery(minOrderSum: Float) {
        this.minOrderSum = minOrderSum
        updateSendOrderBtn()
    }

    /**
     * The cart target is cleared first, so the field changes below find no Delivery target and
     * write nothing back. The focus changes are deferred through Dispatching.mainAsync.
     */
    override fun clearAddress() {
        dic.shoppingCart.clearCartTarget()
        selectAddressBtn?.text = context?.getString(R.string.order_reg_enter_address)
        entrance?.setText("")
        apartment?.setText("")
        floor?.setText("")
        scrollView?.fullScroll(ScrollView.FOCUS_UP)
        Dispatching.mainAsync {
            // Losing focus fires the entrance and apartment focus listeners. Their delivery check
            // returns at once because the address is now null.
            floor?.clearFocus()
            entrance?.clearFocus()
            apartment?.clearFocus()
            cityChildContainer?.requestFocus()
        }
    }

    // ################################ SETTINGS ###################################################

    // UI initialization
    private fun initUi() {
        // The phone field is disabled and filled from preferences. The allergy checkbox starts
        // checked, and the red link text opens the allergy policy.
        initCreateButton()
        selfCateringFrom?.setOnClickListener(this::showMapsFragment)
        removeCutlery?.setOnClickListener(this::decreaseCutleryTapped)
        addCutleryContainer?.setOnClickListener(this::increaseCutleryTapped)
        selectAddressBtn?.setOnClickListener(this::openAddressSearchFragment)
        nameEditText?.filters = arrayOf(UserNameFilter())
        apartment?.allowOnlyDigits()
        entrance?.allowOnlyDigits()
        floor?.allowOnlyDigits()
        changeFrom?.allowOnlyDigits()
        cutleryQty?.text = minCutlery.toString()
        updateSelectAddressBtn()
        allergyConditionCheckBox?.isChecked = true
        AppUtils.disableEditText(this.phone)
        AppUtils.makeTextLink(this.allergyCondTextView, resources.getString(R.string.order_reg_allergy_link), true, Color.RED) { openAllergyPolicy() }
        mDayPickerBtn?.setOnClickListener(this::showDatePicker)
        mTimePickerBtn?.setOnClickListener(this::showTimePicker)
    }

    private fun showDatePicker(view: View) {
        context?.let {
            mDateTimePicker?.showDatePicker(it)
        }
    }

    private fun showTimePicker(view: View) {
        context?.let {
            mDateTimePicker?.showTimePicker(it)
        }
    }

    private fun openAddressSearchFragment(view: View) {
        listener?.showAddressSearchFragment(MapState.DELIVERY)
    }

    /**
     * The day and time buttons are looked up inside the date/time container, not in the whole
     * layout.
     */
    private fun bindViews(parent: View) {
        selectAddressBtn = parent.findViewById(R.id.select_address_btn)

        scrollView = parent.findViewById(R.id.scrollView)
        orderTypeView = parent.findViewById(R.id.orderType)
        selfCateringFrom = parent.findViewById(R.id.selfCateringFrom)
        deliveryParams = parent.findViewById(R.id.address_details)

        entrance = parent.findViewById(R.id.entrance)
        apartment = parent.findViewById(R.id.apartment)
        floor = parent.findViewById(R.id.floor)

        entranceTil = parent.findViewById(R.id.entrance_til)
        apartmentTil = parent.findViewById(R.id.apartment_til)
        floorTil = parent.findViewById(R.id.floor_til)
        cityChildContainer = parent.findViewById(R.id.cityChildContainer)
        cityChildSpinner = parent.findViewById(R.id.cityChildSpinner)
        nameEditText = parent.findViewById(R.id.name)
        phone = parent.findViewById(R.id.phone)
        email = parent.findViewById(R.id.email)
        allergyConditionCheckBox = parent.findViewById(R.id.allergy_condition_checkbox)
        allergyCondTextView = parent.findViewById(R.id.allergy_cond_tv)
        cutleryQty = parent.findViewById(R.id.count_text_view)
        addCutleryContainer = parent.findViewById(R.id.add_to_cart_btn)
        removeCutlery = parent.findViewById(R.id.remove_from_cart_btn)
        cutleryRow = parent.findViewById(R.id.cutleryRow)
        paymentTypeSpinner = parent.findViewById(R.id.paymentTypeSpinner)
        paymentTypeInfo = parent.findViewById(R.id.paymentTypeInfo)
        changeFromContainer = parent.findViewById(R.id.changeFromContainer)
        changeFromTIL = parent.findViewById(R.id.changeFromTIL)
        changeFrom = parent.findViewById(R.id.changeFrom)
        comment = parent.findViewById(R.id.comment)
        conditionCheckContainer = parent.findViewById(R.id.conditionCheckContainer)
        deliveryCostContainer = parent.findViewById(R.id.deliveryCostContainer)
        deliveryCostView = parent.findViewById(R.id.deliveryCost)
        cartTotalCostView = parent.findViewById(R.id.cartTotalCost)
        createBtnContainer = parent.findViewById(R.id.commitOrder)
        mDeliveryTimeSelector = parent.findViewById(R.id.timeSelector)
        mDateTimeBtnsContainer = parent.findViewById(R.id.dateTimeButtonsDelivery)
        mDayPickerBtn = mDateTimeBtnsContainer?.findViewById(R.id.btnDay)
        mTimePickerBtn = mDateTimeBtnsContainer?.findViewById(R.id.btnTime)
        freeDeliveryNoticeTextView = parent.findViewById(R.id.free_delivery_notice)
    }


    /**
     * Runs on every onStart. Name changes go to the view model. The email field shows an error
     * while its text is non-empty and does not match the address pattern.
     */
    internal fun subscribeRxFields() {
        subscribeField(nameEditText) { value -> viewModel.updateUserName(value) }
        subscribeField(email) { input -> email?.error = if (isMailValid(input)) null else getString(R.string.profile_enter_valid_email) }
    }

    /**
     * Returns at once when no current city is available, which skips the phone, the address
     * prefill and the banknote hint.
     */
    private fun initInputFields() {
        val city = listener?.provideCurrentCity() ?: return
        // The international format is shown when PhoneNumber produces one; otherwise the raw saved
        // phone is used.
        val number = PhoneNumber(
            prefs?.getUserPhone() ?: "",
            localizationProvider = AppModule.appDic,
        )
        phone?.setText(number.phoneInternational ?: prefs?.getUserPhone())
        phone?.isClickable = false
        // Delivery only. The fields are prefilled from the cart address and watched through
        // uiTextWatcher. Leaving entrance or apartment triggers a delivery check, while floor has
        // a watcher but no focus listener.
        if (orderType == OrderType.DELIVERY) {
            val address = deliveryAddress
            floor?.setText("${address?.floor ?: ""}")
            apartment?.setText("${address?.apartment ?: ""}")
            entrance?.setText("${address?.entrance ?: ""}")
            universalTextWatcher = UniversalTextWatcher(uiTextWatcher).apply {
                addObserver(floor)
                addObserver(apartment)
                addObserver(entrance)
            }

            val listener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    checkDeliveryIfPossible()
                }
            }
            entrance?.onFocusChangeListener = listener
            apartment?.onFocusChangeListener = listener
        }
        formatUnacceptableBanknotes()
    }

    private fun formatUnacceptableBanknotes() {
        changeFromTIL?.hint = AppUtils.formatUnacceptableBanknotes(unacceptableBanknotes, context)
    }

    /**
     * Creates a new adapter on each call and returns without a context or an order type. Google
     * Pay availability is checked with null conditions, so the per-store flag counts as enabled
     * here.
     */
    private fun initPaymentTypeSpinner() {
        val context = getContext() ?: return
        val orderType = orderType ?: return
        paymentTypeAdapter = ArrayAdapter(context, R.layout.list_item_dropdown, ArrayList())
        paymentTypeAdapter?.addAll(PaymentType.getDefault(orderType).map { context.getString(it) })
        if (isGooglePayAvailable(null)) {
            paymentTypeAdapter?.add(context.getString(PaymentType.GOOGLE_PAY.textShort))
        }
        paymentTypeSpinner?.adapter = paymentTypeAdapter

        // Position 0 is selected only when the adapter has at least one entry.
        if ((paymentTypeAdapter?.count ?: 0) > 0) {
            paymentTypeSpinner?.setSelection(0)
        }
        // Every selection saves the raw payment type. From the second selection on it also shows
        // the change field only for cash to courier, flips the send button to Google Pay when
        // chosen and clears the change amount.
        paymentTypeSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The first selection only stores the payment type
            var hackFlag = false
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val paymentType = readPaymentType()

                prefs?.setPaymentType(paymentType)

                if (hackFlag) {
                    changeFromContainer?.visibility =
                        if (paymentType == PaymentType.CASH_COURIER.rawValue) View.VISIBLE else View.GONE
                    switchToAnother(paymentType == PaymentType.GOOGLE_PAY.rawValue)
                    changeFrom?.setText("")
                    prefs?.setPaymentType(paymentType)
                }
                hackFlag = true
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    /**
     * Runs in mainScope because the view-model calls suspend. Nothing is set up when there is no
     * selected city.
     */
    private fun initSatellitesSpinner() {
        mainScope.launch {
            val city = viewModel.getSelectedCity() ?: return@launch
            val context = requireContext()
            val cities = viewModel.getCityAndSatellitesList()

            // Picking a city stores it in the view model, re-checks delivery and updates the
            // payment info. The adapter also serves as the spinner's selection listener.
            val adapter = CityListArrayAdapter(context, cities, city) {
                viewModel.onSelectCity(it)

                Logger.debug(message = "Selected city " + it.textId)

                checkDeliveryIfPossible()
                updatePaymentTypeInfo()
            }
            cityChildSpinner?.adapter = adapter
            cityChildSpinner?.onItemSelectedListener = adapter
            cityChildSpinner?.setSelection(adapter.indexOf(city))
        }
    }

    /**
     * The delivery check needs a valid address, a non-null non-zero total, a non-empty cart, a
     * DELIVERY order and a city in the view-model state; any missing condition ends it quietly.
     */
    private fun checkDeliveryIfPossible() {
        mainScope.launch {
            if (!isAddressValid || cartTotalCost == null || cartTotalCost == 0f) {
                return@launch
            }
            if (cartContent.isNullOrEmpty() || orderType != OrderType.DELIVERY) {
                return@launch
            }

            val state = viewModel.getState()
            if (state.city != null) {
                listener?.deliveryCheck()
            }
        }
    }

    /**
     * The payment hint is hidden for pickup, and for delivery once the address is valid and an
     * apartment is entered; it stays visible when the order type is null.
     */
    private fun updatePaymentTypeInfo() {
        val hideInfo = when (orderType) {
            OrderType.DELIVERY -> isAddressValid && apartment?.text?.isNotEmpty() == true
            OrderType.SELF_CATERING -> true
            null -> false
        }
        paymentTypeInfo?.visibility = if (hideInfo) View.GONE else View.VISIBLE
    }

    /**
     * Sums countInCart times the category's maxCutlery over the cart. Categories missing from the
     * host's list count as 0. Example: 3 items of a category with maxCutlery 1 give 3.
     */
    private fun getMaxCutlery(): Int {
        val maxCutleryByCategory = listener?.provideFullCategoriesList()
            ?.associate { it.id to it.maxCutlery }
            ?: emptyMap()
        val cartContent = cartContent ?: return 0
        var count = 0
        for (product in cartContent) {
            val categoryMax = maxCutleryByCategory.getOrNull(product.menuCategoryId) ?: 0
            count += product.countInCart * categoryMax
        }
        return count
    }

    /**
     * SELF_CATERING shows the store address and hides all delivery inputs; DELIVERY does the
     * reverse. Any other value leaves the layout defaults.
     */
    private fun applyOrderType() {
        when (orderType) {
            OrderType.SELF_CATERING -> {
                orderTypeView?.setText(R.string.order_reg_pickup_checkout)
                val text = getString(R.string.order_reg_pickup_at_address)
                selfCateringFrom?.text = String.format(Locale.getDefault(), text, mStore!!.address)
                selfCateringFrom?.visibility = View.VISIBLE
                deliveryParams?.visibility = View.GONE
                cityChildContainer?.visibility = View.GONE
                deliveryCostContainer?.visibility = View.GONE
                changeFromContainer?.visibility = View.GONE
            }

            OrderType.DELIVERY -> {
                orderTypeView?.setText(R.string.order_reg_delivery_checkout)
                selfCateringFrom?.visibility = View.GONE
                deliveryParams?.visibility = View.VISIBLE
                cityChildContainer?.visibility = View.VISIBLE
                deliveryCostContainer?.visibility = View.VISIBLE
                changeFromContainer?.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * An empty email counts as valid, so the field is optional and only checked when filled.
     */
    private fun isMailValid(mail: CharSequence) = mail.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(mail).matches()

    /**
     * Suspends because the delivery branch reads the view-model state. The first failing rule
     * wins, so the order of the checks decides which message the user sees. A null total passes
     * the empty-cart check.
     */
    private suspend fun checkFields(): Boolean {
        Logger.debug(message = "checkFields")
        var message = ""
        if (cartTotalCost == 0f) {
            message = getString(R.string.order_reg_error_sc_empty)
        } else if (TextUtils.isEmpty(nameEditText?.text)) {
            message = getString(R.string.order_reg_enter_name)
        } else if (TextUtils.isEmpty(phone?.text)) {
            message = getString(R.string.order_reg_enter_phone)
        } else if (allergyConditionCheckBox?.isChecked == false) {
            message = getString(R.string.order_reg_submit_allergy_conditions)
        } else if (!isMailValid(email?.text ?: "")) {
            email?.requestFocus()
            message = getString(R.string.profile_enter_valid_email)
        } else if (orderType == OrderType.DELIVERY) {
            val city = viewModel.getState().city
            if (city != null && !city.isDelivery) {
                message = getString(R.string.sc_no_delivery_for_selected_city)
            } else if (selectAddressBtn?.text == context?.getString(R.string.order_reg_enter_address)) {
                message = getString(R.string.order_reg_enter_address)
            } else if (TextUtils.isEmpty(apartment?.text)) {
                message = getString(R.string.order_reg_enter_apartment_hint)
                apartment?.requestFocus()
                apartmentTil?.error = message
            } else if (TextUtils.isEmpty(entrance?.text)) {
                message = getString(R.string.order_reg_enter_entrance_hint)
                entrance?.requestFocus()
                entranceTil?.error = message
            } else if (TextUtils.isEmpty(floor?.text)) {
                message = getString(R.string.order_reg_enter_floor_hint)
                floor?.requestFocus()
                floorTil?.error = message
            } else if (deliveryAddress?.house.isNullOrEmpty()) {
                message = getString(R.string.order_reg_enter_building_hint)
            } else if (!isAddressValid) {
                message = getString(R.string.order_reg_choose_valid_address)
            } else if ((cartTotalCost ?: 0f) < minOrderSum) {
                message = String.format(
                    Locale.getDefault(),
                    getString(R.string.sc_delivery_limit_error),
                    AppUtils.formatPrice(minOrderSum, context),
                )
            }
        }
        // Any message produces a single-button attention dialog and a false result; only an empty
        // message lets the order proceed.
        if (TextUtils.isEmpty(message).not()) {
            CommonDialogFragment.showDialog(
                context = context,
                titleRes = R.string.dialog_attention,
                message = message,
                actions = listOf(DialogAction(R.string.dialog_confirm, DialogAction.ButtonRole.POSITIVE)),
            )
            return false
        }
        return true
    }

    /**
     * Sets the block and disables the button synchronously, before the coroutine launches, so a
     * second tap in the meantime sees blockedAfterOrderSent. All field values are read up front on
     * the main thread.
     */
    private fun createOrder() {
        var change = 0
        val orderDate: String?
        blockedAfterOrderSent = true
        createBtnContainer?.toggle(false)
        val nameText = nameEditText?.text.toString().trim()
        val phoneText = phone?.text.toString()
        val emailText = email?.text.toString()
        val commentText = comment?.text.toString()
        val countInCart = cutleryQty?.text.toString().toIntOrNull() ?: 0
        // The change amount stays 0 when the field is empty or not a whole number.
        if (!changeFrom?.text.isNullOrEmpty()) {
            change = changeFrom?.text.toString().toIntOrNull() ?: 0
        }
        orderDate = dic.shoppingCart.orderDateString
        mainScope.launch {
            // Pickup sends the store id and no city or address. Delivery sends the city textId and
            // the cart address, and stops without sending when the address is invalid or no city
            // is selected.
            if (orderType != OrderType.DELIVERY) {
                listener?.sendOrder(
                    orderType,
                    null,
                    phoneText,
                    emailText,
                    nameText,
                    null,
                    countInCart,
                    change,
                    readPaymentType(),
                    orderDate,
                    1,
                    null,
                    mStore?.id,
                    commentText,
                )
            } else {
                val city = viewModel.getState().city
                if (!isAddressValid || city == null) {
                    return@launch
                }

                listener?.sendOrder(
                    orderType,
                    city.textId,
                    phoneText,
                    emailText,
                    nameText,
                    deliveryAddress,
                    countInCart,
                    change,
                    readPaymentType(),
                    orderDate,
                    1,
                    null,
                    null,
                    commentText,
                )
            }
        }
    }

    /**
     * Maps the displayed label back to its raw value through PaymentType.getRawValue; with no
     * selected item a fixed fallback string is returned instead.
     */
    private fun readPaymentType(): String {
        val selected = paymentTypeSpinner?.selectedItem as? String ?: return "you should not see this payment type"
        return PaymentType.getRawValue(context, selected)
    }

    /**
     * The suggestion argument is ignored. The button text and validity are read from the cart's
     * Delivery target.
     */
    override fun onAddressSelected(address: SuggestGeocode) {
        updateSelectAddressBtn()
        updateSendOrderBtn()
        checkDeliveryIfPossible()
    }

    /**
     * With no address description the placeholder is shown in subtitle color. checkFields compares
     * against the same placeholder text to detect a missing address.
     */
    private fun updateSelectAddressBtn() {
        val text = deliveryAddress?.addressDescription
        context?.let {
            val color = it.getColorFromAttr(if (text != null) R.attr.appColorTitleText else R.attr.appColorSubtitleText)
            selectAddressBtn?.setTextColor(color)
            selectAddressBtn?.text = text ?: it.getString(R.string.order_reg_enter_address)
        }
    }

    // ################################ EVENTS #####################################################

    private fun createOrderTapped(view: View) {
        mainScope.launch {
            if (blockedAfterOrderSent) {
                CommonDialogFragment.showDialog(
                    context = context,
                    titleRes = R.string.dialog_attention,
                    messageRes = R.string.order_reg_order_in_progress_wait,
                    actions = listOf(DialogAction(R.string.dialog_confirm, DialogAction.ButtonRole.POSITIVE)),
                )
            } else if (checkFields() && !blockedAfterOrderSent) {
                createOrder()
            }
        }
    }

    private fun increaseCutleryTapped(view: View) {
        // Goes through the vetoable setter, so increments past maxCutlery are ignored.
        currentCutleryCount++
    }

    private fun decreaseCutleryTapped(view: View) {
        currentCutleryCount--
    }

    private fun showMapsFragment(view: View) {
        listener?.showMapsFragment(MapState.SELF_CATERING)
    }

    /**
     * Opens the configured allergy policy URL in an outside viewer. FLAG_ACTIVITY_NEW_TASK lets
     * the intent start from any context.
     */
    internal fun openAllergyPolicy() {
        val url = appModule.configuration.allergyPolicyUrl
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(i)
    }

    /**
     * Registers the standard button and the Google Pay button with the flippable container, and
     * sets the decorator that styles enabled and disabled states.
     */
    private fun initCreateButton() {
        createBtnContainer?.setButtons(mainCreateBtn, googlePayBtn)
        createBtnContainer?.setDecoratorDelegate(decoratorForButtons)
        mainCreateBtn?.setOnClickListener(this::createOrderTapped)
        googlePayBtn?.setOnClickListener(this::createOrderTapped)
    }

    /**
     * Called from the payment spinner; passes !googlePay to flipButtons, so choosing Google Pay
     * passes false.
     */
    private fun switchToAnother(googlePay: Boolean) {
        createBtnContainer?.flipButtons(!googlePay)
    }

    /* Time pickers*/
    private fun setInitialDate(): Calendar? = dic.shoppingCart.orderDate

    /**
     * The picker gets this fragment as its callback and is added as a lifecycle observer when it
     * implements DefaultLifecycleObserver. A stored cart date selects the specific-time option and
     * shows the date/time buttons.
     */
    private fun initDateTimeButtons() {
        mDateTimePicker = DateTimeOrderPicker(this)
        mDateTimePicker?.setDate(setInitialDate())
        mDateTimeBtnsContainer?.visibility = if (mDateTimePicker?.getDate() != null) View.VISIBLE else View.GONE
        (mDateTimePicker as? DefaultLifecycleObserver)?.let { lifecycle.addObserver(it) }
        if (mDateTimePicker?.getDate() != null) {
            mDeliveryTimeSelector?.check(R.id.specificTime)
        }

        // ASAP clears the cart date. Any other choice runs onDateTimeSelected(null), which
        // revalidates the picker's current date and writes it into the cart.
        mDeliveryTimeSelector?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.asap) {
                dic.shoppingCart.orderDate = null
            } else {
                onDateTimeSelected(null)
            }
            checkDeliveryIfPossible()
            mDateTimeBtnsContainer?.visibility = if (checkedId != R.id.asap) View.VISIBLE else View.GONE
        }
    }

    /**
     * A non-null cal is applied to the picker, and the picker's date is revalidated before the
     * cart is updated, so the cart receives the validated date that the picker shows.
     */
    override fun onDateTimeSelected(cal: Calendar?) {
        cal?.let { mDateTimePicker?.setDate(it) }
        revalidateDate()
        dic.shoppingCart.orderDate = mDateTimePicker?.getDate()
    }

    /**
     * Refreshes the labels when a picker dialog closes, so they show the picker's current date
     * even if nothing was picked.
     */
    override fun onDismissDialog() {
        refreshLabels()
    }

    /**
     * Minimum lead time from now, in milliseconds. For pickup it is the store's cooking time; for
     * delivery it is the average delivery time.
     */
    private var mTimeShiftMs: Long = 0

    private fun revalidateDate() {
        // Order matters: the lead time must be current before validation, and the labels must be
        // refreshed after validation may have replaced the date.
        updateTimeShiftMs()
        validateDate()
        refreshLabels()
    }

    private fun updateTimeShiftMs() {
        if (orderType == OrderType.SELF_CATERING) {
            mTimeShiftMs = DateUtil.timeMillisOf(mStore?.cookingTime)
        } else {
            val stateConditions = dic.shoppingCart.deliveryConditions.value
            // Conditions from the cart take precedence over the city's default delivery time.
            // Example: an avgDeliveryTime of 60 minutes gives 3,600,000 ms.
            val avgDeliveryTime = stateConditions?.avgDeliveryTime ?: listener?.provideCurrentCity()?.deliveryTime
            mTimeShiftMs = if (avgDeliveryTime != null) TimeUnit.MINUTES.toMillis(avgDeliveryTime.toLong()) else 7
        }
    }

    /**
     * Delivery dates, with seconds zeroed, must fall between now plus the lead time and the end of
     * the day DAYS_DEFERRED_DELIVERY days ahead. Example: with a 60-minute lead at 12:30:40, 13:29
     * is rejected and 13:30 accepted. A null date, or pickup without a store schedule, is always
     * invalid.
     */
    private fun isDateValid(cal: Calendar?): Boolean {
        if (cal == null) {
            return false
        }
        if (orderType == OrderType.DELIVERY) {
            val maxCal = getInstance().apply { add(DAY_OF_MONTH, AppConstants.DAYS_DEFERRED_DELIVERY) }
            val minCal = getInstance().apply { time = cal.time }
            minCal.apply {
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val nowplusminCal = getInstance().addingTimeInterval(mTimeShiftMs)
                .apply {
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
            val limitCal = maxCal.endOfDay

            return (minCal >= nowplusminCal) && (minCal <= limitCal)
        } else if (orderType == OrderType.SELF_CATERING && mStore?.schedule != null) {
            return mStore?.let { store ->
                val minPickupDate = store.minPickupDate
                // This return exits isDateValid directly: a pickup date before the store's minimum
                // pickup date is rejected, and otherwise the store must be working at that moment.
                return if (minPickupDate == null || cal < minPickupDate) {
                    false
                } else {
                    store.isWorkingOn(cal)
                }
            } ?: false
        }
        return false
    }

    /**
     * ASAP clears the picker's date. Otherwise an invalid date is replaced, and the toast appears
     * only when there was a date to reject.
     */
    private fun validateDate() {
        if (mDeliveryTimeSelector?.checkedRadioButtonId == R.id.asap) {
            mDateTimePicker?.setDate(null)
            return
        }
        if (!isDateValid(mDateTimePicker?.getDate())) {
            if (mDateTimePicker?.getDate() != null) {
                showDateErrorToast()
            }
            resetDeliveryDate()
        }
    }

    /**
     * Pickup falls back to the store's minimum pickup date, which may be null; delivery falls back
     * to now plus the lead time.
     */
    private fun resetDeliveryDate() {
        val date = if (orderType == OrderType.SELF_CATERING) {
            mStore?.let { it.minPickupDate }
        } else {
            getInstance().addingTimeInterval(mTimeShiftMs)
        }
        mDateTimePicker?.setDate(date)
    }

    private fun showDateErrorToast() {
        Toast.makeText(context, getString(R.string.order_reg_change_time), Toast.LENGTH_SHORT).show()
    }

    /**
     * With no picker date the labels show the current moment, formatted with the companion
     * patterns.
     */
    private fun refreshLabels() {
        val date = mDateTimePicker?.getDate() ?: Calendar.getInstance()
        mDayPickerBtn?.text = DateFormat.format(DATE_FORMATTER, date)
        mTimePickerBtn?.setText(DateFormat.format(TIME_FORMATTER, date))
    }

    /**
     * Bounds offered to the picker. Pickup uses the store's min and max pickup dates, or now for
     * both when either is missing. Delivery uses the same range as isDateValid, but without
     * zeroing seconds.
     */
    override fun updateMinMaxDate(): Pair<Date, Date> {
        if (orderType == OrderType.SELF_CATERING) {
            val min = mStore?.let { it.minPickupDate }?.time
            val max = mStore?.let { it.maxPickupDate }?.time
            return if (min != null && max != null) {
                Pair(min, max)
            } else {
                Pair(DateUtil.now, DateUtil.now)
            }
        } else {
            val maxCal = getInstance().apply { add(DAY_OF_MONTH, AppConstants.DAYS_DEFERRED_DELIVERY) }
            return Pair(
                getInstance().addingTimeInterval(mTimeShiftMs).time,
                maxCal.endOfDay.time,
            )
        }
    }

    /*Google pay integration*/
    private fun isGooglePayAvailable(deliveryConditions: DeliveryConditions?): Boolean {
        if (AppModule.configuration.googlePayEnabled) {
            val googlePayRequest = listener?.provideGooglePayRequest()
            if (googlePayRequest != null && googlePayRequest.isPaymentAvailable()) {
                val isEnabledForStore = deliveryConditions?.isGooglePay ?: true
                return isEnabledForStore
            }
        }
        return false
    }

    /**
     * Needs the cart total and the city's country id; when either is missing the call is logged
     * and dropped.
     */
    override fun openGooglePayDialog(orderHash: String) {
        val price = cartTotalCost
        val countryId = dic.appInfo.cityInfo?.country?.countryId
        if (price == null || orderHash == null || countryId == null) {
            Logger.debug(
                "GooglePay",
                "Smth goes wrong.. cartTotal = $price, orderHash = $orderHash, countryId = $countryId",
            )
            return
        }
        googlePayClient?.openGooglePayDialog(price, orderHash, countryId)
    }

    /**
     * Forwards client callbacks through weakThis, so they become no-ops after onDestroy clears it.
     */
    private val googlePayClientDelegate = object : GooglePayClient.Delegate {
        override fun notifyContextIfGooglePayAvailable() {
            weakThis?.latch?.countDown()
        }

        override fun showGooglePayDialog(data: Task<PaymentData>) {
            weakThis?.listener?.showGooglePayDialog(data)
        }
    }

    /**
     * Count of one; the Google Pay delegate counts it down when availability is reported.
     */
    private val latch = CountDownLatch(1)

    /**
     * Asks the host to build the payment request first, because the client can only be created
     * from the request provided afterwards. Without a context or a request no client exists and
     * openGooglePayDialog does nothing.
     */
    private fun initGooglePayClient() {
        listener?.createGooglePayRequest()

        val context = context
        if (context != null) {
            val googlePayRequest = listener?.provideGooglePayRequest()
            if (googlePayRequest != null) {
                googlePayClient = GooglePayClient(googlePayRequest, context)
                        .also { it.setDelegate(googlePayClientDelegate) }
            }
        }
    }

    /**
     * The notice shows the remaining amount only when the free-delivery sum is positive and the
     * total is positive but below it. Example: a sum of 1500 and a total of 1200 show 300
     * formatted as a price.
     */
    private fun updateFreeDeliveryNotice() {
        val context = getContext() ?: return

        val total = cartTotalCost ?: 0f

        if (freeDeliverySum > 0f && total > 0f && total < freeDeliverySum) {
            freeDeliveryNoticeTextView?.text =
                String.format(
                    context.getString(R.string.order_free_delivery_sum_notice),
                    AppUtils.formatPrice(freeDeliverySum - total, context),
                )
            freeDeliveryNoticeTextView?.visibility = View.VISIBLE
        } else {
            freeDeliveryNoticeTextView?.visibility = View.GONE
        }
    }

    companion object {
        private const val ORDER_TYPE = "orderType"

        private const val STORE = "store"

        const val FRAGMENT_TAG = "ru.zalririx.sushiwok.ui.fragments.order.OrderFragment"
        /**
         * Lives in the companion object, so it is shared by every instance. createOrder and the
         * host set it, and onResume clears it.
         */
        var blockedAfterOrderSent = false

        /**
         * The store is serialized into the arguments and may be null. The bundle size is logged
         * because the serialized store travels with the fragment state.
         */
        fun newInstance(orderType: OrderType, store: Store?): OrderFragment {
            return OrderFragment().apply {
                val args = Bundle().also {
                    it.putInt(ORDER_TYPE, orderType.code)
                    it.putString(STORE, Serializer.serializeObject(store))
                }
                arguments = args
                Logger.logBundleSize(args)
            }
        }

        /**
         * DateFormat patterns for the day button (two-digit day, month and year) and the time
         * button (24-hour clock).
         */
        private const val DATE_FORMATTER = "dd.MM.yy"
        private const val TIME_FORMATTER = "HH:mm"

        private const val MAX_CUTLERY_DEFAULT = 0

        private const val CUTLERY_MIN = 0
    }
}
