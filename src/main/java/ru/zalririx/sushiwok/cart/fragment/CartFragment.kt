/*
 * Shows the shopping cart inside a drawer and gates the Delivery and Self-catering buttons. Three
 * flows are collected while the fragment is started: the view model's UI state fills the list,
 * cart content changes start a recalculation, and the cart cost flow feeds updateTotalCost. The
 * host activity, reached through Listener, runs the calculation and the network calls. The results
 * come back as cartTotalCost and currentMinDeliveryCost. canDeliver, canSelfCater and
 * provideDisabledErrorText read both of these, and updateDeliveryAndSelfCateringButtons pushes the
 * results into two child RoundedButtonFrag instances. Views live in nullable fields, so every
 * access to them tolerates a missing view.
 */
package ru.zalririx.sushiwok.cart.fragment

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.button.MaterialButton

import java.util.Locale

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import ru.zalririx.analytics.events.EventScreen
import ru.zalririx.analytics.events.EventSource
import ru.zalririx.analytics.events.ViewType
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ShoppingCartProcessError
import ru.zalririx.sushiwok.adapters.CustomLinearLayoutManager
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.cart.CartUiState
import ru.zalririx.sushiwok.cart.ShoppingCartViewModel
import ru.zalririx.sushiwok.cart.adapter.ShoppingCartAdapter
import ru.zalririx.sushiwok.db.DataLayerInterface
import ru.zalririx.sushiwok.di.DIContainerInterface
import ru.zalririx.sushiwok.di.cart.NotApplicable
import ru.zalririx.sushiwok.di.cart.NotAuthorized
import ru.zalririx.sushiwok.di.cart.Ok
import ru.zalririx.sushiwok.di.cart.PromoCodeCheckResult
import ru.zalririx.sushiwok.di.cart.PromoCodeState
import ru.zalririx.sushiwok.di.cart.UiPromoCodeResult
import ru.zalririx.sushiwok.di.cart.model.Promotion
import ru.zalririx.sushiwok.di.cart.model.Recommendation
import ru.zalririx.sushiwok.domain.shoppingCart.Complectation
import ru.zalririx.sushiwok.enums.OrderType
import ru.zalririx.sushiwok.extensions.Dispatching
import ru.zalririx.sushiwok.extensions.setTintedIcon
import ru.zalririx.sushiwok.model.DeliveryConditions
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.net.RESTClient
import ru.zalririx.sushiwok.ui.activities.MainActivityProviderInterface
import ru.zalririx.sushiwok.ui.core.BaseFragment
import ru.zalririx.sushiwok.ui.core.FragmentResult
import ru.zalririx.sushiwok.ui.dialogs.ProductModalPresentationDialog
import ru.zalririx.sushiwok.ui.dialogs.PromoCodeDialog
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.fragments.RoundedButtonFrag
import ru.zalririx.sushiwok.ui.interfaces.CartFragmentInterface
import ru.zalririx.sushiwok.ui.views.BouncyRecyclerView
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.makeClearableEditText

/************************************************************************************
 * Includes visual components: RecyclerView, SelfCatering button, Delivery button, errors text docker
 * Must be embedded to the host controller
 * Input:
 *  - disabled error text provider
 *  - button hit notifier
 ***********************************************************************************/

class CartFragment : BaseFragment(), CartFragmentInterface, RoundedButtonFrag.Listener {

    /**
     * Contract the host context must implement; onAttach throws a RuntimeException when it does
     * not, so every later use of listener is non-null while the fragment is attached.
     */
    interface Listener : MainActivityProviderInterface {
        /**
         * Nullable; the promo check and promo clear calls do nothing when it is null.
         */
        val netLayer: RESTClient?
        fun setProductToCart(product: Product, count: Int, source: EventSource)
        fun launchOrderFragment(orderType: OrderType)
        fun showAuthActivityForPromo()
        /**
         * Completion receives the delivery conditions or an error; checkDeliveryLimit reads only
         * orderMinPrice from the result and ignores the error.
         */
        fun deliveryCheckForEmptyCart(completion: (result: DeliveryConditions?, error: ShoppingCartProcessError?)->Unit)
        /**
         * Called by calculate() after the cost is reset and the progress bar is shown; the new
         * total is expected back through the cart cost flow.
         */
        fun calculate()
    }

