/*
 * Handles the results of REST calls through the RESTClientViewImpl callbacks and turns them into
 * cart, database and screen updates. The host screen is reached only through a weakly held
 * Listener, so every UI step does nothing once that host is gone. Cart and data work goes through
 * the container from AppModule and does not depend on the host. The largest path,
 * processCalculatedOrder, merges a server-calculated order into the local cart and waits for
 * product lookups to finish before it publishes the merged lists. Cart errors end in one of two
 * dialogs, and order submission results lead to Google Pay, online card payment or an order fetch.
 */
package ru.zalririx.sushiwok.ui

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.zalririx.sushiwok.NotificationCenter
import ru.zalririx.sushiwok.OrderDeliveryNotAvailable
import ru.zalririx.sushiwok.OrderNotDelivery
import ru.zalririx.sushiwok.OrderNotFoundProduct
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ShoppingCartProcessError
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.cart.hasDefaultPaidOrPaidAdded
import ru.zalririx.sushiwok.db.DataLayerInterface
import ru.zalririx.sushiwok.db.domain.ProductGift
import ru.zalririx.sushiwok.db.entities.ProductInCartEntity
import ru.zalririx.sushiwok.di.DIContainerInterface
import ru.zalririx.sushiwok.di.cart.model.Promotion
import ru.zalririx.sushiwok.di.cart.model.Recommendation
import ru.zalririx.sushiwok.domain.shoppingCart.Complectation
import ru.zalririx.sushiwok.enums.MapState
import ru.zalririx.sushiwok.enums.OrderType
import ru.zalririx.sushiwok.enums.PaymentType
import ru.zalririx.sushiwok.extensions.Dispatching
import ru.zalririx.sushiwok.model.ApplicationInfo
import ru.zalririx.sushiwok.model.Banner
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.DeliveryConditions
import ru.zalririx.sushiwok.model.DeliveryZone
import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.model.OrderCalculated
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.model.SuggestGeocode
import ru.zalririx.sushiwok.model.UserBonuses
import ru.zalririx.sushiwok.net.RESTClient
import ru.zalririx.sushiwok.net.RESTClientViewImpl
import ru.zalririx.sushiwok.ui.core.BaseCompatActivity
import ru.zalririx.sushiwok.ui.dialogs.ShoppingCartErrorDialog
import ru.zalririx.sushiwok.ui.dialogs.StopListDialog
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener
import ru.zalririx.sushiwok.ui.fragments.order.search.AddressSearchFragment
import ru.zalririx.sushiwok.ui.interfaces.OrderFragmentInterface
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.PreferencesManager

/**
 * Takes its host as a Listener but keeps only a weak reference to it, so the delegate never keeps
 * an activity alive.
 */
class NetworkMainDelegate(listener: Listener) : RESTClientViewImpl() {

    /**
     * Every call that goes through listener becomes a no-op after the host has been collected.
     */
    private val weakListener = WeakReference(listener)

    private val listener: Listener?
        get() = weakListener.get()

    /**
     * Fragments are looked up by tag through this manager, so a null host means those lookups find
     * nothing.
     */
    private val fragmentManager: FragmentManager?
        get() = listener?.getFragManager()

    /**
     * Non-null only when the host itself is a FragmentActivity, and both dialogs and the snackbar
     * need that.
     */
    private val activity: FragmentActivity?
        get() = listener as? FragmentActivity

    /**
     * Points at the snackbar while it is on screen, so authorize does not stack a second one.
     */
    private var snackbarRef: WeakReference<Snackbar>? = null

    private var prefs: PreferencesManager? = PreferencesManager.instance(AppModule.appContext)

    private val dic: DIContainerInterface by lazy { AppModule.appDic }

    private val dataSource: DataLayerInterface
        get() = dic.dataLayer

    /**
     * Uses the host as the context when it is one, and otherwise falls back to the application
     * context.
     */
    override val context: Context
        get() = listener as? Context ?: AppModule.appContext

    // MARK: - HTTPError

