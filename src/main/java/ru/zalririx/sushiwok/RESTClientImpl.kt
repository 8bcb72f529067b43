/*
 * Implements the app's REST client on top of Retrofit, OkHttp and Gson. Each public method first
 * checks connectivity and its own preconditions, then builds a request and enqueues it
 * asynchronously. Most JSON bodies are signed via resolveSignature before sending. The parsed
 * result goes to the optional delegate, to a listener or lambda passed in, or only to the log.
 * Gson, the OkHttp client and the Retrofit service are each built lazily once per instance and
 * shared by every call. Network and API failures from every call go through the nested
 * ErrorResponseHandler, which turns HTTP codes into dialogs, a re-authorization request or a
 * debug-only toast.
 */
package ru.zalririx.sushiwok

import android.location.Location
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.di.DIContainerInterface
import ru.zalririx.sushiwok.domain.shoppingCart.Complectation
import ru.zalririx.sushiwok.extensions.truncateTo
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.ComplectationDto
import ru.zalririx.sushiwok.model.DeliveryZone
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.ProductForOrder
import ru.zalririx.sushiwok.model.ProductGiftApi
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.model.ToppingForOrder
import ru.zalririx.sushiwok.model.UserDto
import ru.zalririx.sushiwok.model.cartoffer.GiftSelected
import ru.zalririx.sushiwok.model.cartoffer.ProductInAction
import ru.zalririx.sushiwok.net.BackendAPI
import ru.zalririx.sushiwok.net.HttpHeadersInterceptor
import ru.zalririx.sushiwok.net.MockClientInterceptor
import ru.zalririx.sushiwok.net.RESTClient
import ru.zalririx.sushiwok.net.RESTClientView
import ru.zalririx.sushiwok.net.RESTClientViewGeneral
import ru.zalririx.sushiwok.net.base.NetBaseResponse
import ru.zalririx.sushiwok.net.base.NetworkError
import ru.zalririx.sushiwok.net.base.request.serializing.SignedObjectDeserializer
import ru.zalririx.sushiwok.net.base.request.serializing.SignedObjectSerializer
import ru.zalririx.sushiwok.net.core.BaseCallback
import ru.zalririx.sushiwok.net.core.OrderBaseCallback
import ru.zalririx.sushiwok.net.enums.PaymentStatus
import ru.zalririx.sushiwok.net.requestBody.AddReviewBodyRequest
import ru.zalririx.sushiwok.net.requestBody.CalculateBodyRequest
import ru.zalririx.sushiwok.net.requestBody.DeliveryCheckBodyRequest
import ru.zalririx.sushiwok.net.requestBody.DeviceIdentityBodyRequest
import ru.zalririx.sushiwok.net.requestBody.ForwardGeoCodeBodyRequest
import ru.zalririx.sushiwok.net.requestBody.OrderBodyRequest
import ru.zalririx.sushiwok.net.requestBody.PushNotificationBodyRequest
import ru.zalririx.sushiwok.net.requestBody.SelfCateringCheckBodyRequest
import ru.zalririx.sushiwok.net.requestBody.SuggestReverseGeoCodeBodyRequest
import ru.zalririx.sushiwok.net.requestBody.UserRegistrationBodyRequest
import ru.zalririx.sushiwok.net.requestBody.UserUpdateBodyRequest
import ru.zalririx.sushiwok.net.response.ApplicationInfoResponse
import ru.zalririx.sushiwok.net.response.BannerSlidesResponse
import ru.zalririx.sushiwok.net.response.CalculateResponse
import ru.zalririx.sushiwok.net.response.CheckPaymentStatusResponse
import ru.zalririx.sushiwok.net.response.CheckPromoPhoneResponse
import ru.zalririx.sushiwok.net.response.ClosestCityInfoResponse
import ru.zalririx.sushiwok.net.response.DeliveryAddressesResponse
import ru.zalririx.sushiwok.net.response.DeliveryCheckResponse
import ru.zalririx.sushiwok.net.response.DeliveryZoneResponse
import ru.zalririx.sushiwok.net.response.FavoritesResponse
import ru.zalririx.sushiwok.net.response.ForwardGeoCodeResponse
import ru.zalririx.sushiwok.net.response.GatewayMerchantIdResponse
import ru.zalririx.sushiwok.net.response.GooglePayResponse
import ru.zalririx.sushiwok.net.response.OnlinePaymentURLResponse
import ru.zalririx.sushiwok.net.response.OrderHistoryResponse
import ru.zalririx.sushiwok.net.response.OrderResponse
import ru.zalririx.sushiwok.net.response.OrdersHistoryResponse
import ru.zalririx.sushiwok.net.response.SelfCateringCheckResponse
import ru.zalririx.sushiwok.net.response.SuggestGeoCodeResponse
import ru.zalririx.sushiwok.net.response.SuggestGeoCodeResponse.AddressConsumer
import ru.zalririx.sushiwok.net.response.ToggleFavoriteResponse
import ru.zalririx.sushiwok.net.response.UserBonusesResponse
import ru.zalririx.sushiwok.net.util.HTTPCode
import ru.zalririx.sushiwok.util.DayInSchedule
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.serialization.SealedTypeAdapterFactory
import ru.zalririx.sushiwok.util.serialization.TransientExclusionStrategy

