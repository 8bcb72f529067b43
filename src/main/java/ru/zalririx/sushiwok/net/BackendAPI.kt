/*
 * Declares the Retrofit calls to the backend, each returning a Call that the caller then enqueues
 * or executes. Every path has the form module/action, which is why HttpHeadersInterceptor can put
 * the city text id in front of the last two segments. Calls that post a signed body take the plain
 * signature string as their first parameter, and the interceptor replaces it with its SHA-256 hex
 * before the request goes out. GET calls, and posts that carry their data in query or form fields,
 * take no signature parameter.
 */
package ru.zalririx.sushiwok.net

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import ru.zalririx.sushiwok.net.base.NetBaseResponse
import ru.zalririx.sushiwok.net.requestBody.CalculateBodyRequest
import ru.zalririx.sushiwok.net.requestBody.DeliveryCheckBodyRequest
import ru.zalririx.sushiwok.net.requestBody.DeviceIdentityBodyRequest
import ru.zalririx.sushiwok.net.requestBody.ForwardGeoCodeBodyRequest
import ru.zalririx.sushiwok.net.requestBody.OrderBodyRequest
import ru.zalririx.sushiwok.net.requestBody.PushNotificationBodyRequest
import ru.zalririx.sushiwok.net.requestBody.SelfCateringCheckBodyRequest
import ru.zalririx.sushiwok.net.requestBody.SuggestReverseGeoCodeBodyRequest
import ru.zalririx.sushiwok.net.requestBody.UserNotificationsMarkViewedBodyRequest
import ru.zalririx.sushiwok.net.requestBody.UserRegistrationBodyRequest
import ru.zalririx.sushiwok.net.requestBody.UserUpdateBodyRequest
import ru.zalririx.sushiwok.net.response.ApplicationInfoResponse
import ru.zalririx.sushiwok.net.response.BannerSlidesResponse
import ru.zalririx.sushiwok.net.response.CalculateResponse
import ru.zalririx.sushiwok.net.response.CheckPaymentStatusResponse
import ru.zalririx.sushiwok.net.response.CheckVersionResponse
import ru.zalririx.sushiwok.net.response.CitiesResponse
import ru.zalririx.sushiwok.net.response.CityInfoResponse
import ru.zalririx.sushiwok.net.response.ClosestCityInfoResponse
import ru.zalririx.sushiwok.net.response.ConfigInfoResponse
import ru.zalririx.sushiwok.net.response.CountriesResponse
import ru.zalririx.sushiwok.net.response.DeliveryAddressesResponse
import ru.zalririx.sushiwok.net.response.DeliveryCheckResponse
import ru.zalririx.sushiwok.net.response.DeliveryZoneResponse
import ru.zalririx.sushiwok.net.response.FavoritesResponse
import ru.zalririx.sushiwok.net.response.ForwardGeoCodeResponse
import ru.zalririx.sushiwok.net.response.GatewayMerchantIdResponse
import ru.zalririx.sushiwok.net.response.GooglePayResponse
import ru.zalririx.sushiwok.net.response.MenuResponse
import ru.zalririx.sushiwok.net.response.OffersResponse
import ru.zalririx.sushiwok.net.response.OnlinePaymentURLResponse
import ru.zalririx.sushiwok.net.response.OrderHistoryResponse
import ru.zalririx.sushiwok.net.response.OrderResponse
import ru.zalririx.sushiwok.net.response.OrdersHistoryResponse
import ru.zalririx.sushiwok.net.response.ProductListResponse
import ru.zalririx.sushiwok.net.response.RegistrationResponse
import ru.zalririx.sushiwok.net.response.SelfCateringCheckResponse
import ru.zalririx.sushiwok.net.response.StaticPageResponse
import ru.zalririx.sushiwok.net.response.StoresResponse
import ru.zalririx.sushiwok.net.response.SuggestGeoCodeResponse
import ru.zalririx.sushiwok.net.response.ToggleFavoriteResponse
import ru.zalririx.sushiwok.net.response.UserBonusesResponse
import ru.zalririx.sushiwok.net.response.UserNotificationsResponse
import ru.zalririx.sushiwok.net.response.UserResponse

/**
 * The backend's REST API. Paths are relative to the configured API url. HttpHeadersInterceptor
 * puts the city prefix, the auth token and the language on every call, and turns the
 * SIGNATURE_HEADER a body-carrying call gets into its digest.
 */
interface BackendAPI {