    override fun authorize() {
        // Runs when the server reports the user as unauthorized.
        Logger.warn(null, "unauthorized", null)
        // While a snackbar is still referenced, the method returns before clearing the token
        // again.
        if (snackbarRef?.get() != null) {
            // prevent spamming
            return
        }
        // The token is cleared even when there is no activity to show the prompt in.
        dic.appInfo.authToken = null
        val activity = activity ?: return
        // The snackbar needs a view with id coordinatorLayout in the activity's layout.
        snackbarRef = WeakReference(
            Snackbar.make(
                activity.findViewById<View>(R.id.coordinatorLayout),
                R.string.common_phone_confirmation_needed_label,
                Snackbar.LENGTH_LONG
            ).setAction(android.R.string.ok) {
                // Drops the reference before starting authorization, so a later unauthorized
                // response can prompt again.
                snackbarRef = null
                listener?.showAuthorizationFlow()
            }.also { it.show() }
        )
    }

    override fun resetUserData() {
        listener?.resetUserData()
    }

    // MARK: - Delivery Zones

    override fun saveDeliveryZones(zones: MutableList<DeliveryZone>?) {
        listener?.saveDeliveryZones(zones)
    }

    // MARK: - Orders

    override fun processOrderSentResult(status: Int?, orderHash: String?, paymentType: String?, orderTypeId: Int) {
        // Only status -1 is acted on, and any other status or null returns without doing anything.
        if (status != null && status == -1) {
            var handledPayment = false

            when {
                // Google Pay first needs a gateway merchant id, and that result comes back through
                // updateGatewayMerchantId.
                TextUtils.equals(paymentType, PaymentType.GOOGLE_PAY.rawValue) -> {
                    handledPayment = true
                    listener?.provideRestClient()?.getGatewayMerchantId(orderHash)
                }
                TextUtils.equals(paymentType, PaymentType.CARD_ONLINE.rawValue) -> {
                    handledPayment = true
                    // For online card payment the URL result arrives later in
                    // processOnlinePaymentURL.
                    listener?.provideRestClient()?.getOnlinePaymentURL(orderHash, "https://www.regtranssuccess.ru")
                }
            }
            // Any other payment type goes straight to fetching the order and clearing the cart. If
            // orderHash is null, nothing happens.
            if (!handledPayment && orderHash != null) {
                requestOrderDetails(orderHash)
            }
        }
    }

    override fun updateGatewayMerchantId(merchantId: String?, orderHash: String) {
        listener?.updateGatewayMerchantId(merchantId, orderHash)
    }

    /**
     * Requests the sent order, which comes back through processOrderFromHistory, and empties the
     * local gifts and cart without waiting for that response.
     */
    private fun requestOrderDetails(orderHash: String) {
        // clear cart content
        listener?.provideRestClient()?.getSingleOrder(orderHash)
        dataSource.resetGifts()
        dic.shoppingCart.clearCart()
    }

    override fun processNewOrdersList(orders: List<Order>?) {
        // Null is passed on as an empty list rather than skipped.
        dataSource.processNewOrders(orders ?: emptyList())
    }

    override fun processOrderFromHistory(sentOrder: Order?) {
        sentOrder?.let { ord -> listener?.showPostOrderFragment(ord) }
    }

    override fun processFavorites(favorites: List<Long>?) {
        // Ids are only ever marked as starred here, and products outside the list keep whatever
        // flag they already had.
        val starredIds = favorites ?: return
        // Reads and writes the products off the calling thread through Dispatching.globalAsync.
        Dispatching.globalAsync {
            dataSource.getProductsInIdList(starredIds) {
                it.forEach { p -> p.isStarred = true }
                dataSource.updateProducts(it)
            }
        }
    }

