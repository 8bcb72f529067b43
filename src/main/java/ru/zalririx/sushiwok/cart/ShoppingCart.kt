package ru.zalririx.sushiwok.cart

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.zalririx.analytics.AnalyticsLogger
import ru.zalririx.analytics.events.AddToCartEvent
import ru.zalririx.analytics.events.EventScreen
import ru.zalririx.analytics.events.EventSource
import ru.zalririx.analytics.events.RemoveFromCartEvent
import ru.zalririx.analytics.events.ViewType
import ru.zalririx.sushiwok.analytics.addDefaultCity
import ru.zalririx.sushiwok.analytics.toEcommerceProduct
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.DataLayerInterface
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.db.domain.ProductGift
import ru.zalririx.sushiwok.db.repo.ProductGiftRepo
import ru.zalririx.sushiwok.di.cart.CartTarget
import ru.zalririx.sushiwok.di.cart.OnPromoCodeChecked
import ru.zalririx.sushiwok.di.cart.PromoCodeCheckResult
import ru.zalririx.sushiwok.di.cart.PromoCodeChecker
import ru.zalririx.sushiwok.di.cart.ShoppingCartInterface
import ru.zalririx.sushiwok.di.cart.UiPromoCodeResult
import ru.zalririx.sushiwok.di.cart.model.Discount
import ru.zalririx.sushiwok.di.cart.model.Promotion
import ru.zalririx.sushiwok.di.cart.model.Recommendation
import ru.zalririx.sushiwok.di.preferencesmanager.PreferenceManagerInterface
import ru.zalririx.sushiwok.extensions.DateUtil
import ru.zalririx.sushiwok.extensions.copyButReplace
import ru.zalririx.sushiwok.model.DeliveryConditions
import ru.zalririx.sushiwok.model.OrderCalculated
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.cartoffer.GiftSelected
import ru.zalririx.sushiwok.net.RESTClient
import ru.zalririx.sushiwok.net.requestBody.CalculateBodyRequest
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.PreferencesManager
import ru.zalririx.sushiwok.util.SingletonHolder

/**
 * Cart state shared through the companion holder. Property initializers run top to bottom, so the
 * init block must stay above currentCartContent, whose eager collector may call
 * complectationController.reset() during construction.
 */
class ShoppingCart(context: Context): ShoppingCartInterface, OnPromoCodeChecked {
    private val dataLayer: DataLayerInterface by lazy {
        AppModule.appDic.dataLayer
    }

    private val prefs: PreferenceManagerInterface by lazy {
        AppModule.appDic.prefManager
    }

    private val productGiftRepo = ProductGiftRepo(context)
    /**
     * SupervisorJob keeps one failed launch from cancelling the other collectors. Main.immediate
     * runs work inline when already on the main thread instead of posting it.
     */
    private val mainDispatcher: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
    private val coroutineScope: CoroutineScope = CoroutineScope(mainDispatcher)

    override val complectationController: ComplectationController

    /**
     * The decoded value is cached in _cartTarget. If decoding yields null, nothing is cached and
     * prefs are read again on the next access.
     */
    override var cartTarget: CartTarget?
        get() = _cartTarget ?: CartTarget.decode(
            prefs.restoreObject(
                clazz = String::class,
                "CART_TARGET"
            )
        ).also {
            _cartTarget = it
        }
        set(value) {
            // Assigning null goes through clearCartTarget, which also empties currentStopList.
            if (value == null) {
                clearCartTarget()
                return
            }
            _cartTarget = value
            prefs.storeObject("CART_TARGET", value)
        }

    private var _cartTarget: CartTarget? = null

    override var orderDate: Calendar? = null

    override fun getOrderDateString(): String? {
        return orderDate?.let {
            mDateParser.format(it.time)
        }
    }

