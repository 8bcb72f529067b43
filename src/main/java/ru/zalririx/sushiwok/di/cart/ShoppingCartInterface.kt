/*
 * Contract for the shopping cart. It covers contents, costs, discount, gifts, recommendations,
 * special offers, the pickup or delivery target, order date and promo state. Changing values are
 * exposed as StateFlow or LiveData for observers. Members that take a RESTClient cover the network
 * side, such as calculation and promo checks. The update methods push in data that has already
 * been obtained.
 */
package ru.zalririx.sushiwok.di.cart

import androidx.lifecycle.LiveData

import java.math.BigDecimal
import java.util.Calendar

import kotlinx.coroutines.flow.StateFlow

import ru.zalririx.sushiwok.cart.ComplectationController
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.db.domain.ProductGift
import ru.zalririx.sushiwok.di.cart.model.Discount
import ru.zalririx.sushiwok.di.cart.model.Promotion
import ru.zalririx.sushiwok.di.cart.model.Recommendation
import ru.zalririx.sushiwok.model.DeliveryConditions
import ru.zalririx.sushiwok.model.OrderCalculated
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.cartoffer.GiftSelected
import ru.zalririx.sushiwok.net.RESTClient

interface ShoppingCartInterface {
    val cartCost: BigDecimal
    val cartCostFlow: StateFlow<BigDecimal>
    val cartContentAndOfferProductIds : List<Long>
    /**
     * Null means no target, and CartTarget.decode also yields null for stored data that fails its
     * checks.
     */
    var cartTarget: CartTarget?

    fun clearCart()
    fun clearCartTarget()
    fun isCartPickable(): Boolean

    fun updateCartCost(value: Float)
    /**
     * Suspending overload; the other clearPromoCode takes a RESTClient instead.
     */
    suspend fun clearPromoCode()


    val currentCartContent: StateFlow<List<Product>>
    val complectationController: ComplectationController
    val discountFlow: StateFlow<Discount>
    val productIdsInOffer: List<Long>
    val selectedProductsInOffers: List<GiftSelected>
    val declinedOfferIds: List<Long>
    val deliveryConditions: LiveData<DeliveryConditions?>
    fun updateDeliveryConditions(conditions: DeliveryConditions?)

    fun calculate(networkLayer: RESTClient)
    fun updateRecommendations(recommendations: List<Recommendation>)
    val recommendations: LiveData<List<Recommendation>>

    fun toggleRecommendation(recommendation: Recommendation)
    fun togglePromo(promo: Promotion)
    fun updateSpecialOffers(list: List<Promotion>)
    val specialOffers: LiveData<List<Promotion>>
    var currentStopList: Set<Long>


    var deliveryCost: BigDecimal
    val cartPlusDeliveryCost: BigDecimal
    val promocodeResult: PromoCodeCheckResult?
    val uiPromoCodeResult: LiveData<UiPromoCodeResult>
    fun clearPromoCode(networkLayer: RESTClient)
    fun handlePromo(order: OrderCalculated)
    /**
     * Unlike PromoCodeChecker's methods of the same name, which only set state, these take the
     * RESTClient as well.
     */
    fun checkPromo(code: String, networkLayer: RESTClient)
    fun revalidatePromoCode(networkLayer: RESTClient)
    val orderDateString: String?
    var orderDate: Calendar?
    fun updatePersonalGifts(gifts: List<ProductGift>)
    val personalGifts: LiveData<List<GiftAndProductDto>>

    fun updateDiscount(value: Int?)
}