    /**
     * Merges a server-calculated order into cart state. It updates the total, complectations, item
     * prices, discount, offers, recommendations and gifts, and it only publishes the merged lists
     * once their products are loaded.
     */
    override fun processCalculatedOrder(order: OrderCalculated?) {
        if (order == null) return

        // The total goes to the order fragment when it is attached, and otherwise to the cart
        // cost.
        val ofi = this.fragmentManager?.findFragmentByTag("ru.zalririx.sushiwok.ui.fragments.order.OrderFragment") as? OrderFragmentInterface
        if (ofi != null) {
            ofi.updateTotalCost(order.total)
        }
        else {
            dic.shoppingCart.updateCartCost(order.total)
        }

        val currentComplectations = dic.shoppingCart.complectationController.complectations

        // Server entries with max 0 become free complectations, and the rest become paid ones with
        // their max, defaulting to 0 when it is missing.
        val freeComplectations = (order.complectations?.filter { it.max == 0 }?.map { Complectation(it.id, it.quantity, 0, null, true) }) ?: emptyList()
        val paidComplectations = (order.complectations?.filter { it.max != 0 }?.map { Complectation(it.id, it.quantity, it.max ?: 0, null, false) }) ?: emptyList()
        val possibleComplectations = paidComplectations.map { Complectation(it.id, it.quantity, 0, null, false)}
        // The map is keyed by id plus isPaid. When two built entries share a key, the one later in
        // the concatenation is kept.
        val complectations = (freeComplectations + paidComplectations + possibleComplectations)
                .associateBy { Pair(it.id, it.isPaid) }.toMutableMap()

        val updatedComplectations = mutableListOf<Complectation>()
        // Local complectations the server no longer returns are dropped. Matched ones keep their
        // local fields but take id, quantity, max and defaultPaid from the server.
        for (current in currentComplectations) {
            val new = complectations.remove(Pair(current.id, current.isPaid))
            if (new != null) {
                // A free complectation whose quantity changed on the server takes that quantity as
                // its count. Otherwise the count chosen locally is kept.
                val count = if (new.isFree && new.quantity != current.quantity) {
                    new.quantity
                }
                else {
                    current.currentCount
                }
                updatedComplectations.add(current.copy(id = new.id, quantity = new.quantity,
                        max = new.max, defaultPaid = new.defaultPaid, currentCount = count))
            }
        }

        // Server entries that had no local match are appended after the kept ones.
        updatedComplectations.addAll(complectations.values)

        // Determine current count of complectations
        for ((i, complectation) in updatedComplectations.withIndex()) {
            if (complectation.isFree) {
                // we've already updated it
                continue
            }
            // A non-free complectation's count is taken from the order lines. For example, an
            // order line with productId 7 and qty 2 gives complectation 7 a count of 2, and no
            // line gives 0.
            val foundInOrderComplectation = order.items.find { it.productId == complectation.id }
            val orderedComplectationCount = foundInOrderComplectation?.qty ?: 0
            val updatedComplectation = complectation.copy(currentCount = orderedComplectationCount)

            updatedComplectations[i] = updatedComplectation
        }

        // Discount

        dic.shoppingCart.updateDiscount(order.phoneBonuses?.discount ?: 0)

        // Determine cart price
        // Useful if price was updated on server
        val cartItemsToUpdate = arrayListOf<ProductInCartEntity>()
        // Matches each cart row to an order line by product id and the exact topping-to-count map,
        // so the same product with different toppings is priced separately.
        dataSource.getCartContentSingle { items ->
            items.orEmpty().filterNotNull().forEach { item ->
                val productId = item.productId
                val itemToppingsIdsToCount = item.toppingWithCountHashMap()
                val newItem = order.items.find {
                    (it.productId == productId) && (it.toppingsIdsWithCount == itemToppingsIdsToCount)
                }
                if (newItem != null) {
                    // Only rows whose price or old price differ are collected, so unchanged rows
                    // are not rewritten.
                    if (newItem.fullPrice != item.price || newItem.oldFullPrice != item.priceOld) {
                        item.price = newItem.fullPrice
                        item.priceOld = newItem.oldFullPrice
                        cartItemsToUpdate.add(item)
                    }
                }
            }
            // Called even when nothing changed, in which case it gets an empty list.
            dataSource.updateCartContent(cartItemsToUpdate)
        }

        // Promos
        dic.shoppingCart.handlePromo(order)

        // A missing phoneBonuses or gift list gives an empty gift list.
        val gifts = order.phoneBonuses?.personalGifts
                ?.map { ProductGift.fromApi(it) }
                ?: emptyList()

        val currentRecommendations = dic.shoppingCart.recommendations.value ?: emptyList<Recommendation>()

        val newRecommendations = order.recommendations.map {
            Recommendation.createFromApi(it)
        }

        // Same merge as for complectations. Local recommendations missing from the response are
        // removed, matched ones are updated in place through updatePromoIfNeeded, and new ones are
        // appended.
        val newRecommendationsMap = newRecommendations.associateBy { it.id }.toMutableMap()
        val updatedRecommendations = mutableListOf<Recommendation>()
        for (current in currentRecommendations) {
            val new = newRecommendationsMap.remove(current.id)
            if (new != null) {
                updatedRecommendations.add(current.updatePromoIfNeeded(new))
            }
        }

        updatedRecommendations.addAll(newRecommendationsMap.values)

        val currentSpecialOffers = dic.shoppingCart.specialOffers.value ?: emptyList<Promotion>()

        val newSpecialOffers = order.specialOffers.map {
            Promotion.createFromApi(it)
        }

        // Special offers are merged by id in the same way as recommendations.
        val newSpecialOffersMap = newSpecialOffers.associateBy { it.id }.toMutableMap()
        val updatedSpecialOffers = mutableListOf<Promotion>()
        for (current in currentSpecialOffers) {
            val new = newSpecialOffersMap.remove(current.id)
            if (new != null) {
                updatedSpecialOffers.add(current.updatePromoIfNeeded(new))
            }
        }

        updatedSpecialOffers.addAll(newSpecialOffersMap.values)

        // Gathers every product id referenced by offers, recommendations and complectations, so
        // one database lookup serves all three.
        val promoProductIds = updatedSpecialOffers.map { it.productIds }.flatten().toMutableList()
        promoProductIds += updatedRecommendations.map { it.getProductIds() }.flatten().toMutableList()
        promoProductIds += updatedComplectations.map { it.id }.toMutableList()

        // Publishing is wrapped so it can run either after the product lookup or right away when
        // there is nothing to look up.
        val runnable = Runnable {
            dic.shoppingCart.updateSpecialOffers(updatedSpecialOffers)
            dic.shoppingCart.updateRecommendations(updatedRecommendations)
            dic.shoppingCart.updatePersonalGifts(gifts)

            // Recalculate the cart when the active promos have changed
            if (!Promotion.compareLists(currentSpecialOffers, updatedSpecialOffers)) {
                // Recalculates only if the offer list differs from the one held before this
                // response, and only when the host supplies a net layer.
                listener?.netLayer?.let { NL ->
                    dic.shoppingCart.calculate(NL)
                }
            }

            // Complectations are published last, with a flag computed from the final list.
            val hasDefaultPaidOrPaidAdded = updatedComplectations.hasDefaultPaidOrPaidAdded()
            dic.shoppingCart.complectationController.updateComplectations(hasDefaultPaidOrPaidAdded, updatedComplectations)
        }

        // With no ids the lookup is skipped, and the lists are published without product
        // references.
        if (promoProductIds.isNotEmpty()) {
            dataSource.getProductsInIdList(promoProductIds) {
                val productsMap = it.associateBy { p -> p.id }

                // Fill offers with associated products
                updatedSpecialOffers.forEach { offer ->
                    offer.setProductReferences(productsMap)
                }

                updatedRecommendations.forEach { recommendation ->
                    recommendation.setProductReferences(productsMap)
                }

                // Complectations whose product is not in the database are removed first, because
                // getValue below throws for a missing key.
                updatedComplectations.removeAll { complectation ->
                    !productsMap.containsKey(complectation.id)
                }

                updatedComplectations.forEach { complectation ->
                    complectation.product = productsMap.getValue(complectation.id)
                }

                // Publishing happens inside the lookup callback, so subscribers only see offers
                // and complectations after their products have been attached.
                runnable.run()
            }
        }
        else {
            runnable.run()
        }
    }

