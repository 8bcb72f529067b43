/*
 * Intercepts each OkHttp call, builds a key from the last two URL path segments and asks
 * MockRequest.init whether that key is mocked. On a non-null answer, buildResponseFor replies with
 * a JSON asset named after the key and takes the status from that JSON, without using the network.
 * Otherwise the request proceeds down the chain unchanged.
 */
package ru.zalririx.sushiwok.net

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.net.util.toHashMap
import ru.zalririx.sushiwok.util.Logger

class MockClientInterceptor : Interceptor {

    enum class MockRequest(val rawRequest: String) {
        DELIVERY_CHECK("order2/delivery_check"),
        CALCULATE("order2/calculate"),
        CREATE_ORDER("order2/create"),
        CHECK_PAYMENT("payment/check_payment_status"),
        DEVICE_IDENTIFY("device/identify"),
        APP_INFO("application/info"),

        TAG_GET_LIST("tag/get_list");

        companion object {
            // No request is mocked: every call is passed on to the network
            fun init(string: String): MockRequest? {
                return null
            }
        }

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Параметры путь вконце адреса 998/delivery_check
        val url = chain.request().url

        Logger.debug(message = "url=${url}")

        // Joins the second-to-last and last path segments with "/", so a path ending in
        // order2/calculate gives "order2/calculate". When the first lookup yields null, only the
        // last segment is kept. If the last lookup yields null, its toString gives the text
        // "null".
        val requestId =
            (url.pathSegments.getOrNull(url.pathSegments.size - 2)?.let { "$it/" } ?: "") + (url.pathSegments.getOrNull(
                url.pathSegments.size - 1
            ).toString())

        val request = MockRequest.init(requestId)
        if (request != null) {
            return buildResponseFor(chain, request)
        } else {
            return chain.proceed(chain.request())
        }
    }

    private fun buildResponseFor(chain: Interceptor.Chain, request: MockRequest): Response {
        val responseJson = readJson(request.rawRequest)

        // A top-level "http_code" Int in the asset sets the status code; a missing key or a
        // non-Int value falls back to 200.
        val httpcode: Int =
            ((responseJson.toHashMap().getOrNull("http_code") as? Int) ?: 200).toInt()

        val builder = Response.Builder()
            .code(httpcode)
            .message(responseJson)
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)


        return builder
            .body(
                responseJson.toByteArray().toResponseBody("application/json".toMediaTypeOrNull())
            )
            .addHeader("content-type", "application/json")
            .build()
    }

    private fun readJson(name: String): String {
        // The key "order2/calculate" becomes the asset order2_calculate.json. Every line is
        // re-appended with "\n", so a non-empty file yields text that ends in a newline.
        val filename = name.replace("/", "_") + ".json"
        val ips = AppModule.appContext.assets.open(filename)
        val sb = StringBuilder()
        val br = ips.reader().buffered()
        var line = br.readLine()
        while (line != null) {
            sb.append(line + "\n")
            line = br.readLine()
        }
        br.close()
        return sb.toString()
    }

    /**
     * All instances compare equal, and hashCode hashes only the class, which keeps the two
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