    /**
     * Assigned in onAttach and never cleared in this class.
     */
    private var listener: Listener? = null

    /**
     * Price row; it is hidden for an empty cart, a zero total or an offline device, and shown
     * again on a positive total or an Updated UI state.
     */
    private var costContainer: RelativeLayout? = null
    private var promoCodeEdT: EditText? = null
    private var promoCodeCheck: MaterialButton? = null
    private var promoCodeContainer: View? = null
    private var shoppingCartRecyclerView: BouncyRecyclerView? = null
    private var bottomContainer: View? = null
    /**
     * Text is filled by checkDeliveryLimit and visibility by updateMinDeliveryLabel;
     * provideDisabledErrorText reuses its text while it is visible.
     */
    private var minDeliveryWarning: TextView? = null
    private var cartTotalCostView: TextView? = null
    private var totalCostCalculatingProgressBar: ProgressBar? = null
    private var deviceOffline: View? = null
    private var cartIsEmptyLayout: LinearLayout? = null
    private var cartAdapter: ShoppingCartAdapter? = null
    /**
     * Last total accepted by updateTotalCost, forced to 0 when the cart is empty; stays 0 until
     * the first accepted value, which disables both buttons.
     */
    private var cartTotalCost: Float = 0F

    private val viewModel: ShoppingCartViewModel by viewModels {
        ShoppingCartViewModel.FACTORY.create()
    }
    /**
     * Minimum order for delivery, or the -1 sentinel when unknown. With -1 any non-negative total
     * passes the minimum check, e.g. a cart of 300 gives -1 <= 300.
     */
    private var currentMinDeliveryCost: Float = MIN_DELIVERY_COST_INVALID


    private val dic: DIContainerInterface by lazy {
        AppModule.appDic
    }

    private val dataSource: DataLayerInterface by lazy {
        AppModule.appDic.dataLayer
    }

