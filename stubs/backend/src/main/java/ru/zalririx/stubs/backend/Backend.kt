// The stand-in for the app's backend (the REST API behind ru.zalririx.sushiwok.net.BackendAPI, as described in
// /work/shared/notes/api.md). It listens on 127.0.0.1 only, keeps its state in memory and serves the data file it
// ships with (resources/backend/data.json). Answers are computed from the request and that data.
package ru.zalririx.stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.nio.charset.StandardCharsets.UTF_8
import java.security.MessageDigest
import java.time.LocalDateTime
import java.util.concurrent.Executors
import javax.imageio.ImageIO

class Backend(
    val data: JsonObject,
    val clock: () -> LocalDateTime = LocalDateTime::now,
    val log: (String) -> Unit = { println("backend: $it") },
) {
    val cities = data.objects("cities")
    val stores = data.objects("stores")
    val products: Map<Long, JsonObject> = data.objects("products").associateBy { it.long("id")!! }
    val menu = data.objects("menu")
    val config: JsonObject = data.getAsJsonObject("config")

    // State, in memory only.
    val devices = HashMap<String, JsonObject>()
    val pushes = HashMap<String, String>()
    val smsCodes = HashMap<String, SmsCode>()
    val users = ArrayList<User>()
    val tokens = HashMap<String, User>()
    val orders = ArrayList<JsonObject>()
    val reviews = ArrayList<Review>()
    private val images = HashMap<String, ByteArray>()
    private var lastId = 1000L
    fun nextId() = ++lastId

    class SmsCode(val code: Int, val issued: LocalDateTime, var attempts: Int = 0)
    class Review(val fields: Map<String, String>, val photo: ByteArray?, val photoType: String?)

    /** One call: the request with its city and language resolved. */
    inner class Call(val req: Request, val city: JsonObject, val lang: String) {
        val body: JsonObject get() = req.json ?: json(req.form + req.query) as JsonObject

        fun token(): String? = req.header("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
            ?: req.header("X-Auth-Token") ?: req.query["token"]

        fun userOrNull(): User? = token()?.let { tokens[it] }
        fun user(): User = userOrNull() ?: throw ApiError(401, "Требуется авторизация", httpStatus = 401)

        fun need(name: String): String = req.param(name)?.takeIf { it.isNotBlank() }
            ?: throw ApiError(400, "Не указан параметр $name", httpStatus = 400)

        fun needDouble(name: String): Double = need(name).toDoubleOrNull() ?: throw ApiError(400, "Неверный параметр $name", httpStatus = 400)
    }

    private val routes: Map<String, (Call) -> Any?> = mapOf(
        "application/check_version" to ::checkVersion,
        "application/config" to ::configInfo,
        "application/info" to ::applicationInfo,
        "device/identify" to ::identifyDevice,
        "push/registered" to { c -> push(c, "delivered") },
        "push/pressed" to { c -> push(c, "opened") },
        "country/get_list" to { _ -> mapOf("countries" to data.get("countries")) },
        "city/get_list" to ::cityList,
        "city/closest" to ::closestCity,
        "city/info" to ::cityInfo,
        "delivery/zone" to ::deliveryZone,
        "menu/get_list" to { _ -> mapOf("menu" to menu) },
        "product/get_list" to { _ -> mapOf("product" to products.values.map { it.without("promo_only") }) },
        "store/get_list" to { c -> mapOf("stores" to storesOf(c.city).map { it.without("stop_list") }) },
        "stock/get_list" to { _ -> mapOf("stock" to data.objects("offers").map { it.without("rule") }) },
        "slider/get_mobile" to { _ -> mapOf("slider_mobile" to data.get("slider")) },
        "page/get" to ::staticPage,
        "geocode/suggest" to ::geocodeSuggest,
        "geocode/forward" to ::geocodeForward,
        "geocode/reverse" to ::geocodeReverse,
        "user/validate_phone" to ::validatePhone,
        "user/register" to ::register,
        "user/get" to { c -> mapOf("user" to c.user().dto()) },
        "user/update" to ::updateUser,
        "user/delete" to ::deleteUser,
        "user/bonuses" to ::bonuses,
        "user/addresses" to { c -> mapOf("addresses" to c.user().addresses) },
        "favorite/get_list" to { c -> mapOf("product_ids" to c.user().favorites) },
        "favorite/toggle" to ::toggleFavorite,
        "message/get_list" to { c -> mapOf("messages" to messagesOf(c.user())) },
        "message/mark_viewed" to ::markViewed,
        "order2/calculate" to { c -> mapOf("order" to calculate(c.body, c.userOrNull(), c.city).json) },
        "order2/delivery_check" to ::deliveryCheck,
        "order2/self_catering_check" to ::selfCateringCheck,
        "order2/create" to ::createOrder,
        "order2/history" to { c -> mapOf("orders" to orders.filter { it.long("user_id") == c.user().id }.reversed().map { it.without("user_id") }) },
        "order2/get" to { c -> mapOf("order" to orderOf(c, c.need("hash")).without("user_id")) },
        "payment/get_url" to ::paymentUrl,
        "payment/check_payment_status" to ::paymentStatus,
        "payment/gateway_merchant_id" to ::gatewayMerchantId,
        "payment/google_pay" to ::googlePay,
        "review/add" to ::addReview,
    )

    @Synchronized
    fun handle(req: Request): Reply = try {
        route(req)
    } catch (e: ApiError) {
        log("${req.method} ${req.path} -> ${e.code} ${e.message}")
        Reply.envelope(e.code, e.message ?: "", e.data, e.httpStatus)
    } catch (e: Exception) {
        log("${req.method} ${req.path} failed: $e")
        Reply.envelope(500, "Внутренняя ошибка сервера", null, 500)
    }

    private fun route(req: Request): Reply {
        var segments = req.path.split('/').filter { it.isNotEmpty() }
        if (segments.firstOrNull() == "api") segments = segments.drop(1)
        if (segments.lastOrNull()?.substringAfterLast('.')?.lowercase() in IMAGE_TYPES) return image(req.path)
        if (segments == listOf("pay")) return payPage(req)
        val route = segments.takeLast(2).joinToString("/")
        val handler = routes[route] ?: throw ApiError(404, "Нет такого метода: $route", httpStatus = 404)
        // A city prefix may stand before the module/action pair, as in spb/order2/calculate.
        val prefix = segments.dropLast(2).lastOrNull()
        val city = cityBy(prefix) ?: cityBy(req.header("X-City")) ?: cityBy(req.header("X-City-Id"))
            ?: cityBy(req.query["city_id"]) ?: cityBy(DEFAULT_CITY.toString())!!
        val lang = req.param("lang") ?: req.header("Accept-Language")?.take(2) ?: city.str("lang") ?: "ru"
        checkSignature(req, route)
        val result = handler(Call(req, city, lang))
        return Reply.envelope(200, "ok", localize(json(result), lang))
    }

    fun cityBy(key: String?): JsonObject? = key?.let { k -> cities.firstOrNull { it.str("text_id") == k || it.str("id") == k } }

    fun storesOf(city: JsonObject) = stores.filter { it.long("city_id") == city.long("id") }

    // ---- launch and app ------------------------------------------------------------------------------------

    private fun checkVersion(c: Call): Any {
        val version = c.need("version")
        val versions = data.getAsJsonObject("version")
        val message = when {
            compareVersions(version, versions.str("min")!!) < 0 -> "not_supported"
            compareVersions(version, versions.str("latest")!!) < 0 -> "need_update"
            else -> "ok"
        }
        return mapOf("message" to message)
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = (x.getOrNull(i) ?: 0).compareTo(y.getOrNull(i) ?: 0)
            if (d != 0) return d
        }
        return 0
    }

    /** The map key for the city's map type (1 Yandex, 2 Google). */
    private fun configInfo(c: Call): Any {
        val type = c.city.long("map_type")?.toString()
        val keys = config.getAsJsonObject("map_tokens")
        return mapOf("tokens" to keys.entrySet().filter { type == null || it.key == type }
            .map { mapOf("type" to it.key.toInt(), "token" to it.value.asString) })
    }

    private fun applicationInfo(c: Call): Any {
        val unread = c.userOrNull()?.let { u -> messagesOf(u).filter { !it.bool("viewed") } }.orEmpty()
        return mapOf(
            "popup" to c.city.get("popup"),
            "messages" to mapOf("count" to unread.size, "max_id" to unread.mapNotNull { it.long("id") }.maxOrNull()),
        )
    }

    private fun identifyDevice(c: Call): Any? {
        val device = c.body.str("token_device")?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "Не указан token_device", httpStatus = 400)
        devices[device] = obj("push_token" to c.body.str("push_token"), "lang" to (c.body.str("lang") ?: c.lang), "user_id" to c.userOrNull()?.id)
        log("device $device identified (${devices.size} known)")
        return null
    }

    private fun push(c: Call, state: String): Any? {
        val uuid = c.body.str("uuid")?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "Не указан uuid", httpStatus = 400)
        pushes[uuid] = state
        log("push $uuid $state")
        return null
    }

    // ---- geography and catalogue ---------------------------------------------------------------------------

    private fun publicCity(city: JsonObject) = city.without("zones", "info", "popup")

    private fun cityList(c: Call): Any {
        val country = c.req.param("country_id")?.toLongOrNull()
        return mapOf("city" to cities.filter { country == null || it.long("country_id") == country }.map(::publicCity))
    }

    /** The nearest city to the point; with parent=true a satellite answers with its main city. */
    private fun closestCity(c: Call): Any {
        val lat = c.needDouble("latitude")
        val lon = c.needDouble("longitude")
        var city = cities.filter { it.num("latitude") != null }
            .minBy { Geo.distanceKm(lat, lon, it.num("latitude")!!, it.num("longitude")!!) }
        if (c.req.param("parent") == "true" && (city.long("parent_id") ?: 0L) != 0L) city = cityBy(city.str("parent_id")) ?: city
        return mapOf("city" to publicCity(city))
    }

    private fun cityInfo(c: Call): Any {
        val city = c.req.param("text_id")?.let { cityBy(it) ?: throw ApiError(404, "Нет такого города", httpStatus = 404) } ?: c.city
        return mapOf("info" to city.get("info"))
    }

    /** All zones of the city as one MultiPolygon feature: the app shows only the first feature. Points are [lat, lon]. */
    private fun deliveryZone(c: Call): Any {
        val zones = c.city.objects("zones")
        val feature = mapOf(
            "type" to "Feature",
            "properties" to mapOf("ids" to zones.map { it.long("id") }, "titles" to zones.map { it.str("title") }),
            "geometry" to mapOf("type" to "MultiPolygon", "coordinates" to zones.map { listOf(it.get("polygon")) }),
        )
        return mapOf("zone" to mapOf("payload" to mapOf("type" to "FeatureCollection", "features" to listOf(feature))))
    }

    private fun staticPage(c: Call): Any {
        val id = c.need("text_id")
        val pages = data.objects("pages").filter { it.str("text_id") == id }
        if (pages.isEmpty()) throw ApiError(404, "Нет такой страницы", httpStatus = 404)
        return mapOf("page" to pages)
    }

    // ---- geocoder over the address list ---------------------------------------------------------------------

    private fun suggestion(a: JsonObject) = mapOf(
        "address" to "${a.str("city")}, ${a.str("street")}, ${a.str("house")}",
        "city" to a.str("city"), "street" to a.str("street"), "house" to a.str("house"),
        "latitude" to a.num("latitude"), "longitude" to a.num("longitude"), "is_house" to true,
    )

    /** "lon, lat" as the app sends it. */
    private fun lonLat(text: String?): Pair<Double, Double>? {
        val parts = text?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() } ?: return null
        return if (parts.size == 2) parts[1] to parts[0] else null
    }

    /** Addresses whose text holds every word of the query, nearest to [near] first. */
    fun matchAddresses(query: String, near: Pair<Double, Double>?): List<JsonObject> {
        val words = query.lowercase().split(Regex("[\\s,.]+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        val found = data.objects("addresses").filter { a ->
            val text = "${a.str("city")} ${a.str("street")} ${a.str("house")}".lowercase()
            words.all { w -> text.split(Regex("[\\s,.]+")).any { it.startsWith(w) } }
        }
        return if (near == null) found else found.sortedBy { Geo.distanceKm(near.first, near.second, it.num("latitude")!!, it.num("longitude")!!) }
    }

    private fun geocodeSuggest(c: Call): Any {
        val near = lonLat(c.body.str("ll"))
        var found = matchAddresses(c.body.str("geocode").orEmpty(), near)
        // rspn=1 keeps the results inside the box spn ("lon span, lat span") around ll.
        val span = lonLat(c.body.str("spn"))
        if (c.body.str("rspn") == "1" && near != null && span != null) found = found.filter {
            Math.abs(it.num("latitude")!! - near.first) <= span.first / 2 && Math.abs(it.num("longitude")!! - near.second) <= span.second / 2
        }
        return mapOf("content" to mapOf("payload" to found.map(::suggestion)))
    }

    private fun geocodeForward(c: Call): Any {
        val found = matchAddresses(c.body.str("geocode").orEmpty(), lonLat(c.city.let { "${it.num("longitude")}, ${it.num("latitude")}" }))
        return mapOf("content" to mapOf("payload" to found.firstOrNull()?.let(::suggestion)))
    }

    /** The nearest address of the list to the point, if it lies within [REVERSE_RADIUS_KM]. */
    private fun geocodeReverse(c: Call): Any {
        val (lat, lon) = lonLat(c.body.str("geocode")) ?: lonLat(c.body.str("ll")) ?: throw ApiError(400, "Не указана точка", httpStatus = 400)
        val nearest = data.objects("addresses").minBy { Geo.distanceKm(lat, lon, it.num("latitude")!!, it.num("longitude")!!) }
        val close = Geo.distanceKm(lat, lon, nearest.num("latitude")!!, nearest.num("longitude")!!) <= REVERSE_RADIUS_KM
        return mapOf("content" to mapOf("payload" to if (close) suggestion(nearest) else null))
    }

    // ---- images, language, signature ------------------------------------------------------------------------

    /** A placeholder picture for any image path: one solid colour taken from the path. */
    private fun image(path: String): Reply {
        val png = images.getOrPut(path) {
            val picture = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            val g = picture.createGraphics()
            g.color = Color(Color.HSBtoRGB((path.hashCode() and 0xff) / 255f, 0.45f, 0.9f))
            g.fillRect(0, 0, 64, 64)
            g.dispose()
            ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        }
        return Reply(200, "image/png", png)
    }

    /** Replaces every {"ru": …, "en": …} text of the data with the one for [lang]. */
    private fun localize(e: JsonElement, lang: String): JsonElement = when {
        e.isJsonObject && e.asJsonObject.size() > 0 && e.asJsonObject.keySet().all { it in LANGS } ->
            e.asJsonObject.get(lang) ?: e.asJsonObject.get("ru") ?: e.asJsonObject.entrySet().first().value
        e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, localize(v, lang)) } }
        e.isJsonArray -> com.google.gson.JsonArray().also { a -> e.asJsonArray.forEach { a.add(localize(it, lang)) } }
        else -> e
    }

    /**
     * The app signs a body as the canonical string of its fields (api.md §0.2) and no secret is known, so the
     * backend rebuilds that string and only logs a mismatch; the header may hold the string or its SHA-256.
     */
    private fun checkSignature(req: Request, route: String) {
        val signature = req.header("X-Signature") ?: return
        val fields = when {
            req.parts.isNotEmpty() -> JsonObject().also { o ->
                req.parts.filter { it.filename == null && it.name in REVIEW_FIELDS }.forEach { o.addProperty(it.name, it.text) }
            }
            else -> req.json?.deepCopy()?.also { o -> o.remove("messageIds")?.let { o.add("message_id", it) } } ?: return
        }
        val canonical = canonical(fields, null)
        val digest = MessageDigest.getInstance("SHA-256").digest(canonical.toByteArray(UTF_8)).joinToString("") { "%02x".format(it) }
        if (signature != canonical && !signature.equals(digest, ignoreCase = true)) log("signature mismatch on $route: got '$signature', expected '$canonical'")
    }

    private fun canonical(o: JsonObject, parent: String?): String = o.entrySet().mapNotNull { (k, v) ->
        val key = enc(k).let { if (parent == null) it else "$parent[$it]" }
        when {
            v.isJsonNull -> null
            v.isJsonArray && v.asJsonArray.isEmpty -> "$key="
            v.isJsonArray -> v.asJsonArray.mapIndexed { i, e -> signedPair("$key[$i]", e) }.sorted().joinToString("&")
            else -> signedPair(key, v)
        }
    }.sorted().joinToString("&")

    private fun signedPair(key: String, v: JsonElement): String = when {
        v.isJsonObject -> canonical(v.asJsonObject, key)
        v.isJsonNull -> "$key="
        else -> "$key=" + enc(v.asString)
    }

    private fun enc(s: String) = URLEncoder.encode(s, UTF_8).replace("*", "%2A").replace("+", "%20")

    companion object {
        const val DEFAULT_CITY = 4L
        const val DEFAULT_PORT = 8089
        const val REVERSE_RADIUS_KM = 2.0
        private val LANGS = setOf("ru", "en")
        private val IMAGE_TYPES = setOf("png", "jpg", "jpeg", "webp", "gif")
        val REVIEW_FIELDS = setOf("name", "email", "phone", "city", "store_id", "comment", "category")

        fun load(): JsonObject = Backend::class.java.getResourceAsStream("/backend/data.json")!!
            .reader(UTF_8).use { JsonParser.parseReader(it).asJsonObject }

        /** Starts the server on 127.0.0.1:[port] (0 picks a free port). */
        fun start(backend: Backend, port: Int): HttpServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            server.createContext("/") { exchange ->
                exchange.use { ex ->
                    val request = Request(
                        ex.requestMethod, ex.requestURI.path, Request.parseQuery(ex.requestURI.rawQuery),
                        ex.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() }, ex.requestBody.readBytes(),
                    )
                    val reply = backend.handle(request)
                    ex.responseHeaders.add("Content-Type", reply.contentType)
                    reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
                    ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
                    if (reply.body.isNotEmpty()) ex.responseBody.write(reply.body)
                }
            }
            server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend").apply { isDaemon = true } }
            server.start()
            return server
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val port = (System.getProperty("backend.port") ?: System.getenv("BACKEND_PORT"))?.toInt() ?: DEFAULT_PORT
            val server = start(Backend(load()), port)
            println("backend: listening on http://127.0.0.1:${server.address.port}/api/ (port ${server.address.port})")
        }
    }
}