    /**
     * Any non-null conditions mark the current city as allowing minimum-delivery carts. The
     * contents of the conditions are not read.
     */
    fun processPaymentTypes(conditions: DeliveryConditions?) {
        if (conditions != null) {
            listener?.provideCurrentCity()?.run {
                isMinDeliveryCartAvailable = true
            }
        }
    }

    override fun processShoppingCartError(error: ShoppingCartProcessError?) {
        (fragmentManager?.findFragmentByTag("ru.zalririx.sushiwok.ui.fragments.order.OrderFragment") as? OrderFragmentInterface)?.let {
            it.setBlockAfterOrderSent(false)
            it.updateSendOrderBtn()
        }

        showShoppingCartErrorDialog(error)
    }

    /**
     * Shows a stop-list dialog when the error carries stopped products, and otherwise an error
     * dialog whose buttons depend on the error type.
     */
    private fun showShoppingCartErrorDialog(error: ShoppingCartProcessError?) {
        // actions
        var actions: List<DialogAction> = listOf(DialogAction(R.string.dialog_confirm, DialogAction.ButtonRole.POSITIVE))
        if ((error is OrderDeliveryNotAvailable) || (error is OrderNotDelivery) || (error is OrderNotFoundProduct)) {
            // Stopped products are read from OrderDeliveryNotAvailable first and then from
            // OrderNotFoundProduct. OrderNotDelivery carries none.
            var stopListedProducts: List<Long>? = (error as? OrderDeliveryNotAvailable)?.stoppedProducts
            if (stopListedProducts == null) {
                stopListedProducts = (error as? OrderNotFoundProduct)?.stoppedProducts
            }

            if (stopListedProducts != null && stopListedProducts.isNotEmpty()) {
                showStopListDialog(stopListedProducts)
                return
            }

            // Возможно доставка на указанный адрес недоступна
            // Предложить изменить адрес доставки или оформить самовывоз
            if (error !is OrderNotFoundProduct) actions = if (dic.shoppingCart.isCartPickable()) {
                listOf(DialogAction(R.string.sc_dialog_other_address, DialogAction.ButtonRole.NEUTRAL),
                        DialogAction(R.string.sc_pickup_title, DialogAction.ButtonRole.NEUTRAL))
            } else {
                listOf(DialogAction(R.string.sc_dialog_other_address, DialogAction.ButtonRole.NEUTRAL))
            }
        }

        val activity = activity ?: return
        // Nothing is shown unless the activity is a BaseCompatActivity that also implements
        // OnFragmentResultListener.
        val resultListener = (activity as? BaseCompatActivity) as? OnFragmentResultListener ?: return
        ShoppingCartErrorDialog.showDialogForResult(
                resultListener = resultListener,
                titleRes = R.string.dialog_attention,
                error = error ?: OrderNotDelivery,
                context = activity,
                actions = actions)
    }