    /**
     * The pattern uses a 24-hour clock with seconds and the app locale.
     */
    private val mDateParser = SimpleDateFormat(
        DATE_TIME_FORMATTER,
        AppModule.appDic.localization.appLocale
    )

    override fun updateCartCost(value: Float) {
        // Called from the main thread, this updates the cost at once. From another thread, the
        // update is posted, so getCartCost() may still return the old value right afterwards.
        coroutineScope.launch {
            _cartCostFlow.value = value.toBigDecimal()
        }
    }

    override fun updateDiscount(value: Int?) {
        coroutineScope.launch {
            // A null discount is stored as 0.
            oldPrefs.updateUserPhoneDiscount(value ?: 0)
        }
    }

    /**
     * The promo code is cleared without a recalculation. Use clearPromoCode(networkLayer) to
     * recalculate.
     */
    override fun clearCart() {
        dataLayer.clearCart()
        clearCartTarget()
        updateCartCost(0F)
        _mutableSpecialOffers.value = ArrayList()
        _deliveryConditions.value = null
        complectationController.reset()
        orderDate = null
        mPromoCodeChecker.clearPromoCode()
    }

    private val _deliveryConditions = MutableLiveData<DeliveryConditions?>()
    override var deliveryConditions: LiveData<DeliveryConditions?> = _deliveryConditions

    override fun updateDeliveryConditions(conditions: DeliveryConditions?) {
        _deliveryConditions.value = conditions
    }

    private val _mutableSpecialOffers = MutableLiveData<MutableList<Promotion>>(mutableListOf())
    override var specialOffers: LiveData<MutableList<Promotion>> = _mutableSpecialOffers

    override fun updateSpecialOffers(list: MutableList<Promotion>) {
        // The list is copied, so later changes to the caller's list do not leak into the LiveData
        // value.
        _mutableSpecialOffers.value = list.toMutableList()
    }

    override fun togglePromo(promo: Promotion) {
        // The toggled deep copy replaces the original in a fresh list, so observers receive a new
        // value and the passed-in promo is not mutated.
        val mTempPromo = promo.deepCopy()
        mTempPromo.togglePromo()
        updateSpecialOffers(
            _mutableSpecialOffers.value?.copyButReplace(promo, mTempPromo) ?: mutableListOf()
        )
    }

    override fun handlePromo(order: OrderCalculated?) {
        mPromoCodeChecker.processPromoForOrder(order)
    }

    override fun checkPromo(code: String, networkLayer: RESTClient) {
        // The code is stored first so that calculate() sends it with the cart.
        mPromoCodeChecker.checkPromo(code)
        calculate(networkLayer)
    }

    override fun revalidatePromoCode(networkLayer: RESTClient) {
        mPromoCodeChecker.revalidatePromoCode()
        calculate(networkLayer)
    }

    private val _mutableRecommendations = MutableLiveData<List<Recommendation>?>(listOf())
    override val recommendations: LiveData<List<Recommendation>?> = _mutableRecommendations

    override fun updateRecommendations(recommendations: List<Recommendation>) {
        _mutableRecommendations.value = recommendations
    }

    override fun updatePersonalGifts(gifts: List<ProductGift>) {
        dataLayer.updateUserGifts(gifts)
    }

    override fun toggleRecommendation(recommendation: Recommendation) {
        val mRec = recommendation.clone().apply {
            this.expandRecommendation()
        }
        _mutableRecommendations.value = _mutableRecommendations.value?.copyButReplace(recommendation, mRec)
    }

    private val oldPrefs: PreferencesManager by lazy {
        PreferencesManager.instance(AppModule.appContext)
    }