/**
 * Results leave this class in one of three ways: the optional delegate, a listener or lambda
 * passed to the method, or the log. With a null delegate, data meant for the view is dropped and
 * errors show nothing. Methods whose result needs the richer view cast the delegate with as?
 * RESTClientView. A delegate that is not a RESTClientView therefore still gets dialogs and toasts,
 * but no data callbacks.
 */
class RESTClientImpl(private val delegate: RESTClientViewGeneral? = null) : RESTClient {

    /**
     * Resolved from AppModule on first access rather than at construction. AppModule.appDic must
     * therefore be ready by the first request, not necessarily when the client is created.
     */
    private val dic: DIContainerInterface by lazy { AppModule.appDic }

    companion object {
        /**
         * Timeouts are in seconds and applied to the shared OkHttp client: 10 to connect, 60 to
         * read and 120 to write. The write limit is the largest, which matters for multipart
         * uploads such as the review photo.
         */
        private const val TIMEOUT_CONNECT = 10L
        private const val TIMEOUT_READ = 60L
        private const val TIMEOUT_WRITE = 120L
    }

    /**
     * Built once per client on first use and handed to the Retrofit converter. Lenient mode lets
     * Gson accept JSON that strict parsing would reject. Every request body type and order
     * sub-object listed below is written by the single SignedObjectSerializer instance. A new
     * request type must be registered here too, or Gson writes it with its default reflection
     * instead.
     */
    private val gson: Gson by lazy {
        val signedObjectSerializer = SignedObjectSerializer()
        // ComplectationDto, ProductGiftApi and ProductInAction are registered twice: once with the
        // signed serializer and once with a SignedObjectDeserializer. Gson consults later
        // registrations first, and an adapter that handles only one direction passes the other to
        // the next match, so reading and writing both use the signed handlers. DayInSchedule gets
        // its adapter from a factory rather than a fixed adapter.
        GsonBuilder()
            .setLenient()
            .setExclusionStrategies(TransientExclusionStrategy())
            .registerTypeAdapter(ComplectationDto::class.java, signedObjectSerializer)
            .registerTypeAdapter(AddReviewBodyRequest::class.java, signedObjectSerializer)
            .registerTypeAdapter(CalculateBodyRequest::class.java, signedObjectSerializer)
            .registerTypeAdapter(DeliveryCheckBodyRequest::class.java, signedObjectSerializer)
            .registerTypeAdapter(DeviceIdentityBodyRequest::class.java, signedObjectSerializer)
            .registerTypeAdapter(ForwardGeoCodeBodyRequest::class.java, signedObjectSerializer)
            .registerTypeAdapter(OrderBodyRequest::class.java, signedObjectSerializer)
            .registerTypeAdapter(PushNotificationBodyRequest::class.java, signedObjectSerializer)
            .registerTypeAdapter(SelfCateringCheckBodyRequest::class.java, signedObjectSerializer)
            .registerTypeAdapter(SuggestReverseGeoCodeBodyRequest::class.java, signedObjectSerializer)
            .registerTypeAdapter(UserRegistrationBodyRequest::class.java, signedObjectSerializer)
            .registerTypeAdapter(UserUpdateBodyRequest::class.java, signedObjectSerializer)
            .registerTypeAdapterFactory(SealedTypeAdapterFactory.of(DayInSchedule::class))
            // отдельные classes для заказа
            .registerTypeAdapter(ProductForOrder::class.java, signedObjectSerializer)
            .registerTypeAdapter(ToppingForOrder::class.java, signedObjectSerializer)
            .registerTypeAdapter(ProductGiftApi::class.java, signedObjectSerializer)
            .registerTypeAdapter(ProductInAction::class.java, signedObjectSerializer)
            .registerTypeAdapter(GiftSelected::class.java, signedObjectSerializer)
            .registerTypeAdapter(
                CheckPromoPhoneResponse::class.java,
                CheckPromoPhoneResponse.Deserializer()
            )
            .registerTypeAdapter(
                DeliveryZoneResponse::class.java,
                DeliveryZoneResponse.Deserializer()
            )
            // десериализаторы подписанных объектов
            .registerTypeAdapter(ProductGiftApi::class.java, SignedObjectDeserializer<ProductGiftApi>())
            .registerTypeAdapter(UserDto::class.java, SignedObjectDeserializer<UserDto>())
            .registerTypeAdapter(ComplectationDto::class.java, SignedObjectDeserializer<ComplectationDto>())
            .registerTypeAdapter(ProductInAction::class.java, SignedObjectDeserializer<ProductInAction>())
            .create()
    }

