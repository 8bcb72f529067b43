/*
 * Unwraps a network response whose data object holds a Banner under the slider_mobile key,
 * exposing it as banner.
 */
package ru.zalririx.sushiwok.net.response

import com.google.gson.annotations.SerializedName
import ru.zalririx.sushiwok.model.Banner
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class BannerSlidesResponse : NetBaseResponse() {
    private val data: Data? = null

    /**
     * Returns null when data is absent or the payload had no slider_mobile value.
     */
    val banner: Banner?
        get() = if (data != null && data.bannersData != null) {
            data.bannersData
        } else null

    class Data(
        @SerializedName("slider_mobile")
        val bannersData: Banner
    )
}
