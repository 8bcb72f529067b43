/*
 * Parcelable holder for one optional merchant identifier, read by Gson from the key
 * gatewayMerchantId.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GatewayMerchantId(
        @SerializedName("gatewayMerchantId")
        var gatewayMerchantId: String? = null
) : Parcelable