    /**
     * Loads the stopped products from the database and shows them with change and confirm buttons.
     * The result comes back under the key "stop_dialog_request".
     */
    private fun showStopListDialog(stopListedProducts: List<Long>) {
        dataSource.getProductsInIdList(stopListedProducts) {
            StopListDialog.showDialogForResult(
                    requestKey = "stop_dialog_request",
                    resultListener = (activity as? BaseCompatActivity) as? OnFragmentResultListener,
                    stoppedProducts = it,
                    actions = listOf(
                            DialogAction(R.string.dialog_change, DialogAction.ButtonRole.NEGATIVE,
                                    customStyleId = R.style.ThemeOverlay_App_Dialog_Button_Outlined),
                            DialogAction(R.string.dialog_confirm, DialogAction.ButtonRole.POSITIVE,
                                    customStyleId = R.style.ThemeOverlay_App_Dialog_Button_Outlined)))
        }
    }

    override fun processNotSelfCatering(stoppedProductsIds: MutableList<Long>?, store: Store) {
        // A null id list ends the call, and no dialog is shown.
        stoppedProductsIds ?: return
        Logger.debug(null, "processNotSelfCatering", null)
        showStopListDialog(stoppedProductsIds)
    }

    override fun processSelfCateringSuccess(store: Store) {
        // Replaces the top fragment with the order screen for pickup from the given store. Any
        // exception from either step is caught and dropped.
        try {
            listener?.popLastFragment()
            listener?.showOrderFragment(OrderType.SELF_CATERING, store)
        } catch (ignored: Exception) {
        }
    }

