/*
 * Exposes the message from a version check response's data payload as infoMessage, or null when
 * data is absent.
 */
package ru.zalririx.sushiwok.net.response

import com.google.gson.annotations.SerializedName
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class CheckVersionResponse : NetBaseResponse() {

    private val data: Data? = null

    val infoMessage: String?
        get() = if (data != null) {
            data.message
        } else {
            null
        }

    private class Data(@SerializedName("message") val message: String)

    /**
     * Outcome values declared alongside the response.
     */
    enum class Result {
        OK, NEED_UPDATE, NOT_SUPPORTED
    }
}
