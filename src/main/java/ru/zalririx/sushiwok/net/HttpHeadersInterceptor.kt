package ru.zalririx.sushiwok.net

import java.security.MessageDigest
import okhttp3.Interceptor
import okhttp3.Response
import ru.zalririx.sushiwok.application.AppModule

/**
 * Puts the session on every request. It holds no state: the token, the city and the language are
 * read from AppModule.appDic when each request goes out.
 * - the selected city's text id becomes the path segment before module/action, as in
 *   .../api/spb/order2/calculate; calls marked with NO_CITY_PREFIX_HEADER, and calls made before a
 *   city is chosen, go without it;
 * - "Authorization: Bearer <token>" once the user has signed in;
 * - "Accept-Language" with the language for API requests;
 * - the signature string a body-carrying call puts in SIGNATURE_HEADER goes out as its SHA-256 hex.
 */
class HttpHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val dic = AppModule.appDic
        val builder = request.newBuilder()

        val cityTextId = dic.appInfo.cityInfo?.cityTextId
        if (request.header(BackendAPI.NO_CITY_PREFIX_HEADER) != null) {
            builder.removeHeader(BackendAPI.NO_CITY_PREFIX_HEADER)
        } else if (!cityTextId.isNullOrEmpty()) {
            // Paths are module/action, so the prefix goes before the last two segments.
            val segments = request.url.encodedPathSegments.toMutableList()
            segments.add(maxOf(segments.size - 2, 0), cityTextId)
            val url = request.url.newBuilder().encodedPath("/" + segments.joinToString("/"))
            builder.url(url.build())
        }

        val authToken = dic.appInfo.authToken
        if (!authToken.isNullOrEmpty()) {
            builder.header("Authorization", "Bearer $authToken")
        }
        builder.header("Accept-Language", dic.localization.appApiLanguage)

        request.header(BackendAPI.SIGNATURE_HEADER)?.let {
            builder.header(BackendAPI.SIGNATURE_HEADER, digest(it))
        }
        return chain.proceed(builder.build())
    }

    private fun digest(signature: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(signature.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
