/*
 * Maps the response's data.stock array to offerList, which is null when data is absent or has no
 * stock entry.
 */
package ru.zalririx.sushiwok.net.response

import com.google.gson.annotations.SerializedName

import ru.zalririx.sushiwok.model.Offer
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class OffersResponse : NetBaseResponse() {

    private var data: Data? = null

    // Data
    private class Data(
            @SerializedName("stock")
            val offersList: List<Offer>? = null
    )

    val offerList: List<Offer>?
        get() = data?.offersList

}
