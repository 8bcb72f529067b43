/*
 * Declares the operations the app can request: orders and their pricing, delivery and pickup
 * checks, geocoding, payments, bonuses, favorites, reviews, banners and push handling. Every
 * method returns Unit, so a caller gets results only through a callback parameter where one
 * exists, or through whatever the implementation reports to. The methods that take a callback are
 * deliveryCheck, forwardGeoCode, reverseGeoCode, checkPaymentStatus, getClosestCity and
 * getDeliveryZone.
 */
package ru.zalririx.sushiwok.net

import android.location.Location

import java.io.File

import ru.zalririx.sushiwok.ShoppingCartProcessError
import ru.zalririx.sushiwok.domain.shoppingCart.Complectation
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.DeliveryConditions
import ru.zalririx.sushiwok.model.DeliveryZone
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.ProductForOrder
import ru.zalririx.sushiwok.model.ProductGiftApi
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.model.cartoffer.GiftSelected
import ru.zalririx.sushiwok.net.enums.PaymentStatus
import ru.zalririx.sushiwok.net.response.ClosestCityInfoResponse
import ru.zalririx.sushiwok.net.response.SuggestGeoCodeResponse

interface RESTClient {

    fun getSingleOrder(orderHash: String?)
    fun getOrdersHistory()

    /**
     * items carries full ProductForOrder entries, while deliveryCheck and selfCateringCheck take
     * only Long product ids.
     */
    fun calculate(bonusPhone: String?, items: List<ProductForOrder>, promoCode: String?, giftsSelected: List<GiftSelected>?, giftsDeclined: List<Long>?, deliveryDate: String?)
    /**
     * handler is nullable, so a call may pass null and receive nothing through a
     * DeliveryCheckHandler. Unlike in calculate, promoCode and bonusPhone are non-null here.
     */
    fun deliveryCheck(location: Location, orderSum: Float, items: List<Long>, promoCode: String, bonusPhone: String, enabledDiscount: Int, deliveryDate: String?, handler: DeliveryCheckHandler?)
    fun selfCateringCheck(store: Store, items: List<Long>)
    fun newOrder(orderTypeId: Int?, cityName: String?, satellite: String?, phone: String, email: String, name: String,
                 address: String?, location: Location?, street: String?, house: String?, entrance: Int?, apartment: String?,
                 floor: Int?, bonusPhone: String?, cutleryQty: Int?, changeFrom: Int, paymentType: String,
                 items: List<ProductForOrder>, deliveryDate: String?, promoCode: String?, giftsSelected: List<GiftSelected>?,
                 giftsDeclined: List<Long>?, pushDeviceType: Int, pushDeviceId: String?, storeId: Long?, comment: String,
                 gifts: List<ProductGiftApi>, complectations: List<Complectation>)

    fun identifyDevice(deviceToken: String, pushToken: String?)
    fun forwardGeoCode(requestText: String, listener: SuggestGeoCodeResponse.AddressConsumer)
    fun suggestGeoCode(city: City?, requestText: String)
    fun reverseGeoCode(coordinates: Location?, listener: SuggestGeoCodeResponse.AddressConsumer)
    /**
     * completion receives a nullable PaymentStatus, so it must cope with null.
     */
    fun checkPaymentStatus(orderHash: String?, completion: (PaymentStatus?) -> Unit)
    fun getUserBonuses()
    fun getDeliveryAddresses()
    fun getBanners()
    fun validatePhone(phone: Long)
    fun addReview(cityName: String, name: String, email: String, phone: String, storeId: String, comment: String, category: String, photoFile: File?)
    fun toggleFavorite(product: Product?)
    fun getFavorites()
    fun getApplicationInfo()
    fun processPushNotification(pushId: String)
    fun processPressedPushNotification(pushId: String)

    fun getClosestCity(latitude: Double, longitude: Double, parent: Boolean, completionHandler: (ClosestCityInfoResponse?) -> Unit)

    /**
     * handler defaults to null, so callers may write getDeliveryZone() with no arguments.
     */
    fun getDeliveryZone(handler: ((zones: List<DeliveryZone>?) -> Unit)? = null)

    fun getOnlinePaymentURL(orderHash: String?, returnUrl: String)
    fun getGatewayMerchantId(orderHash: String?)

    fun googlePay(orderHash: String?, paymentToken: String?)

    /**
     * Callback used by deliveryCheck, with one method for delivery conditions (which may be null)
     * and one for a shopping cart error.
     */
    interface DeliveryCheckHandler {
        fun processDeliveryConditions(deliveryConditions: DeliveryConditions?)
        fun processShoppingCartError(error: ShoppingCartProcessError)
    }

}
