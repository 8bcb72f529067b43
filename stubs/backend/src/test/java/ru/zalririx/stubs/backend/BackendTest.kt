package ru.zalririx.stubs.backend

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets.UTF_8
import java.time.LocalDateTime

class BackendTest {
    private val sms = ArrayList<String>()
    // A Thursday noon: every store of the data is open then.
    private val backend = Backend(Backend.load(), { LocalDateTime.of(2026, 12, 17, 12, 0) }, { sms += it })

    private fun get(path: String, vararg query: Pair<String, String>, token: String? = null) =
        backend.handle(Request("GET", "/api/$path", mapOf(*query), token?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap()))

    private fun post(path: String, body: String) =
        backend.handle(Request("POST", "/api/$path", headers = mapOf("Content-Type" to "application/json"), body = body.toByteArray(UTF_8)))

    @Test
    fun closestCityIsTheNearestToThePoint() {
        val reply = get("city/closest", "latitude" to "55.9", "longitude" to "37.4", "parent" to "true")
        assertEquals("msk", reply.json.getAsJsonObject("data").getAsJsonObject("city").str("text_id"))
    }

    @Test
    fun deliveryCheckRefusesAPointOutsideEveryZone() {
        val body = """{"latitude":%s,"longitude":%s,"product_ids":[101],"promo_code":"","bonus_phone":"","enabled_discount":0,"order_sum":"1200"}"""
        val inside = post("spb/order2/delivery_check", body.format("59.93", "30.31")).json
        val outside = post("spb/order2/delivery_check", body.format("59.80", "30.27"))
        assertEquals(200, inside.long("code")?.toInt())
        assertEquals(200, outside.status)
        assertEquals(101, outside.json.long("code")?.toInt())
    }

    @Test
    fun calculateTakesThePromoCodeDiscountOffTheMenuPrices() {
        // 2 × (490 + topping 60) = 1100, less 10 % = 990.
        val reply = post("spb/order2/calculate", """{"items":[{"product_id":101,"qty":2,"child":[{"product_id":601,"qty":1}]}],"promo_code":"SALE10"}""")
        val order = reply.json.getAsJsonObject("data").getAsJsonObject("order")
        assertEquals(990.0, order.num("total")!!, 0.001)
        assertEquals("active", order.getAsJsonObject("promo_code_bonuses").str("status"))
    }

    @Test
    fun signInRefusesAWrongSmsCodeAndAcceptsTheSentOne() {
        backend.handle(Request("POST", "/api/user/validate_phone", mapOf("phone" to "79990001122")))
        val code = Regex("\\d{6}$").find(sms.last())!!.value
        val wrong = post("user/register", """{"phone":"79990001122","code":${(code.toInt() + 1) % 1000000}}""")
        assertEquals(2, wrong.json.long("code")?.toInt())
        val right = post("user/register", """{"phone":"79990001122","code":$code}""").json
        val token = right.getAsJsonObject("data").str("token")
        assertEquals("79990001122", get("user/get", token = token).json.getAsJsonObject("data").getAsJsonObject("user").str("phone"))
    }

    @Test
    fun userEndpointsAnswer401WithoutAToken() {
        val server = Backend.start(backend, 0)
        try {
            val connection = URL("http://127.0.0.1:${server.address.port}/api/spb/user/get").openConnection() as HttpURLConnection
            assertEquals(401, connection.responseCode)
            assertTrue(connection.errorStream.reader(UTF_8).readText().contains("\"code\":401"))
        } finally {
            server.stop(0)
        }
    }
}