    /**
     * Public lazy Retrofit service; the base URL is read from AppModule.configuration on first
     * access, so later changes to apiUrl do not affect an existing client. It refers to
     * httpClient, which is declared below; this works because both are lazy and the client is
     * built on first use of this property.
     */
    val retrofit: BackendAPI by lazy {
        Retrofit.Builder()
            .baseUrl(AppModule.configuration.apiUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build()
            .create(BackendAPI::class.java)
    }

    /**
     * Each RESTClientImpl builds its own OkHttpClient from a fresh builder, so connection pools
     * and dispatchers are not shared between instances.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS)
            readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
            writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)

            // Application interceptors run in the order they are added. HttpHeadersInterceptor
            // comes first in every build, then in debug builds the body logger and then
            // MockClientInterceptor. The logger therefore records requests after the headers
            // interceptor has processed them.
            addInterceptor(HttpHeadersInterceptor())

            // Body logging and the mock interceptor are added only when configuration.isDebug is
            // true; release clients carry just the headers interceptor.
            if (AppModule.configuration.isDebug) {
                addInterceptor(
                    HttpLoggingInterceptor().apply {
                        // BODY level prints headers and complete request and response bodies,
                        // signed requests included.
                        level = HttpLoggingInterceptor.Level.BODY
                    }
                )
                addInterceptor(MockClientInterceptor())
            }
        }.build()
    }

    /**
     * Every public method calls this first. It returns the monitor's current availability. When
     * offline it also posts connectionDidChange with false, so each refused call re-broadcasts the
     * offline state to observers. The caller then returns without enqueueing anything.
     */
    private fun isConnected(): Boolean =
        dic.network.connectionStateMonitor.isNetworkAvailable.also {
            if (!it) NotificationCenter.post(
                NotificationCenter.connectionDidChange,
                false
            )
        }

    /**
     * Turns coordinates into an address. The listener gets data?.address on success, which may be
     * null. It is not called when offline, when coordinates are null, or when the request fails,
     * because failures go only to ErrorResponseHandler.
     */
    override fun reverseGeoCode(
        coordinates: Location?,
        listener: AddressConsumer
    ) {
        if (!isConnected()) return
        if (coordinates == null) return
        val lang = dic.localization.appApiLanguage
        // Longitude comes first: a point at latitude 55.1 and longitude 37.2 becomes "37.2, 55.1".
        // The same string fills both location and address in the body.
        val fullLocation = coordinates.longitude.toString() + ", " + coordinates.latitude
        val bodyRequest = SuggestReverseGeoCodeBodyRequest(
            location = fullLocation,
            rspn = "1",
            spn = "3, 1.5",
            address = fullLocation,
            lang = lang
        )
        // The signature is taken from the fully built body and sent alongside it, so it must be
        // computed only after every body field is final.
        val signature = bodyRequest.resolveSignature()
        retrofit.reverseGeoCode(signature, bodyRequest)
            .enqueue(object : BaseCallback<ForwardGeoCodeResponse>() {

                override fun processData(data: ForwardGeoCodeResponse?) {
                    listener.processAddress(data?.address)
                }

                // API errors and transport errors get identical handling in this and every other
                // BaseCallback here; the distinction matters only inside BaseCallback.
                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Registers the device with the backend. An empty deviceToken skips the call entirely. A null
     * pushToken is sent as an empty string rather than left out.
     */
    override fun identifyDevice(deviceToken: String, pushToken: String?) {
        if (!isConnected()) return
        if (TextUtils.isEmpty(deviceToken)) return
        val bodyRequest = DeviceIdentityBodyRequest(
            tokenDevice = deviceToken,
            lang = dic.localization.appApiLanguage,
            pushToken = pushToken ?: ""
        )
        val signature = bodyRequest.resolveSignature()
        retrofit.identifyDevice(signature, bodyRequest)
            .enqueue(object : BaseCallback<NetBaseResponse>() {

                // Success is only logged; the response content is not used and no one is notified.
                override fun processData(data: NetBaseResponse?) {
                    Logger.debug(message = "device/identify")
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Requests address suggestions for requestText around the city's centre. Unlike the forward
     * and reverse lookups, this method takes no listener, so results reach the caller only through
     * RESTClientView.processSuggestGeo.
     */
    override fun suggestGeoCode(city: City?, requestText: String) {
        if (!isConnected()) return
        if (city == null) return
        val lang = dic.localization.appApiLanguage
        // Missing coordinates fall back to fixed values, each part on its own: a city with lon
        // 37.6 and lat null gives "37.6, 59.93".
        val searchCenter = "${city.lon ?: 30.31}, ${city.lat ?: 59.93}"
        val bodyRequest = SuggestReverseGeoCodeBodyRequest(
            location = searchCenter,
            rspn = "1",
            spn = "3, 1.5",
            address = requestText,
            lang = lang
        )
        val signature = bodyRequest.resolveSignature()
        retrofit.geoCodeSuggest(signature, bodyRequest)
            .enqueue(object : BaseCallback<SuggestGeoCodeResponse>() {

                override fun processData(data: SuggestGeoCodeResponse?) {
                    val delegate = delegate as? RESTClientView
                    delegate?.processSuggestGeo(data?.addressSuggestions)
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Geocodes free text with kind fixed to house. The listener receives data?.address, possibly
     * null. It is not called on failure or when offline.
     */
    override fun forwardGeoCode(requestText: String, listener: AddressConsumer) {
        if (!isConnected()) return
        val lang = dic.localization.appApiLanguage
        val bodyRequest = ForwardGeoCodeBodyRequest(
            kind = "house",
            address = requestText,
            lang = lang
        )
        val signature = bodyRequest.resolveSignature()
        retrofit.geoCodeForward(signature, bodyRequest)
            .enqueue(object : BaseCallback<ForwardGeoCodeResponse>() {

                override fun processData(data: ForwardGeoCodeResponse?) {
                    listener.processAddress(data?.address)
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Asks the backend to handle the phone number. Success only shows the wait_for_sms toast
     * through the delegate; the response body is ignored.
     */
    override fun validatePhone(phone: Long) {
        if (!isConnected()) return
        retrofit.validatePhone(phone)
            .enqueue(object : BaseCallback<NetBaseResponse>() {

                override fun processData(data: NetBaseResponse?) {
                    delegate?.showToast(R.string.wait_for_sms)
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Only for logged-in users: a null or empty authToken skips the call without notifying anyone.
     */
    override fun getUserBonuses() {
        if (!isConnected()) return
        if (TextUtils.isEmpty(dic.appInfo.authToken)) return
        retrofit.getUserBonuses()
            .enqueue(object : BaseCallback<UserBonusesResponse>() {

                override fun processData(data: UserBonusesResponse?) {
                    val delegate = delegate as? RESTClientView
                    delegate?.processUserBonuses(data?.userBonuses)
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Needs a selected city as well as connectivity; with cityInfo null nothing is sent and the
     * view gets no callback. This method reads AppModule.appDic directly instead of the lazy dic
     * field.
     */
    override fun getBanners() {
        if (!isConnected() || AppModule.appDic.appInfo.cityInfo == null) return
        retrofit.getBannerSlides().enqueue(object : BaseCallback<BannerSlidesResponse>() {

            // On any successful response the view is called exactly once. It receives the banner
            // when one exists and reports isValid, and null otherwise.
            override fun processData(data: BannerSlidesResponse?) {
                val banner = data?.banner
                if (data == null || banner == null || !banner.isValid) {
                    val delegate = delegate as? RESTClientView
                    delegate?.processBannerSlides(null)
                } else {
                    val delegate = delegate as? RESTClientView
                    delegate?.processBannerSlides(data.banner)
                }
            }

            override fun processApiError(error: NetworkError) {
                ErrorResponseHandler(delegate, error).handleError()
            }

            override fun processError(error: NetworkError) {
                ErrorResponseHandler(delegate, error).handleError()
            }
        })
    }

    /**
     * The result goes only to completionHandler. On an error or when offline the handler is never
     * invoked, so callers cannot rely on it to learn about failures.
     */
    override fun getClosestCity(
        latitude: Double,
        longitude: Double,
        parent: Boolean,
        completionHandler: (ClosestCityInfoResponse?) -> Unit
    ) {
        if (!isConnected()) return
        retrofit.getClosestCity(latitude, longitude, parent)
            .enqueue(object : BaseCallback<ClosestCityInfoResponse>() {

                override fun processData(data: ClosestCityInfoResponse?) {
                    completionHandler(data)
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Needs an auth token; the view receives the orders list, or null when the response lacks it.
     */
    override fun getOrdersHistory() {
        if (!isConnected()) return
        if (TextUtils.isEmpty(dic.appInfo.authToken)) return
        retrofit.getOrdersHistory()
            .enqueue(object : BaseCallback<OrdersHistoryResponse>() {
                override fun processData(data: OrdersHistoryResponse?) {
                    val delegate = delegate as? RESTClientView
                    delegate?.processNewOrdersList(data?.orders)
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Loads one order by hash. processCutleryToppingsAndHash runs on the order before it reaches
     * the view, so the view sees the processed form. A null order skips that step and is passed on
     * as null.
     */
    override fun getSingleOrder(orderHash: String?) {
        if (!isConnected()) return
        if (orderHash == null) return
        retrofit.getSingleOrder(orderHash)
            .enqueue(object : BaseCallback<OrderHistoryResponse>() {

                override fun processData(data: OrderHistoryResponse?) {
                    val order = data?.order
                    order?.processCutleryToppingsAndHash()
                    val delegate = delegate as? RESTClientView
                    delegate?.processOrderFromHistory(order)
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * On success the zones go to two places in order. The optional handler gets the list as
     * parsed. The view's saveDeliveryZones then gets a new mutable copy, so changes made to that
     * copy do not alter the list the handler received.
     */
    override fun getDeliveryZone(handler: ((zones: List<DeliveryZone>?) -> Unit)?) {
        if (!isConnected()) return
        retrofit.getDeliveryZone()
            .enqueue(object : BaseCallback<DeliveryZoneResponse>() {

                override fun processData(data: DeliveryZoneResponse?) {
                    handler?.invoke(data?.zones)
                    val delegate = delegate as? RESTClientView
                    delegate?.saveDeliveryZones(data?.zones?.toMutableList())
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * The favorite flag is toggled server-side by product id. The returned isStarred is only
     * logged; nothing in this client updates local favorite state from it.
     */
    override fun toggleFavorite(product: Product?) {
        if (!isConnected()) return
        if (product == null) return
        if (TextUtils.isEmpty(dic.appInfo.authToken)) return
        retrofit.toggleFavorite(product.id)
            .enqueue(object : BaseCallback<ToggleFavoriteResponse>() {

                override fun processData(data: ToggleFavoriteResponse?) {
                    Logger.debug(
                        message = """
                                ToggleFavorite retrofit response isSuccessful.
                                Product ${product.title} is now starred = ${data?.isStarred}"
                            """.trimIndent()
                    )
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Needs an auth token; processFavorites receives the id list, or null when absent.
     */
    override fun getFavorites() {
        if (!isConnected()) return
        if (TextUtils.isEmpty(dic.appInfo.authToken)) return
        retrofit.getFavorites()
            .enqueue(object : BaseCallback<FavoritesResponse>() {

                override fun processData(data: FavoritesResponse?) {
                    val delegate = delegate as? RESTClientView
                    delegate?.processFavorites(data?.productIds)
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Needs an auth token; addresses are handed over as a new mutable list, or null when the
     * response has none.
     */
    override fun getDeliveryAddresses() {
        if (!isConnected()) return
        if (TextUtils.isEmpty(dic.appInfo.authToken)) return
        retrofit.getDeliveryAddresses()
            .enqueue(object : BaseCallback<DeliveryAddressesResponse>() {

                override fun processData(data: DeliveryAddressesResponse?) {
                    val delegate = delegate as? RESTClientView
                    delegate?.processDeliveryAddresses(data?.addresses?.toMutableList())
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Sends the store id and the given product ids for a self-catering check and reports the
     * outcome to the view together with the same store.
     */
    override fun selfCateringCheck(store: Store, items: List<Long>) {
        if (!isConnected()) return
        val bodyRequest = SelfCateringCheckBodyRequest(
            storeId = store.id,
            productIds = items
        )
        val signature = bodyRequest.resolveSignature()
        retrofit.selfCateringCheck(signature, bodyRequest)
            .enqueue(object : BaseCallback<SelfCateringCheckResponse>() {

                override fun processData(data: SelfCateringCheckResponse?) {
                    // A non-empty stoppedProductsIds list means some products are stopped: ids
                    // [12, 40] lead to processNotSelfCatering with that list and the store. A null
                    // or empty list, or a null response, is treated as success.
                    if (data?.stoppedProductsIds?.isNotEmpty() == true) {
                        Logger.debug(message = "selfCateringCheck NOT_DELIVERY")
                        val delegate = delegate as? RESTClientView
                        delegate?.processNotSelfCatering(data.stoppedProductsIds?.toMutableList(), store)
                    } else {
                        Logger.debug(message = "selfCateringCheck success")
                        val delegate = delegate as? RESTClientView
                        delegate?.processSelfCateringSuccess(store)
                    }
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * The view is called only when the response reports hasUrl; any other successful response is
     * dropped silently. orderHash is passed back with the URL so the view can tell which order it
     * belongs to.
     */
    override fun getOnlinePaymentURL(orderHash: String?, returnUrl: String) {
        if (!isConnected()) return
        if (orderHash == null) return
        retrofit.getOnlinePaymentURL(orderHash, returnUrl)
            .enqueue(object : BaseCallback<OnlinePaymentURLResponse>() {

                override fun processData(data: OnlinePaymentURLResponse?) {
                    if (data?.hasUrl == true) {
                        val delegate = delegate as? RESTClientView
                        delegate?.processOnlinePaymentURL(data.url, orderHash)
                    }
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Each path here ends in a call to completion. It receives null when offline or on any error,
     * and FAILED when orderHash is null. Otherwise it receives the parsed status, which may itself
     * be null.
     */
    override fun checkPaymentStatus(orderHash: String?, completion: (PaymentStatus?) -> Unit) {
        if (!isConnected()) {
            completion(null)
            return
        }
        if (orderHash == null) {
            completion(PaymentStatus.FAILED)
            return
        }
        retrofit.checkPaymentStatus(orderHash)
            .enqueue(object : BaseCallback<CheckPaymentStatusResponse>() {

                override fun processData(data: CheckPaymentStatusResponse?) {
                    completion(data?.status)
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                    completion(null)
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                    completion(null)
                }
            })
    }

    /**
     * Needs both the order hash and the payment token; with either one null, nothing is sent. A
     * null response body produces no view call.
     */
    override fun googlePay(orderHash: String?, paymentToken: String?) {
        if (!isConnected()) return
        if (orderHash == null
            || paymentToken == null
        ) return
        retrofit.googlePay(orderHash, paymentToken)
            .enqueue(object : BaseCallback<GooglePayResponse>() {

                override fun processData(data: GooglePayResponse?) {
                    if (data != null) {
                        val delegate = delegate as? RESTClientView
                        delegate?.processGooglePayResult(data.isComplete)
                    }
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Sends a review as a multipart form with an optional photo. The text fields travel as
     * separate form parts. AddReviewBodyRequest is built from the same values only to compute the
     * signature and is not itself sent.
     */
    override fun addReview(
        cityName: String,
        name: String,
        email: String,
        phone: String,
        storeId: String,
        comment: String,
        category: String,
        photoFile: File?
    ) {
        if (!isConnected()) return

        // Without a photo the image part stays null and is passed to the service as null.
        val file = photoFile?.let {
            // The photo becomes a part named image carrying the file's own name. OkHttp reads the
            // file when the request is written, so the file must still exist at that point.
            val requestFile = it.asRequestBody("multipart/form-data".toMediaType())
            MultipartBody.Part.createFormData(
                "image",
                it.name,
                requestFile
            )
        }

        // Each text field becomes its own part with the form media type.
        val requestName = name.toRequestBody(MultipartBody.FORM)
        val requestEmail = email.toRequestBody(MultipartBody.FORM)
        val requestPhone = phone.toRequestBody(MultipartBody.FORM)
        val requestCityName = cityName.toRequestBody(MultipartBody.FORM)
        val requestRestId = storeId.toRequestBody(MultipartBody.FORM)
        val requestReviewBody = comment.toRequestBody(MultipartBody.FORM)
        val requestSelectedResponse = category.toRequestBody(MultipartBody.FORM)
        // The arguments are positional, so their order must follow AddReviewBodyRequest's
        // constructor. Swapping two of the strings would still compile but would sign the wrong
        // fields.
        val bodyRequest = AddReviewBodyRequest(
            name,
            email,
            phone,
            cityName,
            storeId,
            comment,
            category
        )
        val signature = bodyRequest.resolveSignature()
        retrofit.addReview(
            signature,
            requestName,
            requestEmail,
            requestPhone,
            requestCityName,
            requestRestId,
            requestReviewBody,
            requestSelectedResponse,
            file
        ).enqueue(object : BaseCallback<NetBaseResponse>() {

            override fun processData(data: NetBaseResponse?) {
                val delegate = delegate as? RESTClientView
                delegate?.processReviewAdded()
            }

            override fun processApiError(error: NetworkError) {
                ErrorResponseHandler(delegate, error).handleError()
            }

            override fun processError(error: NetworkError) {
                ErrorResponseHandler(delegate, error).handleError()
            }
        })
    }

    /**
     * Like getBanners, this needs both connectivity and a selected city. The view gets
     * data?.appInfo, which may be null.
     */
    override fun getApplicationInfo() {
        if (!isConnected() || AppModule.appDic.appInfo.cityInfo == null) return
        retrofit.getApplicationInfo()
            .enqueue(object : BaseCallback<ApplicationInfoResponse>() {

                override fun processData(data: ApplicationInfoResponse?) {
                    val delegate = delegate as? RESTClientView
                    delegate?.processApplicationInfo(appInfo = data?.appInfo)
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Reports a received push. processPressedPushNotification below reports a tap instead. Both
     * sign the same body type, which holds only pushId, and differ only in the endpoint they call.
     */
    override fun processPushNotification(pushId: String) {
        if (!isConnected()) return
        val bodyRequest = PushNotificationBodyRequest(pushId)
        val signature = bodyRequest.resolveSignature()
        retrofit.processPush(signature, bodyRequest)
            .enqueue(object : BaseCallback<NetBaseResponse>() {

                override fun processData(data: NetBaseResponse?) {
                    Logger.debug(message = "push registered $pushId")
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    override fun processPressedPushNotification(pushId: String) {
        if (!isConnected()) return
        val bodyRequest = PushNotificationBodyRequest(pushId)
        val signature = bodyRequest.resolveSignature()
        retrofit.pushPressed(signature, bodyRequest)
            .enqueue(object : BaseCallback<NetBaseResponse>() {

                override fun processData(data: NetBaseResponse?) {
                    Logger.debug(message = "push pressed $pushId")
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * The merchant id is null when the response lacks gateway data. The view is still called in
     * that case, together with the order hash.
     */
    override fun getGatewayMerchantId(orderHash: String?) {
        if (!isConnected()) return
        if (orderHash == null) return
        retrofit.getGatewayMerchantId(orderHash)
            .enqueue(object : BaseCallback<GatewayMerchantIdResponse>() {

                override fun processData(data: GatewayMerchantIdResponse?) {
                    (delegate as? RESTClientView)?.updateGatewayMerchantId(
                        merchantId = data?.gatewayMerchantData?.gatewayMerchantId,
                        orderHash = orderHash
                    )
                }

                override fun processApiError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }

                override fun processError(error: NetworkError) {
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Checks delivery for a location and cart. Results and cart errors go to the handler. Network
     * and API failures go to ErrorResponseHandler and never reach the handler.
     */
    override fun deliveryCheck(
        location: Location,
        orderSum: Float,
        items: List<Long>,
        promoCode: String,
        bonusPhone: String,
        enabledDiscount: Int,
        deliveryDate: String?,
        handler: RESTClient.DeliveryCheckHandler?
    ) {
        if (!isConnected()) return
        // Whole sums are sent without a fractional part: 450.0f becomes "450", while 450.5f stays
        // "450.5". Plain Float.toString would give "450.0" for the first.
        val fixedSum = if (orderSum % 1 == 0f) {
            orderSum.toInt().toString()
        } else {
            orderSum.toString()
        }
        val bodyRequest = DeliveryCheckBodyRequest(
            latitude = location.latitude,
            longitude = location.longitude,
            productIds = items,
            promoCode = promoCode,
            bonusPhone = bonusPhone,
            enabledDiscount = enabledDiscount,
            orderSum = fixedSum,
            deliveryDate = deliveryDate
        )
        val signature = bodyRequest.resolveSignature()
        // OrderBaseCallback splits outcomes three ways: shopping-cart errors, a successful result
        // and other errors. Its second type argument is the response's Data type.
        retrofit.deliveryCheck(signature, bodyRequest)
            .enqueue(object : OrderBaseCallback<DeliveryCheckResponse, DeliveryCheckResponse.Data>() {

                override fun processShoppingCartError(scError: ShoppingCartProcessError) {
                    Logger.debug(message = "deliveryCheck error")
                    handler?.processShoppingCartError(scError)
                }

                override fun processSuccessResult(data: DeliveryCheckResponse?) {
                    Logger.debug(message = "deliveryCheck success")
                    // isGooglePay is set equal to isCardOnline before the conditions are passed
                    // on, so the handler always sees both flags equal. A null deliveryConditions
                    // skips the assignment.
                    data?.deliveryConditions?.isGooglePay = (data?.deliveryConditions?.isCardOnline == true)
                    handler?.processDeliveryConditions(data?.deliveryConditions)
                }

                override fun handleError(error: NetworkError) {
                    Logger.debug(message = "deliveryCheck network error! $error")
                    ErrorResponseHandler(delegate, error).handleError()
                }
            })
    }

    /**
     * Recalculates the order on the backend. The calculated order and cart errors go to the view
     * when it is a RESTClientView.
     */
    override fun calculate(
        bonusPhone: String?,
        items: List<ProductForOrder>,
        promoCode: String?,
        giftsSelected: List<GiftSelected>?,
        giftsDeclined: List<Long>?,
        deliveryDate: String?
    ) {
        if (!isConnected()) return
        // A bonus phone is sent only when it is longer than four characters: "1234" becomes null,
        // while "123456" is kept.
        val bonusPhoneParam = if (bonusPhone != null && bonusPhone.length > 4) {
            bonusPhone
        } else {
            null
        }
        // The arguments are positional; keep their order in step with CalculateBodyRequest's
        // constructor.
        val bodyRequest = CalculateBodyRequest(
            items,
            bonusPhoneParam,
            promoCode,
            giftsSelected,
            giftsDeclined,
            deliveryDate
        )
        val signature = bodyRequest.resolveSignature()
        retrofit.calculate(signature, bodyRequest)
            .enqueue(object : OrderBaseCallback<CalculateResponse, CalculateResponse.Data>() {

                override fun processShoppingCartError(scError: ShoppingCartProcessError) {
                    (delegate as? RESTClientView)?.processShoppingCartError(scError)
                }

                override fun processSuccessResult(data: CalculateResponse?) {
                    Logger.debug(message = "Calculated order ${data?.order}")
                    (delegate as? RESTClientView)?.processCalculatedOrder(data?.order)
                }

                override fun handleError(error: NetworkError) {
                    ErrorResponseHandler(delegate = delegate, networkError = error).handleError()
                }
            })
    }

    /**
     * Places the order. orderTypeId and cityName must be non-null; otherwise nothing is sent and
     * no callback fires.
     */
    override fun newOrder(
        orderTypeId: Int?,
        cityName: String?,
        satellite: String?,
        phone: String,
        email: String,
        name: String,
        address: String?,
        location: Location?,
        street: String?,
        house: String?,
        entrance: Int?,
        apartment: String?,
        floor: Int?,
        bonusPhone: String?,
        cutleryQty: Int?,
        changeFrom: Int,
        paymentType: String,
        items: List<ProductForOrder>,
        deliveryDate: String?,
        promoCode: String?,
        giftsSelected: List<GiftSelected>?,
        giftsDeclined: List<Long>?,
        pushDeviceType: Int,
        pushDeviceId: String?,
        storeId: Long?,
        comment: String,
        gifts: List<ProductGiftApi>,
        complectations: List<Complectation>
    ) {
        if (!isConnected()) return
        if (orderTypeId == null) return
        if (cityName == null) return
        // Coordinates pass through truncateTo(7) before sending; without a location both stay
        // null.
        val lat = location?.let { it.latitude.truncateTo(7) }
        val lon = location?.let { it.longitude.truncateTo(7) }
        // An empty cityName falls back to satellite, and to an empty string when satellite is
        // null. For example, cityName "" with satellite "X" sends "X". A non-empty cityName always
        // wins.
        val routerCity =
            if (!TextUtils.isEmpty(cityName)) cityName
            else satellite ?: ""
        // Cart complectations become DTOs, with currentCount as the quantity. ComplectationDto is
        // then written through the signed serializer registered in gson.
        val komplectations = complectations.map {
            ComplectationDto(
                id = it.id,
                quantity = it.currentCount,
                max = it.max
            )
        }
        val bodyRequest = OrderBodyRequest(
            phone = phone,
            email = email,
            name = name,
            address = address,
            latitude = lat,
            longitude = lon,
            street = street,
            house = house,
            entrance = entrance,
            apartment = apartment,
            floor = floor,
            bonusPhone = bonusPhone,
            cutleryQty = cutleryQty,
            changeFrom = changeFrom,
            paymentType = paymentType,
            items = items,
            promoCode = promoCode,
            giftSelect = giftsSelected,
            ruleDecline = giftsDeclined,
            pushDeviceType = pushDeviceType,
            pushDeviceId = pushDeviceId,
            city = routerCity,
            comment = comment,
            deliveryDate = deliveryDate,
            storeId = storeId,
            gifts = gifts,
            complectations = komplectations
        )
        val signature = bodyRequest.resolveSignature()

        retrofit.newOrder(signature, bodyRequest)
            .enqueue(object : OrderBaseCallback<OrderResponse, OrderResponse.Data>() {

                override fun processShoppingCartError(scError: ShoppingCartProcessError) {
                    (delegate as? RESTClientView)?.processShoppingCartError(scError)
                }

                // On success the view gets the order hash, the payment type and the order type,
                // with -1 as the first argument.
                override fun processSuccessResult(data: OrderResponse?) {
                    (delegate as? RESTClientView)?.processOrderSentResult(
                        -1,
                        data?.hash,
                        paymentType,
                        orderTypeId
                    )
                }

                override fun handleError(error: NetworkError) {
                    ErrorResponseHandler(delegate = delegate, networkError = error).handleError()
                }
            })
    }

    /**
     * Created anew by every callback above for each failure. It holds only the delegate and the
     * error, and turns the HTTP code into feedback for the user.
     */
    class ErrorResponseHandler(
        private val delegate: RESTClientViewGeneral? = null,
        private val networkError: NetworkError
    ) {

        fun handleError() {
            val message = networkError.message
            // A missing response gives the code -1, which is passed to HTTPCode.init like any
            // other code.
            val errorCode = networkError.response?.code ?: -1
            when (HTTPCode.init(errorCode)) {
                HTTPCode.INTERNAL_SERVER_ERROR -> {
                    delegate?.showDialog(R.string.internal_server_error)
                }
                HTTPCode.TOO_MANY_REQUESTS -> {
                    delegate?.showDialog(R.string.too_many_requests)
                }
                // A 401 asks the view to authorize. It then passes the calculated order when the
                // response is a CalculateResponse, and null otherwise. processCalculatedOrder is
                // therefore called on every 401 for a RESTClientView delegate, whichever request
                // failed.
                HTTPCode.UNAUTHORIZED -> {
                    (delegate as? RESTClientView)?.authorize()
                    try {
                        (delegate as? RESTClientView)?.processCalculatedOrder(
                            (networkError.response as? CalculateResponse)?.order
                        )
                    } catch (e: ClassCastException) {
                    }
                }
                else -> {
                    // Any other code is shown only in debug builds, as a toast with the code and
                    // message; release builds give no feedback for it.
                    if (AppModule.configuration.isDebug) {
                        delegate?.showToast("retrofit error code: $errorCode\nmessage: $message")
                    }
                }
            }
        }
    }
}