    override fun processOnlinePaymentURL(url: String?, orderHash: String) {
        // The total passed to the dialog is the cart plus delivery cost, converted to Float.
        listener?.showCardOnlineDialog(url, orderHash, dic.shoppingCart.cartPlusDeliveryCost.toFloat())
    }

    override fun processApplicationInfo(appInfo: ApplicationInfo?) {
        appInfo ?: return
        listener?.processAppInfo(appInfo)
    }

    override fun processSuggestGeo(addressList: List<SuggestGeocode>?) {
        addressList ?: return
        // If the address search fragment is not attached under this tag, the suggestions are
        // discarded.
        val fragment = this.fragmentManager?.findFragmentByTag("ru.zalririx.sushiwok.ui.fragments.AddressSearchFragment") as? AddressSearchFragment
        Logger.debug(null, addressList.toString(), null)
        fragment?.processSuggestList(addressList)
    }

    override fun processUserBonuses(userBonuses: UserBonuses?) {
        // Null bonuses reset state: no gifts, has-card false and discount 0.
        val gifts = userBonuses?.products?.map { g -> ProductGift.fromApi(g) } ?: emptyList()
        prefs?.setHasCard(userBonuses?.has_card ?: false)
        dic.shoppingCart.updatePersonalGifts(gifts)
        dic.shoppingCart.updateDiscount(userBonuses?.discount ?: 0)
        listener?.processUserBonuses(userBonuses)
        // The notification is posted after the cart and host have been updated, so observers read
        // the new gifts and discount.
        NotificationCenter.post(NotificationCenter.promoCodeDidUpdate, null)
    }

    override fun processBannerSlides(banner: Banner?) {
        listener?.processBannerSlides(banner)
    }

    override fun processGooglePayResult(status: Boolean) {
        Logger.debug(null, "google pay status = $status", null)
        listener?.processGooglePayResult(status)
    }

    /**
     * Implemented by the host screen. The delegate reaches UI, fragments, the REST client and the
     * current city only through these members.
     */
    interface Listener {
        fun showAuthorizationFlow()
        fun saveDeliveryZones(zones: List<DeliveryZone>?)
        fun popLastFragment()
        fun showOrderFragment(orderType: OrderType, store: Store?)
        fun showMapsFragment(mapState: MapState)
        fun showCardOnlineDialog(url: String?, orderHash: String, totalCost: Float)
        fun removeStoppedProducts(stoppedProductsIds: List<Long>?)
        fun provideRestClient(): RESTClient?
        fun provideCurrentCity(): City?
        fun provideStores(): List<Store>?
        fun provideFullCategoriesList(): List<MenuCategory>
        fun provideDeliveryZones(): List<DeliveryZone>?
        fun updateGatewayMerchantId(id: String?, orderHash: String)
        fun processAppInfo(appInfo: ApplicationInfo)
        fun requestFavoritesProducts()
        fun calculate()
        fun resetUserData()
        fun processUserBonuses(userBonuses: UserBonuses?)
        fun showPostOrderFragment(sentOrder: Order?)
        fun processBannerSlides(banner: Banner?)
        fun processGooglePayResult(status: Boolean)
        fun getFragManager(): FragmentManager?
        val netLayer: RESTClient?
    }

    companion object {
        const val OPEN_MAP_DELAY = 300L
    }
}