    /**
     * HttpHeadersInterceptor reads both header names back through these constants, so the
     * annotations below and the interceptor always use the same spelling.
     */
    companion object {
        /** Carries UrlEncodedSignedObject.resolveSignature() of the body sent with the call. */
        const val SIGNATURE_HEADER = "X-Signature"
        /** Marks a call that goes out without the city prefix; the interceptor removes it. */
        const val NO_CITY_PREFIX_HEADER = "X-No-City-Prefix"
    }

    // region Launch and application

    @GET("application/check_version")
    fun getCheckVersion(@Query("os_type") osType: String, @Query("version") version: String): Call<CheckVersionResponse>

    @GET("application/config")
    fun getConfigInfo(): Call<ConfigInfoResponse>

    @GET("application/info")
    fun getApplicationInfo(): Call<ApplicationInfoResponse>

    /**
     * The header parameter is named contType, but it fills SIGNATURE_HEADER like the other signed
     * posts, and the interceptor hashes whatever string is passed.
     */
    @POST("device/identify")
    fun identifyDevice(
        @Header(SIGNATURE_HEADER) contType: String,
        @Body body: DeviceIdentityBodyRequest
    ): Call<NetBaseResponse>

    /**
     * Both push calls post the same PushNotificationBodyRequest type, and only their paths differ.
     */
    @POST("push/registered")
    fun processPush(
        @Header(SIGNATURE_HEADER) signature: String,
        @Body body: PushNotificationBodyRequest
    ): Call<NetBaseResponse>

    @POST("push/pressed")
    fun pushPressed(
        @Header(SIGNATURE_HEADER) signature: String,
        @Body body: PushNotificationBodyRequest
    ): Call<NetBaseResponse>

    // endregion

    // region Countries, cities, zones

    @GET("country/get_list")
    fun getCountries(@Query("lang") lang: String): Call<CountriesResponse>

    /**
     * The lang query is sent alongside the Accept-Language header that the interceptor adds, so
     * the request carries the language twice.
     */
    @GET("city/get_list")
    fun getCities(@Query("lang") lang: String): Call<CitiesResponse>

    /**
     * Once a city is stored, this request goes out under that city's prefix. For example, with
     * text id spb the path becomes .../spb/city/closest.
     */
    @GET("city/closest")
    fun getClosestCity(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("parent") parent: Boolean
    ): Call<ClosestCityInfoResponse>

    /**
     * The marker header makes the interceptor leave the path as city/closest and remove the marker
     * before sending. This call therefore works before any city is stored, and it passes the
     * language as a query.
     */
    @Headers("$NO_CITY_PREFIX_HEADER: 1")
    @GET("city/closest")
    fun getClosestCityWithoutCityPrefix(
        @Query("lang") lang: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("parent") parent: Boolean
    ): Call<ClosestCityInfoResponse>

    @GET("city/info")
    fun getCityInfo(@Query("text_id") cityTextId: String): Call<CityInfoResponse>

    /**
     * Like the catalogue calls below, this call has no city parameter, so the only city the
     * request carries is the path prefix the interceptor adds.
     */
    @GET("delivery/zone")
    fun getDeliveryZone(): Call<DeliveryZoneResponse>

    // endregion

    // region Catalogue

    @GET("menu/get_list")
    fun getMenu(): Call<MenuResponse>

    @GET("product/get_list")
    fun getProductList(): Call<ProductListResponse>

    @GET("store/get_list")
    fun getStoreList(): Call<StoresResponse>

    @GET("stock/get_list")
    fun getOfferList(): Call<OffersResponse>

    @GET("slider/get_mobile")
    fun getBannerSlides(): Call<BannerSlidesResponse>

    @GET("page/get")
    fun getStaticPage(@Query("text_id") pageName: String): Call<StaticPageResponse>

    // endregion

    // region User

    @POST("user/validate_phone")
    fun validatePhone(@Query("phone") phone: Long): Call<NetBaseResponse>

    @POST("user/register")
    fun registerNewUser(
        @Header(SIGNATURE_HEADER) signature: String,
        @Body body: UserRegistrationBodyRequest
    ): Call<RegistrationResponse>

    /**
     * There is no token parameter. The interceptor adds the Bearer header only when a non-empty
     * auth token is stored, so before sign-in this request goes out without one.
     */
    @GET("user/get")
    fun getUser(): Call<UserResponse>

    @POST("user/update")
    fun updateUser(
        @Header(SIGNATURE_HEADER) signature: String,
        @Body body: UserUpdateBodyRequest
    ): Call<NetBaseResponse>

    /**
     * Posts with no body and no signature header, so the interceptor has nothing to hash here.
     */
    @POST("user/delete")
    fun userDelete(): Call<NetBaseResponse>

