/*
 * Lists the callbacks a screen implements to receive results: geocoding, order history and
 * pricing, delivery and pickup checks, banners, bonuses, app info and payment steps. It also
 * inherits the context, toast and dialog members from RESTClientViewGeneral. Most payloads are
 * nullable, so implementations must handle null.
 */
package ru.zalririx.sushiwok.net

import ru.zalririx.sushiwok.ShoppingCartProcessError
import ru.zalririx.sushiwok.model.Address
import ru.zalririx.sushiwok.model.ApplicationInfo
import ru.zalririx.sushiwok.model.Banner
import ru.zalririx.sushiwok.model.DeliveryZone
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.model.OrderCalculated
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.model.SuggestGeocode
import ru.zalririx.sushiwok.model.UserBonuses

interface RESTClientView : RESTClientViewGeneral {
    fun processSuggestGeo(addressList: List<SuggestGeocode>?)

    fun showLocation(location: FloatArray?, address: String?)
    fun processOrderFromHistory(sentOrder: Order?)

    fun processDeliveryAddresses(addresses: MutableList<Address>?)
    fun processCalculatedOrder(order: OrderCalculated?)
    fun processNewOrdersList(orders: List<Order>?)
    fun processFavorites(favorites: List<Long>?)
    fun processSelfCateringSuccess(store: Store)
    /**
     * Only orderTypeId is non-null; status, orderHash and paymentType may each arrive as null.
     */
    fun processOrderSentResult(status: Int?, orderHash: String?, paymentType: String?, orderTypeId: Int)
    fun processShoppingCartError(error: ShoppingCartProcessError?)
    fun processReviewAdded()
    fun processNotSelfCatering(stoppedProductsIds: MutableList<Long>?, store: Store)
    fun processBannerSlides(banner: Banner?)
    fun saveDeliveryZones(zones: MutableList<DeliveryZone>?)
    fun processApplicationInfo(appInfo: ApplicationInfo?)
    fun authorize()
    fun processUserBonuses(userBonuses: UserBonuses?)
    /**
     * orderHash is non-null both here and in updateGatewayMerchantId, while the url or merchant id
     * itself may be null.
     */
    fun processOnlinePaymentURL(url: String?, orderHash: String)
    fun updateGatewayMerchantId(merchantId: String?, orderHash: String)
    fun processGooglePayResult(status: Boolean)
}