    /**
     * Collected eagerly. It reads as a discount of 0 until the preference flow emits.
     */
    override val discountFlow: StateFlow<Discount> = oldPrefs.userPhoneDiscountFlow()
        .map { Discount(value = it) }
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = Discount(value = 0)
        )

    private val _cartCostFlow: MutableStateFlow<BigDecimal> = MutableStateFlow(BigDecimal.ZERO)
    override val cartCostFlow: StateFlow<BigDecimal> = _cartCostFlow.asStateFlow()

    override fun getCartCost(): BigDecimal {
        return _cartCostFlow.value
    }

    override var deliveryCost: BigDecimal = BigDecimal(0)

    override fun getCartPlusDeliveryCost() = getCartCost() + deliveryCost

    override fun clearPromoCode(networkLayer: RESTClient) {
        mPromoCodeChecker.clearPromoCode()
        calculate(networkLayer)
    }

    override suspend fun clearPromoCode() {
        mPromoCodeChecker.clearPromoCode()
        val networkLayer = AppModule.appDic.network
        val cartCurrent = currentCartContent.value
        // With an empty cart, no request is made and only the offers are cleared.
        if (cartCurrent.isEmpty()) {
            // Корзина пуста
            updateSpecialOffers(mutableListOf())
            return
        }
        val mUserPhoneInput = oldPrefs.getUserPhone()
        val calculateBodyRequest = CalculateBodyRequest(
            items = dataLayer.convertProductsForOrder(cartCurrent).orEmpty(),
            bonusPhone = if (mUserPhoneInput != null && mUserPhoneInput.length > 4) {
                mUserPhoneInput
            } else null,
            promoCode = mPromoCodeChecker.promoCode,
            giftSelect = getSelectedProductsInOffers(),
            ruleDecline = getDeclinedOfferIds(),
            deliveryDate = getOrderDateString()
        )
        networkLayer.processCall(
            networkLayer.client.calculate(
                signature = calculateBodyRequest.resolveSignature(),
                calculateRequest = calculateBodyRequest
            )
        )
    }

    // Only gifts that have not expired yet
    override val personalGifts: LiveData<List<GiftAndProductDto>> = productGiftRepo.loadAllGiftsLiveData().map { it
        .filter { dto ->
            val gift = dto.gift ?: return@filter false
            val dateExpiration = gift.dateExpiration
            dateExpiration == null || dateExpiration > DateUtil.now
        }
    }

    private val mPromoCodeChecker = PromoCodeChecker(this)

    private val _uiPromoCodeResult = MutableLiveData<UiPromoCodeResult>()
    override val uiPromoCodeResult: LiveData<UiPromoCodeResult> = _uiPromoCodeResult

    override var currentStopList: MutableSet<Long> = mutableSetOf()

    /**
     * The stop list is tied to the cart target and is emptied together with it.
     */
    override fun clearCartTarget() {
        _cartTarget = null
        prefs.storeObject("CART_TARGET", null)
        currentStopList.clear()
    }

    init {
        // A positive delta adds and logs AddToCartEvent, a negative delta removes and logs
        // RemoveFromCartEvent, and 0 changes nothing. The event is built from the inCart value
        // passed to the callback.
        complectationController = ComplectationController(setToCartProductInteractor = object : SetToCartProductInteractor {
            override fun setProduct(product: Product, delta: Int) {
                val eventScreen = EventSource(EventScreen.FROM_CART, ViewType.BUTTON, null)
                when {
                    delta > 0 -> {
                        dataLayer.setToCart(product, delta) { inCart ->
                            analytics.log(
                                AddToCartEvent().apply {
                                    payload["event_ecommerce"] = Json.encodeToString(product.toEcommerceProduct(AppModule.appDic, inCart))
                                }.withPlace(eventSource = eventScreen).addDefaultCity()
                            )
                        }
                    }
                    delta < 0 -> {
                        dataLayer.setToCart(product, delta) { inCart ->
                            analytics.log(
                                RemoveFromCartEvent().apply {
                                    payload["event_ecommerce"] = Json.encodeToString(product.toEcommerceProduct(AppModule.appDic, inCart))
                                }.withPlace(eventSource = eventScreen).addDefaultCity()
                            )
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Emptying the cart, from any source, also drops the offers and resets complectation as a side
     * effect. Eager sharing starts with an empty list until dataLayer emits.
     */
    override val currentCartContent: StateFlow<List<Product>> = dataLayer.allProducts
        .map { products ->
            if (products.isEmpty()) {
                updateSpecialOffers(mutableListOf())
                complectationController.reset()
            }
            products
        }.stateIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    /**
     * Active offers go to the server as selected items. Inactive ones are reported by id as
     * declined (see getDeclinedOfferIds).
     */
    override fun getSelectedProductsInOffers(): List<GiftSelected> {
        return _mutableSpecialOffers.value?.filter { it.isActive }?.map { it.infoForCalculate() } ?: emptyList()
    }

    override fun getDeclinedOfferIds(): List<Long> {
        return _mutableSpecialOffers.value?.filter { !it.isActive }?.map { it.id } ?: emptyList()
    }

    override fun getProductIdsInOffer(): List<Long> {
        // Flattens to the product id of every gift in every active offer.
        return getSelectedProductsInOffers().flatMap { promo -> promo.gifts.map { it.productId } }
    }

    override fun calculate(networkLayer: RESTClient) {
        val cartCurrent = currentCartContent.value
        if (cartCurrent.isEmpty()) {
            // Корзина пуста
            updateSpecialOffers(mutableListOf())
            return
        }
        networkLayer.calculate(
            bonusPhone = oldPrefs.getUserPhone(),
            items = dataLayer.convertProductsForOrder(cartCurrent).orEmpty().filterNotNull(),
            promoCode = mPromoCodeChecker.promoCode,
            giftsSelected = getSelectedProductsInOffers(),
            giftsDeclined = getDeclinedOfferIds(),
            deliveryDate = getOrderDateString()
        )
    }

    /**
     * Cart product ids followed by offer gift product ids. An id can appear more than once.
     */
    override fun getCartContentAndOfferProductIds(): MutableList<Long> {
        return currentCartContent.value.map { it.id }.toMutableList().also {
            it.addAll(getProductIdsInOffer())
        }
    }

    /**
     * Pickable only when that id list is non-empty and every gift in the cart, cart product and
     * selected offer product allows pickup. Gifts with a count of 0 are skipped. A missing product
     * object does not block pickup.
     */
    override fun isCartPickable(): Boolean {
        if(getCartContentAndOfferProductIds().isEmpty()) return false
        personalGifts.value?.forEach {
            if (it.gift?.countInCart ?: 0 > 0 && it.product?.isPickup == false) {
                Logger.debug(message = "CartFragment::isCartPickable: false")
                return false
            }
        }
        currentCartContent.value.forEach {
            if (!it.isPickup) {
                Logger.debug(message = "CartFragment::isCartPickable: false")
                return false
            }
        }
        specialOffers.value?.forEach { it ->
            it.selectedProducts.forEach { selProd ->
                if (selProd.productObject?.isPickup == false) return false
            }
        }
        Logger.debug(message = "CartFragment::isCartPickable: true")
        return true
    }

    private val analytics: AnalyticsLogger by lazy {
        AppModule.analytics
    }

    override fun getPromocodeResult(): PromoCodeCheckResult? {
        return mPromoCodeChecker.getAppliedPromoCodeResult()
    }

    override fun onPromoCodeCleared() {
        _uiPromoCodeResult.value = UiPromoCodeResult.Cleared
    }

    override fun onPromoCodeChecked(
        showDialog: Boolean,
        promoCodeCheckResult: PromoCodeCheckResult?
    ) {
        _uiPromoCodeResult.value = UiPromoCodeResult.PromoResult(showDialog, promoCodeCheckResult)
    }

    companion object : SingletonHolder<ShoppingCart, Context>(::ShoppingCart) {
        private const val DATE_TIME_FORMATTER = "yyyy-MM-dd HH:mm:ss"
    }
}