    @GET("user/bonuses")
    fun getUserBonuses(): Call<UserBonusesResponse>

    @GET("user/addresses")
    fun getDeliveryAddresses(): Call<DeliveryAddressesResponse>

    @GET("favorite/get_list")
    fun getFavorites(): Call<FavoritesResponse>

    /**
     * Sends the product id as a query even though this is a POST, so neither a body nor a
     * signature goes with it.
     */
    @POST("favorite/toggle")
    fun toggleFavorite(@Query("product_id") productId: Long): Call<ToggleFavoriteResponse>

    @GET("message/get_list")
    fun getUserNotificationsList(): Call<UserNotificationsResponse>

    @POST("message/mark_viewed")
    fun markNotificationsViewed(
        @Header(SIGNATURE_HEADER) signature: String,
        @Body body: UserNotificationsMarkViewedBodyRequest
    ): Call<NetBaseResponse>

    // endregion

    // region Orders

    @GET("order2/history")
    fun getOrdersHistory(): Call<OrdersHistoryResponse>

    /**
     * Looks up one order by the same hash that the payment calls take.
     */
    @GET("order2/get")
    fun getSingleOrder(@Query("hash") orderHash: String): Call<OrderHistoryResponse>

    @POST("order2/delivery_check")
    fun deliveryCheck(
        @Header(SIGNATURE_HEADER) signature: String,
        @Body body: DeliveryCheckBodyRequest
    ): Call<DeliveryCheckResponse>

    @POST("order2/self_catering_check")
    fun selfCateringCheck(
        @Header(SIGNATURE_HEADER) signature: String,
        @Body body: SelfCateringCheckBodyRequest
    ): Call<SelfCateringCheckResponse>

    @POST("order2/calculate")
    fun calculate(
        @Header(SIGNATURE_HEADER) signature: String,
        @Body calculateRequest: CalculateBodyRequest
    ): Call<CalculateResponse>

    @POST("order2/create")
    fun newOrder(
        @Header(SIGNATURE_HEADER) signature: String,
        @Body body: OrderBodyRequest
    ): Call<OrderResponse>

    // endregion

    // region Payment

    @GET("payment/check_payment_status")
    fun checkPaymentStatus(@Query("hash") orderHash: String): Call<CheckPaymentStatusResponse>

    /**
     * return_url is sent as a query value, and Retrofit URL-encodes it, so the caller passes it
     * unencoded.
     */
    @GET("payment/get_url")
    fun getOnlinePaymentURL(
        @Query("hash") orderHash: String,
        @Query("return_url") returnUrl: String
    ): Call<OnlinePaymentURLResponse>

    @GET("payment/gateway_merchant_id")
    fun getGatewayMerchantId(@Query("hash") orderHash: String): Call<GatewayMerchantIdResponse>

    /**
     * Sent as form fields rather than a signed body, and without SIGNATURE_HEADER. The interceptor
     * hashes that header only when it is present, so this request goes out with no signature.
     */
    @FormUrlEncoded
    @POST("payment/google_pay")
    fun googlePay(
        @Field("hash") orderHash: String,
        @Field("token") paymentToken: String
    ): Call<GooglePayResponse>

    // endregion

    // region Review and geocoder

    @Multipart
    @POST("review/add")
    fun addReview(
        @Header(SIGNATURE_HEADER) signature: String,
        @Part("name") name: RequestBody,
        @Part("email") email: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("city") city: RequestBody,
        @Part("store_id") storeId: RequestBody,
        @Part("comment") comment: RequestBody,
        @Part("category") category: RequestBody,
        @Part image: MultipartBody.Part?
    ): Call<NetBaseResponse>

    /**
     * Suggest and reverse geocoding post the same body type, while reverse returns the forward
     * geocoder's response type.
     */
    @POST("geocode/suggest")
    fun geoCodeSuggest(
        @Header(SIGNATURE_HEADER) signature: String,
        @Body body: SuggestReverseGeoCodeBodyRequest
    ): Call<SuggestGeoCodeResponse>

    @POST("geocode/forward")
    fun geoCodeForward(
        @Header(SIGNATURE_HEADER) signature: String,
        @Body body: ForwardGeoCodeBodyRequest
    ): Call<ForwardGeoCodeResponse>

    @POST("geocode/reverse")
    fun reverseGeoCode(
        @Header(SIGNATURE_HEADER) signature: String,
        @Body body: SuggestReverseGeoCodeBodyRequest
    ): Call<ForwardGeoCodeResponse>

    // endregion
}
