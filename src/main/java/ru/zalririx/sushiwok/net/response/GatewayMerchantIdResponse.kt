/*
 * Exposes the merchant identifier nested at data.data as gatewayMerchantData, which is null when
 * the outer data object is missing.
 */
package ru.zalririx.sushiwok.net.response

import com.google.gson.annotations.SerializedName

import ru.zalririx.sushiwok.model.GatewayMerchantId
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class GatewayMerchantIdResponse : NetBaseResponse() {

    private var data: Data? = null

    val gatewayMerchantData: GatewayMerchantId?
        get() = data?.data

    private class Data(@SerializedName("data") val data: GatewayMerchantId)

}
