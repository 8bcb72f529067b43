/*
 * Runs the app's network code under Robolectric against a local JDK HttpServer, which records
 * every request and answers each one with the reply the test has set. setUp starts the server on a
 * free port and wires AppModule with proxy fakes, so API calls reach that server. It then marks
 * the shadow connectivity manager as online. Each test sets reply first, then starts a call,
 * either through RESTClientImpl with a handler or as a coroutine on Dispatchers.IO. awaitMain then
 * runs the main looper until a result shows up, and the test checks the parsed value and the
 * single request in received.
 */
package ru.zalririx.sushiwok.net

import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.zalririx.sushiwok.RESTClientImpl
import ru.zalririx.sushiwok.ShoppingCartProcessError
import ru.zalririx.sushiwok.OrderDeliveryNotAvailable
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.application.AppConfiguration
import ru.zalririx.sushiwok.application.components.AppComponent
import ru.zalririx.sushiwok.data.city.RemoteCityDataSource
import ru.zalririx.sushiwok.data.menu.RemoteMenuDataSource
import ru.zalririx.sushiwok.di.DIContainerInterface
import ru.zalririx.sushiwok.di.NetworkLayer
import ru.zalririx.sushiwok.di.appinfo.AppInfoInterface
import ru.zalririx.sushiwok.di.appinfo.CityInfo
import ru.zalririx.sushiwok.di.localization.AppCommonLocalizationInterface
import ru.zalririx.sushiwok.model.DeliveryConditions
import ru.zalririx.sushiwok.model.ProductForOrder
import ru.zalririx.sushiwok.model.ToppingForOrder
import ru.zalririx.sushiwok.model.cartoffer.GiftSelected
import ru.zalririx.sushiwok.model.cartoffer.ProductInAction
import ru.zalririx.sushiwok.net.base.NetworkError
import ru.zalririx.sushiwok.net.requestBody.CalculateBodyRequest

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NetworkLayerTest {

    /**
     * One recorded request. Header names are lowercased when recorded, so tests look up
     * "authorization" whatever case the client sent, and only each header's first value is kept.
     */
    private class Received(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    /**
     * A concurrent queue, because the server's handler thread adds to it while the test thread
     * reads it.
     */
    private val received = ConcurrentLinkedQueue<Received>()
    /**
     * HTTP status and body served for every request. The handler reads it per request, so a test
     * must set it before starting its call.
     */
    private var reply = 200 to "{}"
    private lateinit var server: HttpServer

    /**
     * The token "tok" must come back as the header "Bearer tok", and cityTextId "spb" as the path
     * prefix "/api/spb/".
     */
    private val appInfo = object : AppInfoInterface {
        override val deviceUUID: String? = "device-1"
        override var authToken: String? = "tok"
        override var pushToken: String? = null
        override var cityInfo: CityInfo? = CityInfo(cityId = 4, cityTextId = "spb")
        override fun resetConfig() {}
    }

    @Before
    fun setUp() {
        // Port 0 lets the OS pick a free port, which is read back from server.address when the API
        // URL is built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A single context on "/" catches every path. The request is recorded before any answer is
        // written.
        server.createContext("/") { ex ->
            received += Received(
                ex.requestMethod, ex.requestURI.rawPath,
                ex.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.first() },
                ex.requestBody.readBytes().decodeToString()
            )
            // The length is the byte count, not the character count, so non-ASCII replies are sent
            // whole.
            val bytes = reply.second.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(reply.first, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()

        val app = RuntimeEnvironment.getApplication()
        // The same NetworkLayer is handed out by the DI fake as "getNetwork" and has its monitor
        // marked online below.
        val network = NetworkLayer(app)
        // The proxy matches JVM method names, so Kotlin properties appear as getters such as
        // getApiUrl, while isDebug keeps its name.
        val configuration = fake<AppConfiguration>(
            "getApiUrl" to "http://127.0.0.1:${server.address.port}/api/", "isDebug" to false
        )
        val dic = fake<DIContainerInterface>(
            "getAppInfo" to appInfo, "getLocalization" to AppCommonLocalizationInterface.STUB, "getNetwork" to network
        )
        // Any getter not listed in these fakes throws UnsupportedOperationException, so a call
        // path needing more wiring fails loudly.
        AppModule.init(app, fake<AppComponent>("getConfiguration" to configuration, "getAppDI" to dic))
        // Robolectric reports no network until a callback says otherwise.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Wi-Fi with INTERNET and VALIDATED capabilities, attached to the active network on the
        // next lines.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Touching the monitor first lets any callback it registers on creation be among those
        // fired on the next line.
        network.connectionStateMonitor.isNetworkAvailable
        // Fires onAvailable on each registered callback, so the app sees itself online before any
        // request.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once, so the next test's setUp gets a fresh one.
        server.stop(0)
    }

    /** Answers the named getters of an interface the test does not otherwise need. */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: throw UnsupportedOperationException(method.name)
        } as T

    /**
     * Polls for up to 10 s. Each round runs pending main-looper tasks, where handler callbacks
     * land, returns the first non-null value of done, and otherwise sleeps 10 ms. It ends with
     * AssertionError "no answer".
     */
    private fun <T> awaitMain(done: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    /**
     * Lowercase hex SHA-256 of the string's bytes: 32 bytes, two digits each, so 64 characters, in
     * the form the x-signature header is compared with.
     */
    private fun sha256(s: String) =
        MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun deliveryCheckThroughRestClientIsSignedAndParsed() {
        // HTTP status and body code are both 200, so this is a success. delivery_price 99.0 and
        // store_id 12 are checked after parsing.
        reply = 200 to """{"result":"ok","code":200,"message":"","data":{"delivery":
            {"cash":true,"card_courier":true,"card_online":true,"is_google_pay":false,"delivery_price":99.0,"store_id":12}}}"""
        var conditions: DeliveryConditions? = null
        val location = Location("test").apply { latitude = 59.93; longitude = 30.31 }
        // The call returns at once; the parsed conditions arrive through the handler that
        // awaitMain waits on.
        RESTClientImpl().deliveryCheck(location, 0f, listOf(), "", "", 0, null, object : RESTClient.DeliveryCheckHandler {
            override fun processDeliveryConditions(deliveryConditions: DeliveryConditions?) { conditions = deliveryConditions }
            override fun processShoppingCartError(error: ShoppingCartProcessError) {}
        })
        val result = awaitMain { conditions }

        assertEquals(99.0f, result.deliveryPrice)
        assertEquals(12L, result.storeId)
        assertTrue(result.isGooglePay) // mirrors card_online
        val request = received.single()
        assertEquals("POST", request.method)
        // API URL, then the city text id "spb", then the endpoint.
        assertEquals("/api/spb/order2/delivery_check", request.path)
        assertEquals("Bearer tok", request.headers["authorization"])
        assertEquals("ru", request.headers["accept-language"])
        // The expected signature hashes the parameters sorted by name and joined as key=value with
        // "&". Empty values stay as "key=", e.g. "bonus_phone=" first and "promo_code=" last.
        assertEquals(
            sha256("bonus_phone=&enabled_discount=0&latitude=59.93&longitude=30.31&order_sum=0&product_ids=&promo_code="),
            request.headers["x-signature"]
        )
        // The request body carries order_sum as the JSON string "0"; the body itself is the
        // failure message.
        assertTrue(request.body, request.body.contains("\"order_sum\":\"0\""))
    }

    @Test
    fun menuThroughNetworkLayerIsParsed() {
        reply = 200 to """{"result":"ok","code":200,"data":{"menu":[{"id":7,"text_id":"rolls","title":"Rolls","position":1,"visible":true}]}}"""
        // The suspend call runs off the main thread while awaitMain pumps the main looper on this
        // one.
        val menu = GlobalScope.async(Dispatchers.IO) { RemoteMenuDataSource(AppModule.appDic).getMenuList() }
        // runBlocking is reached only once the Deferred is complete, so await returns at once.
        val result = awaitMain { if (menu.isCompleted) runBlocking { menu.await() } else null }

        assertEquals("Rolls", result.getOrThrow().single().title)
        val request = received.single()
        assertEquals("/api/spb/menu/get_list", request.path)
        assertEquals("Bearer tok", request.headers["authorization"])
    }

    @Test
    fun closestCityGoesWithoutTheCityPrefix() {
        reply = 200 to """{"code":200,"data":{"city":{"id":4,"city_name":"Saint Petersburg","text_id":"spb"}}}"""
        val location = Location("test").apply { latitude = 59.93; longitude = 30.31 }
        // appDic is passed for both constructor parameters.
        val city = GlobalScope.async(Dispatchers.IO) { RemoteCityDataSource(AppModule.appDic, AppModule.appDic).getNearestCity(location) }
        val result = awaitMain { if (city.isCompleted) runBlocking { city.await() } else null }

        assertEquals("spb", result.getOrThrow()?.textId)
        val request = received.single()
        // No "/spb" segment: this endpoint goes straight under the API URL.
        assertEquals("/api/city/closest", request.path)
        // The marker header named by BackendAPI.NO_CITY_PREFIX_HEADER does not reach the server.
        assertEquals(null, request.headers[BackendAPI.NO_CITY_PREFIX_HEADER.lowercase()])
    }

    @Test
    fun bodyCodeOtherThanHttpStatusIsAFailureWithTheServerMessage() {
        // The HTTP status is 200, but the body's code is 2, and that mismatch alone must make the
        // call fail.
        reply = 200 to """{"result":"error","code":2,"message":"wrong code"}"""
        val menu = GlobalScope.async(Dispatchers.IO) { RemoteMenuDataSource(AppModule.appDic).getMenuList() }
        val result = awaitMain { if (menu.isCompleted) runBlocking { menu.await() } else null }

        // The failure comes back inside the Result. The NetworkError carries the body's message
        // and its code of 2, not the HTTP status.
        val error = result.exceptionOrNull() as NetworkError
        assertEquals("wrong code", error.message)
        assertEquals(2, error.response?.code)
    }

    @Test
    fun orderErrorCodeReachesTheCartHandler() {
        // Body code 113 with product ids must become OrderDeliveryNotAvailable listing those ids
        // as Longs.
        reply = 200 to """{"code":113,"message":"stopped","data":{"errors":{"products":[12,34]}}}"""
        var cartError: ShoppingCartProcessError? = null
        val location = Location("test").apply { latitude = 59.93; longitude = 30.31 }
        RESTClientImpl().deliveryCheck(location, 1500f, listOf(12, 34), "", "", 0, null, object : RESTClient.DeliveryCheckHandler {
            override fun processDeliveryConditions(deliveryConditions: DeliveryConditions?) {}
            override fun processShoppingCartError(error: ShoppingCartProcessError) { cartError = error }
        })
        val error = awaitMain { cartError }

        assertEquals(listOf(12L, 34L), (error as OrderDeliveryNotAvailable).stoppedProducts)
    }

    @Test
    fun signatureSortsNestedKeysAsTheBackendRebuildsThem() {
        // One product with one topping, one gift rule with one item, and one declined rule id,
        // which is enough to exercise every nesting level.
        val body = CalculateBodyRequest(
            listOf(ProductForOrder(101, 2, listOf(ToppingForOrder(501, 1)))),
            "79991234567", "SALE10",
            listOf(GiftSelected(7, listOf(ProductInAction(300, 1, null)))),
            listOf(8L), "2025-01-01 19:30:00"
        )
        // Nested lists flatten to bracketed keys such as items[0][child][0][product_id], all
        // sorted as plain strings. So "gift_select" comes before "items", and "[items]" before
        // "[rule_id]". Values are percent-encoded, a space becoming %20 and a colon %3A, while
        // brackets in keys stay as they are.
        assertEquals(
            "bonus_phone=79991234567&delivery_date=2025-01-01%2019%3A30%3A00" +
                "&gift_select[0][items][0][product_id]=300&gift_select[0][items][0][qty]=1&gift_select[0][rule_id]=7" +
                "&items[0][child][0][product_id]=501&items[0][child][0][qty]=1&items[0][product_id]=101&items[0][qty]=2" +
                "&promo_code=SALE10&rule_decline[0]=8",
            body.resolveSignature()
        )
    }
}