    /**
     * True only when the view's third ancestor is a DrawerLayout whose END drawer is open;
     * calculate() does nothing otherwise.
     */
    private val isFragmentResumed: Boolean
        get()  {
            val drawerLayout = (view?.parent?.parent?.parent as? DrawerLayout)
            return drawerLayout?.isDrawerOpen(GravityCompat.END) ?: false
        }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            // Fails fast, so a host without the Listener contract is caught at attach time rather
            // than on the first button tap.
            throw RuntimeException("$context must implement CartFragment Listener")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_cart, container, false)
        initUI(v)

        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        // Both buttons start disabled (false) and are enabled later by
        // updateDeliveryAndSelfCateringButtons; replace avoids stacking a second button in the
        // container when the view is recreated.
        ft.replace(R.id.cartDelivery, RoundedButtonFrag.newInstance(false, R.id.cartDelivery))
        ft.replace(R.id.cartSelfCatering, RoundedButtonFrag.newInstance(false, R.id.cartSelfCatering))
        ft.commit()

        return v
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collectors start in onCreate, before any view exists, so the null-safe view calls below
        // simply skip work until initUI has run. repeatOnLifecycle stops collection below STARTED
        // and restarts it on return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->
                    when (state) {
                        is CartUiState.Updated -> {
                            // A non-empty cart shows the price row and list and hides the empty
                            // placeholder; the Empty branch does the reverse with an empty list.
                            costContainer?.visibility = View.VISIBLE
                            cartIsEmptyLayout?.visibility = View.GONE
                            cartAdapter?.refreshData(state.content)
                        }

                        is CartUiState.Empty -> {
                            costContainer?.visibility = View.GONE
                            cartIsEmptyLayout?.visibility = View.VISIBLE
                            cartAdapter?.refreshData(emptyList())
                        }
                    }
                    // Runs after either branch, because the button states depend on the cart
                    // contents just applied.
                    updateDeliveryAndSelfCateringButtons()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emitted cart content triggers a recalculation; collectLatest drops
                // handling of an older emission if a newer one arrives first.
                viewModel.currentCartContent.collectLatest {
                    calculate()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emitted cost goes through updateTotalCost, which filters negative values.
                dic.shoppingCart.cartCostFlow.collect { updateTotalCost(it.toFloat()) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observer is removed with the view and never touches
        // views from a destroyed layout.
        dic.shoppingCart.uiPromoCodeResult.observe(viewLifecycleOwner) {
            when (it) {
                UiPromoCodeResult.Cleared -> {
                    // Cleared empties the field (setText(null)) and resets the badge to the
                    // neutral check icon.
                    processPromoCodeChecked(null)
                }
                is UiPromoCodeResult.PromoResult -> {
                    val checkResult = it.checkResult
                    processPromoCodeChecked(checkResult)
                    // The dialog appears only when the result asks for it and carries a check
                    // result; otherwise only the field and badge are updated.
                    if (it.showDialog && checkResult != null) {
                        showMessagePromoResult(checkResult.state)
                    }
                }
            }
        }
    }


    private fun showMessagePromoResult(state: PromoCodeState?) {
        // A null state produces a dialog with empty message and remark.
        val message = state?.message ?: ""
        val remark = state?.remark ?: ""
        // needsAuth is true only for NotAuthorized; the promo_code_dialog_request branch in
        // onFragmentResultListener opens authentication when the result bundle's needs_auth_output
        // is true.
        PromoCodeDialog.showDialogForResult(
            resultListener = this,
            message = message,
            remark = remark,
            needsAuth = state is NotAuthorized,
            actions = listOf(DialogAction(R.string.dialog_confirm, DialogAction.ButtonRole.POSITIVE))
        )
    }

    private fun updatePromoView(state: PromoCodeState?) {
        val badgeIcon: Int
        val badgeIconTint: Int

        // Ok gives the accepted icon and NotApplicable the rejected one; null, NotAuthorized and
        // any other state fall back to the retry check icon.
        when (state) {
            is Ok -> { badgeIcon = R.drawable.promo_accepted_ic; badgeIconTint = R.color.colorPromoSuccess }
            is NotApplicable -> { badgeIcon = R.drawable.promo_rejected_ic; badgeIconTint = R.color.colorPromoFailed }
            else -> { badgeIcon = R.drawable.promo_check_ic; badgeIconTint = R.color.colorPromoRetry }
        }
        promoCodeCheck?.let {
            it.setTintedIcon(badgeIcon, badgeIconTint)
        }
    }

    private fun processPromoCodeChecked(promoCodeCheckResult: PromoCodeCheckResult?) {
        // A null result clears the field text as well as resetting the badge.
        promoCodeEdT?.setText(promoCodeCheckResult?.code)
        updatePromoView(promoCodeCheckResult?.state)
    }

    // whenever user opens the cart frag
    // must refresh its UI content: get product from db-layer,
    // refresh recycler adapter, buttons appearance, available min cost
    override fun onCartOpened() {
        // Recalculation only happens while the drawer is open; see isFragmentResumed.
        refreshContent()
        // Only the offline case is pushed here, which hides costs and clears recommendations and
        // offers; the online case is already covered by refreshContent.
        if (!dic.network.connectionStateMonitor.isNetworkAvailable) {
            processConnectivityChanged(false)
        }
    }

    override fun onCartClosed() {
        // Re-arms the one-time empty-complectation warning for the next cart opening; onStop does
        // the same.
        viewModel.showNoComplectationsWarningDidDIsplayed = false
    }

    override fun onFragmentResultListener(requestKey: String, result: FragmentResult, userData: Any?) {
        super.onFragmentResultListener(requestKey, result, userData)
        when (requestKey) {
            CLEAR_CART_DIALOG_REQUEST -> {
                // Only a positive answer clears the cart; cancel or dismiss leaves it unchanged.
                if (result is FragmentResult.Ok) {
                    viewModel.clearCart()
                }
            }

            COMPLECTAION_WARNING_DIALOG_REQUEST -> {
                val bundle = userData as? Bundle
                // getInt returns 0 for a missing key, so fIdK is null only when userData is not a
                // Bundle.
                val fIdK = bundle?.getInt(COMPLECTAION_WARNING_DIALOG_FRAMEID_KEY)
                if (fIdK != null && result is FragmentResult.Ok) {
                    // Maps the tapped button back to an order type: the delivery frame gives
                    // DELIVERY and any other id gives SELF_CATERING.
                    listener?.launchOrderFragment(if (fIdK == R.id.cartDelivery) OrderType.DELIVERY else OrderType.SELF_CATERING)
                }
            }

            "promo_code_dialog_request" -> {
                val bundle = userData as? Bundle
                if (bundle?.getBoolean("needs_auth_output") == true) {
                    listener?.showAuthActivityForPromo()
                }
            }

        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.showNoComplectationsWarningDidDIsplayed = false
    }

    override fun processConnectivityChanged(isDeviceOnline: Boolean) {
        Logger.debug(message = "Network connectivity change")
        // All UI changes run in the block handed to Dispatching.mainAsync.
        Dispatching.mainAsync {
            updateDeliveryAndSelfCateringButtons()

            // The offline banner is visible exactly when the device is offline.
            deviceOffline?.visibility = if (isDeviceOnline) View.GONE else View.VISIBLE

            if (isDeviceOnline) {
                calculate()
            } else {
                // Offline: the price is hidden and recommendations and special offers are emptied,
                // so no stale server data stays in the cart.
                costContainer?.visibility = View.GONE
                dic.shoppingCart.updateRecommendations(emptyList())
                dic.shoppingCart.updateSpecialOffers(emptyList())
            }
        }
    }

    internal fun updateTotalCost(newTotalCost: Float) {
        // Negative totals, such as the -1 sentinel, return early and leave the progress bar
        // showing.
        val value = if (newTotalCost < 0F) return else newTotalCost

        // Without a current city nothing is updated.
        if (listener?.provideCurrentCity() == null) return
        var finalValue = value
        // An empty cart always shows 0, whatever the cost flow reported, which also hides the
        // price row.
        if(dic.shoppingCart.currentCartContent.value.isEmpty()){
            finalValue = 0F
        }
        cartTotalCost = finalValue

        cartTotalCostView?.text = AppUtils.formatPrice(finalValue, context)
        costContainer?.visibility = if(cartTotalCost > 0F) View.VISIBLE else View.GONE

        // A total arriving from the server marks the city's minimum delivery cart as available,
        // which changes the branch taken in provideDisabledErrorText.
        listener?.provideCurrentCity()?.isMinDeliveryCartAvailable = true
        togglePriceVisibility(true)
        updateDeliveryAndSelfCateringButtons()
        // Order matters: cartTotalCost must be stored before the buttons and the minimum label
        // read it.
        updateMinDeliveryLabel()
    }

    /**
     * Calculate delivery availability
     * Calculate if entire cart contents is deliverable
     * Calculate if user received min-delivery from server and if cart costs more
     */
    public override fun canDeliver(): Boolean {
        val theCity = listener?.provideCurrentCity()
        Logger.debug(message = "City: ${theCity?.cityName} can deliver: ${theCity?.isDelivery}")
        // Without a context the result is true. Otherwise all five conditions must hold, e.g. a
        // minimum of 500 with a total of 450 fails on the minimum and gives false.
        val result = context?.let {
            theCity?.isDelivery == true && isCartDeliverable() &&
                    cartTotalCost > 0F &&
                    (currentMinDeliveryCost <= cartTotalCost) &&
                    dic.network.connectionStateMonitor.isNetworkAvailable
        } ?: true
        Logger.debug(message = "CartFragment::canDeliver: $result")
        return result
    }

    public override fun canSelfCater(): Boolean {
        // A missing city or a missing pickup flag counts as pickup allowed.
        val isPickupCity = listener?.provideCurrentCity()?.isPickupCity ?: true
        // Without a context the result is true; otherwise a positive total, network, pickup city
        // and a pickable cart are all required.
        val result = context?.let {
            cartTotalCost > 0F &&
                    dic.network.connectionStateMonitor.isNetworkAvailable &&
                    isPickupCity &&
                    dic.shoppingCart.isCartPickable()
        } ?: true

        Logger.debug(message = "CartFragment::canSelfCater: $result")

        return result
    }

    override fun updateUserRulesForStopList(stoppedGiftsIds: List<Long>) {
        viewModel.updateUserRulesForStopList(stoppedGiftsIds)
    }

    override fun updateGiftsForStopList(stoppedIds: List<Long>) {
        viewModel.updateGiftsForStopList(stoppedIds)
    }


    /** handle delivery or self-catering button tapped */
    override fun onClick(frameId: Int) {
        // The warning appears at most once per cart opening. The tapped frame id travels in the
        // dialog's data bundle so the order screen can still open after confirmation; the second
        // tap goes straight through.
        if (!viewModel.showNoComplectationsWarningDidDIsplayed && viewModel.showNoComplectationsWarning) {
            CommonDialogFragment.showDialogForResult(
                requestKey = COMPLECTAION_WARNING_DIALOG_REQUEST,
                resultListener = this,
                titleRes = R.string.shopping_cart__empty_complectation_dialog__title,
                messageRes = R.string.shopping_cart__empty_complectation_dialog__description,
                data = Bundle().apply { putInt(COMPLECTAION_WARNING_DIALOG_FRAMEID_KEY, frameId) },
                actions = listOf(
                    DialogAction(R.string.shopping_cart__empty_complectation_dialog__contionue_button, DialogAction.ButtonRole.POSITIVE),
                    DialogAction(R.string.shopping_cart__empty_complectation_dialog__return_button, DialogAction.ButtonRole.NEUTRAL)
                )
            )
            viewModel.showNoComplectationsWarningDidDIsplayed = true
        } else {
            // Same mapping as the dialog result: the delivery frame gives DELIVERY and any other
            // id gives SELF_CATERING.
            listener?.launchOrderFragment(if (frameId == R.id.cartDelivery) OrderType.DELIVERY else OrderType.SELF_CATERING)
        }
    }

    override fun provideDisabledErrorText(frameId: Int): String {
        // The generic sc_error string doubles as "no specific reason found"; it is returned at
        // once when there is no city.
        val city = listener?.provideCurrentCity() ?: return getString(R.string.sc_error)

        val minDeliveryWarningText = minDeliveryWarning?.text
        val isMinDeliveryWarningVisible = minDeliveryWarning?.visibility == View.VISIBLE

        // General reasons are checked in priority order: offline, no context, empty cart (total
        // 0), then authentication. A non-empty auth token yields sc_error, meaning no general
        // reason.
        val cartError = when {
            !dic.network.connectionStateMonitor.isNetworkAvailable ->
                getString(R.string.common_warning_no_internet_connection)

            context == null ->
                getString(R.string.sc_error)

            cartTotalCost == 0F ->
                getString(R.string.sc_cart_it_empty_label)

            else ->
                AppModule.appDic.appInfo.authToken
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { getString(R.string.sc_error) }
                    ?: getString(R.string.common_phone_confirmation_needed_label)
        }

        // Compared by resolved text: any general reason other than sc_error wins over the
        // per-button checks below.
        if (cartError != getString(R.string.sc_error)) return cartError

        return when (frameId) {
            R.id.cartDelivery -> when {
                !city.isDelivery ->
                    getString(R.string.sc_no_delivery_for_selected_city)
                !isCartDeliverable() ->
                    getString(R.string.sc_delivery_unavailable_message)
                // A visible minimum-delivery warning is reused as is, so the message matches the
                // label the user already sees.
                isMinDeliveryWarningVisible && minDeliveryWarningText != null ->
                    minDeliveryWarningText.toString()
                !city.isMinDeliveryCartAvailable ->
                    getString(R.string.sc_delivery_is_unavailable)
                // Example: minDeliveryCart 500 and a total of 450 give the delivery limit message
                // formatted with 500.
                cartTotalCost < city.minDeliveryCart ->
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.sc_delivery_limit_error),
                        AppUtils.formatPrice(city.minDeliveryCart, context)
                    )
                else ->
                    getString(R.string.sc_error)
            }

            R.id.cartSelfCatering -> when {
                // a missing pickup flag means pickup is allowed, as in canSelfCater()
                !(city.isPickupCity ?: true) ->
                    getString(R.string.sc_no_pickup_for_selected_city)
                // Checked only after the city allows pickup; falls back to sc_error when both
                // pass.
                !dic.shoppingCart.isCartPickable() ->
                    getString(R.string.sc_pickup_unavailable_message)
                else ->
                    getString(R.string.sc_error)
            }

            else -> getString(R.string.sc_error)
        }
    }

    override fun checkDeliveryLimit() {
        // No view yet, so there is no label to fill; the host check is skipped.
        if (minDeliveryWarning == null) {
            return
        }
        // The completion may arrive after the fragment is detached, hence the fresh context read.
        listener?.deliveryCheckForEmptyCart { result, error ->
            val currentContext = context
            val orderMinPrice = result?.orderMinPrice
            // A missing context or missing minimum resets to the -1 sentinel and clears the text,
            // which also hides the label through updateMinDeliveryLabel.
            if(currentContext == null || orderMinPrice == null){
                currentMinDeliveryCost = MIN_DELIVERY_COST_INVALID
                minDeliveryWarning?.text = null
            }
            else{
                currentMinDeliveryCost = orderMinPrice
                // The same formatted limit message provideDisabledErrorText produces for the city
                // minimum, here built from the server's order minimum.
                minDeliveryWarning?.text = String.format(
                    Locale.getDefault(),
                    currentContext.getString(R.string.sc_delivery_limit_error),
                    AppUtils.formatPrice(orderMinPrice, currentContext)
                )
            }
            // Runs on both branches so visibility always follows the new minimum.
            updateMinDeliveryLabel()
        }
    }

    /**
     * Any frame other than delivery gets the pickup title.
     */
    override fun provideBtnText(frameId: Int): Int =
        if (frameId == R.id.cartDelivery) R.string.nav_drawer_delivery else R.string.sc_pickup_title

    override fun onCityChanged() {
        // Drops the previous city's minimum so it cannot block delivery until checkDeliveryLimit
        // fetches the new one.
        currentMinDeliveryCost = MIN_DELIVERY_COST_INVALID
        minDeliveryWarning?.text = null
    }

    private fun togglePriceVisibility(visible: Boolean){
        // false shows the progress bar and hides the price; true does the opposite.
        totalCostCalculatingProgressBar?.visibility = if (!visible) View.VISIBLE else View.GONE
        cartTotalCostView?.visibility = if (!visible) View.GONE else View.VISIBLE
    }

    private fun updateMinDeliveryLabel(){
        // Shown only when the total is below the minimum; with the -1 sentinel it is always
        // hidden.
        minDeliveryWarning?.visibility =  if (cartTotalCost < currentMinDeliveryCost) View.VISIBLE else View.GONE
    }

    private fun isCartDeliverable(): Boolean {
        // The first failing check decides. Gifts count only when their countInCart is above 0, and
        // a product with a null delivery flag does not block.
        return when {
            // empty cart is not deliverable
            dic.shoppingCart.cartContentAndOfferProductIds.isEmpty() -> false
            // validate gifts stock
            dic.shoppingCart.personalGifts.value.orEmpty().any { (it.gift?.countInCart ?: 0) > 0 && it.product?.isDelivery == false} -> false
            // validate product stock
            dic.shoppingCart.currentCartContent.value.any { !it.isDelivery } -> false
            // validate promo stock
            dic.shoppingCart.specialOffers.value.orEmpty().any { promo ->
                promo.selectedProducts.any { it.productObject?.isDelivery == false }
            } -> false
            else -> true
        }
    }


    private fun checkPromoCode(promoCode: String) {
        // An empty code shows a toast and makes no network call.
        if (promoCode.isEmpty()) {
            Toast.makeText(context, R.string.order_reg_enter_promo_code, Toast.LENGTH_SHORT).show()
            return
        }
        // Nothing happens when the listener or its network layer is null.
        listener?.netLayer?.also {
            dic.shoppingCart.checkPromo(promoCode, it)
        }
    }

    private fun hideKeyboard() {
        // Uses the root view's window token; without a view the call does nothing.
        this.view?.let {
            ContextCompat.getSystemService(it.context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    internal fun onClearPromoCodeClicked() {
        listener?.netLayer?.also {
            dic.shoppingCart.clearPromoCode(it)
        }
    }

    private fun initUI(v: View) {
        // Without a context every view field stays null, which the null-safe calls elsewhere
        // tolerate.
        val context = context ?: return

        promoCodeContainer = v.findViewById(R.id.promoCodeContainer)
        promoCodeEdT = v.findViewById(R.id.promoCode)
        promoCodeCheck = v.findViewById(R.id.promoCodeCheck)
        bottomContainer = v.findViewById(R.id.bottom_container)
        // Adds the navigation bar estimate to the existing bottom padding, e.g. 16 + 60 gives 76.
        val navHeight = getNavbarHeight(v)
        bottomContainer?.apply {
            setPadding(
                paddingLeft,
                (bottomContainer?.paddingTop ?: 0),
                paddingRight,
                navHeight + (bottomContainer?.paddingBottom ?: 0)
            )
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the intrinsic size
        // is set first.
        val clearPromoCodeDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shopping_cart_clear_ic)?.apply {
            this.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
        }
        promoCodeEdT?.setCompoundDrawables(null, null, clearPromoCodeDrawable, null)
        promoCodeEdT?.let {
            // The clear action routes to onClearPromoCodeClicked, which asks the shopping cart to
            // clear the promo over the network layer.
            it.makeClearableEditText(null, this::onClearPromoCodeClicked)
        }

        promoCodeCheck?.setOnClickListener {
            // The code is checked before the keyboard is hidden; an empty field ends with the
            // toast from checkPromoCode.
            checkPromoCode(promoCodeEdT?.text.toString())
            promoCodeEdT?.showSoftInputOnFocus = true
            hideKeyboard()
        }

        shoppingCartRecyclerView = v.findViewById(R.id.cartProductsList)
        shoppingCartRecyclerView?.layoutManager = CustomLinearLayoutManager(context)

        cartAdapter = ShoppingCartAdapter(object : ShoppingCartAdapter.ShoppingCartAdapterDelegate {

            override val layoutInflater: LayoutInflater
                get() = this@CartFragment.layoutInflater

            override fun showProductModalDialog(product: Product) {
                ProductModalPresentationDialog.showDialog(this@CartFragment, product)
            }

            // Both this callback and setToCart pass the count straight to the host with the same
            // cart-screen event source.
            override fun addToCart(product: Product, increment: Int) {
                val source = EventSource(EventScreen.FROM_CART, ViewType.BUTTON, null)
                this@CartFragment.listener?.setProductToCart(product, increment, source)
            }

            override fun setToCart(product: Product, decrement: Int) {
                val source = EventSource(EventScreen.FROM_CART, ViewType.BUTTON, null)
                this@CartFragment.listener?.setProductToCart(product, decrement, source)
            }

            override fun toggleRecommendation(recommendation: Recommendation) =
                viewModel.toggleRecommendation(recommendation)

            override fun setGiftToCart(giftId: Long, count: Int) {
                dataSource.setGiftToCart(giftId, count)
            }

            override fun clearCart() {
                showClearCartDialog()
            }

            // promo
            override fun checkPromo(promo: Promotion) {
                // Toggles the promotion, then recalculates because the total depends on the
                // selection.
                viewModel.togglePromo(promo)
                calculate()
            }

            override fun onPromoTapped(promo: Promotion) {
                // Buttons are refreshed at once, before the new total arrives.
                updateDeliveryAndSelfCateringButtons()
                calculate()
            }

            override fun addComplectation(complectation: Complectation) {
                viewModel.addComplectation(complectation)
            }

            override fun removeComplectation(complectation: Complectation) {
                viewModel.removeComplectation(complectation)
            }

            override fun clearComplectation(complectation: Complectation) {
                viewModel.clearComplectation(complectation)
            }

            override fun togglePaidComplectationSelection() {
                // Goes straight to the shared complectation controller rather than through the
                // view model.
                AppModule.appDic.shoppingCart.complectationController.togglePaidSection()
            }

            override fun showComplectationInfo() {
                CommonDialogFragment.showDialogForResult(
                    requestKey = COMPLECTAION_INFO_DIALOG_REQUEST,
                    resultListener = this@CartFragment,
                    titleRes = null,
                    messageRes = R.string.shopping_cart__complectation_dialog__description,
                    actions = listOf(DialogAction(R.string.shopping_cart__complectation_dialog__ok_button, DialogAction.ButtonRole.POSITIVE))
                )
            }

        })

        shoppingCartRecyclerView?.adapter = cartAdapter

        // bottom
        cartTotalCostView = v.findViewById(R.id.cartTotalCostView)
        // Bottom views are bound last; until then the collectors' null-safe calls skip them.
        deviceOffline = v.findViewById(R.id.deviceOffline)
        costContainer = v.findViewById(R.id.cartTotalCost)
        minDeliveryWarning = v.findViewById(R.id.minDeliveryWarning)
        cartIsEmptyLayout = v.findViewById(R.id.sc_is_empty_layout)
        totalCostCalculatingProgressBar = v.findViewById(R.id.cart_total_calculating)
    }

    private fun getNavbarHeight(view: View): Int {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val res = Resources.getSystem()
        val dm = res.displayMetrics
        val screenHeight = dm.heightPixels
        // Half of the gap between the full screen height and the bottom of the visible frame, e.g.
        // (2400 - 2280) / 2 = 60 pixels.
        return (screenHeight - r.bottom) / 2
    }

    private fun showClearCartDialog() {
        // An empty cart gets no confirmation dialog.
        if (dic.shoppingCart.currentCartContent.value.isEmpty()) return
        CommonDialogFragment.showDialogForResult(
            requestKey = CLEAR_CART_DIALOG_REQUEST,
            resultListener = this,
            titleRes = R.string.dialog_attention,
            messageRes = R.string.sc_clear_cart_ask_dialog,
            actions = listOf(
                DialogAction(R.string.dialog_cancel, DialogAction.ButtonRole.NEGATIVE),
                DialogAction(R.string.dialog_confirm, DialogAction.ButtonRole.POSITIVE)
            )
        )
    }

    fun calculate() {
        // Works only while the end drawer is open. It resets the cost with the -1 sentinel, asks
        // the host to compute, and shows the progress bar until a non-negative total arrives.
        if (isFragmentResumed) {
            dic.shoppingCart.updateCartCost(MIN_DELIVERY_COST_INVALID)
            listener?.calculate()
            togglePriceVisibility(false)
        }
    }

    internal fun updateDeliveryAndSelfCateringButtons() {
        (context)?.let {
            try {
                RoundedButtonFrag.toggle(childFragmentManager, it, R.id.cartDelivery, canDeliver())
                RoundedButtonFrag.toggle(childFragmentManager, it, R.id.cartSelfCatering, canSelfCater())
            } catch (e: IllegalStateException) { }
        }
    }

    private fun refreshContent() {
        // Recalculation and the minimum-delivery fetch both start here and finish asynchronously.
        calculate()
        checkDeliveryLimit()

        promoCodeContainer?.let {
            val city = listener?.provideCurrentCity()
            val hasPromocdes = city?.hasPromocodes ?: false

            // The promo row is shown only for a city flagged with promo codes; a missing city
            // hides it.
            it.visibility = if (hasPromocdes) View.VISIBLE else View.GONE
        }
        deviceOffline?.visibility = if (dic.network.connectionStateMonitor.isNetworkAvailable) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Sentinel for an unknown minimum or an unknown cost. Any non-negative total compares at
         * or above it, and updateTotalCost discards it as negative.
         */
        private const val MIN_DELIVERY_COST_INVALID = -1F
        private const val CLEAR_CART_DIALOG_REQUEST = "clea_cart_dialog_request"
        private const val COMPLECTAION_INFO_DIALOG_REQUEST = "complectation_info_dialog_request"
        private const val COMPLECTAION_WARNING_DIALOG_REQUEST = "complectation_warning_dialog_request"
        private const val COMPLECTAION_WARNING_DIALOG_FRAMEID_KEY = "complectation_warning_dialog_request_fidk"
    }
}
