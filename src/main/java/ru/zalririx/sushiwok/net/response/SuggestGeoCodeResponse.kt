/*
 * Reads address suggestions nested as data, then content, then payload.
 */
package ru.zalririx.sushiwok.net.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.zalririx.sushiwok.model.SuggestGeocode
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class SuggestGeoCodeResponse : NetBaseResponse() {

    private var data: Data? = null

    /**
     * Each level is walked with a safe call, so a missing data or content object gives null rather
     * than an error.
     */
    val addressSuggestions: List<SuggestGeocode>? get() = data?.content?.payload

    /**
     * Callback that receives one suggestion, which may be null.
     */
    interface AddressConsumer {
        fun processAddress(response: SuggestGeocode?)
    }

    @Keep
    private data class Data(
        val content: DataNested? = null
    )

    @Keep
    private data class DataNested(
        @SerializedName("payload")
        val payload: List<SuggestGeocode>
    )
}
