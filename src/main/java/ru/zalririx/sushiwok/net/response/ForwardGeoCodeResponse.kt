/*
 * Unwraps the geocoding result nested at data.content.payload and exposes it as address, which is
 * null whenever data or content is missing from the response.
 */
package ru.zalririx.sushiwok.net.response

import com.google.gson.annotations.SerializedName

import ru.zalririx.sushiwok.model.SuggestGeocode
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class ForwardGeoCodeResponse : NetBaseResponse() {

    private var data: Data? = null

    // Data
    private class Data(
            val content: DataNested? = null
    )

    private class DataNested(@SerializedName("payload") val payload: SuggestGeocode)

    val address: SuggestGeocode?
        get() = data?.content?.payload

}
