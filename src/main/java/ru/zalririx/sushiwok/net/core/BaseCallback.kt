/*
 * Retrofit callback that sends every outcome to one of three abstract hooks. processData receives
 * a successful body whose code equals the HTTP status, and processApiError receives logical
 * mismatches. processError receives HTTP errors whose body code agrees with the status, as well as
 * transport failures. Error bodies are parsed from JSON into a NetBaseErrorResponse, which holds
 * the "data" object as a payload map along with message, result and code. When parsing fails, the
 * exception is recorded through Logger and the partly filled object is still passed on.
 */
package ru.zalririx.sushiwok.net.core

import java.util.HashMap

import okhttp3.Request
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import ru.zalririx.sushiwok.net.base.NetBaseErrorResponse
import ru.zalririx.sushiwok.net.base.NetBaseResponse
import ru.zalririx.sushiwok.net.base.NetworkError
import ru.zalririx.sushiwok.net.util.HTTPCode
import ru.zalririx.sushiwok.util.Logger

abstract class BaseCallback<T : NetBaseResponse?> : Callback<T> {
    /**
     * Joins the URL path segments, so "/api/order/create" becomes "api/order/create", for log
     * messages.
     */
    private fun showMethodName(request: Request): String {
        return request.url.pathSegments.joinToString("/")
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val responseObject = response.body()
        val httpCode = response.code()
        // The HTTP status is stored on the body before branching, so every hook sees it.
        responseObject?.httpCode = httpCode

        if (response.isSuccessful) {
            // a zero code in a successful body is treated as HTTP OK
            if (responseObject?.code == null || responseObject.code == 0) {
                responseObject?.code = HTTPCode.OK.rawValue
            }

            // Success requires the body code to match the HTTP status exactly; a null body always
            // takes the processApiError branch with the message "logical error".
            if (responseObject != null && httpCode == responseObject.code) {
                Logger.debug(message = "NetResponse is successful")
                processData(responseObject)
            } else {
                Logger.debug(message = "NetResponse logical error ${showMethodName(call.request())}httpCode: $httpCode, responseCode: ${responseObject?.code}")
                processApiError(NetworkError(responseObject?.message ?: "logical error", responseObject))
            }
        } else {
            val errorResponse = parseError(showMethodName(call.request()), response.errorBody(), response.code())
            // An error body whose code equals the status, or a -1 on either side, counts as an
            // HTTP error. Otherwise the call is logical: for example, HTTP 400 with body code
            // 1001, or a body without a "code" key (optInt gives 0), goes to processApiError.
            if (httpCode == -1 || errorResponse.code == -1 || errorResponse.code == httpCode) {
                Logger.debug(message = "NetResponse http error")
                processError(NetworkError(showMethodName(call.request()), errorResponse))
            } else {
                Logger.debug(message = "NetResponse logical error ${showMethodName(call.request())}httpCode: $httpCode, responseCode: ${errorResponse.code}")
                processApiError(NetworkError("logical error", errorResponse))
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        val errorText = t.localizedMessage
        val method = call.request().url.pathSegments.joinToString("/")
        Logger.error(message = "retrofit failure: $errorText")

        // Only an HttpException carries an error body; any other throwable is parsed as "{}".
        val errorBody: ResponseBody? = when (t) {
            is HttpException -> t.response()?.errorBody()
            else -> null
        }
        // -1 marks that no HTTP status is available.
        val errorResponse = parseError(method, errorBody, -1)
        processError(NetworkError("onFailure", errorResponse))
    }

    abstract fun processError(error: NetworkError)

    abstract fun processApiError(error: NetworkError)

    abstract fun processData(data: T?)

    private fun parseError(method: String, errorBody: ResponseBody?, httpCode: Int): NetBaseErrorResponse {
        val errorResponse = NetBaseErrorResponse()
        errorResponse.httpCode = httpCode
        try {
            // A null body parses as "{}", giving an empty payload, empty message and result, and
            // code 0.
            val bodyString = errorBody?.string() ?: "{}"
            val json = JSONObject(bodyString)
            // When "data" is missing or is not a JSON object, the payload is an empty map rather
            // than null.
            json.optJSONObject("data")?.let { data ->
                errorResponse.payload = data.toHashMap()
            } ?: run {
                errorResponse.payload = HashMap<String, Any>()
            }
            errorResponse.message = json.optString("message")
            errorResponse.result = json.optString("result")
            errorResponse.code = json.optInt("code")
        } catch (e: JSONException) {
            // Fields assigned before the exception keep their values in the returned object.
            logError(method, e.localizedMessage ?: "unknown", httpCode.toString())
        }

        return errorResponse
    }

    private fun logError(method: String, cause: String, httpCode: String) {
        val msgFormat = "method: %s, cause: %s, httpCode: %s"
        val message = String.format(msgFormat, method, cause, httpCode)
        Logger.recordException(JSONException(message))
    }

    /**
     * Copies top-level entries only; nested objects and arrays stay as JSONObject and JSONArray
     * values, and any key whose read throws is skipped.
     */
    private fun JSONObject.toHashMap(): HashMap<String, Any> {
        val keysItr = this.keys()
        val hashMap = HashMap<String, Any>()
        while (keysItr.hasNext()) {
            try {
                val key = keysItr.next()
                val value = this.get(key)
                hashMap[key] = value
            } catch (e: Exception) {
                continue
            }
        }
        return hashMap
    }
}
