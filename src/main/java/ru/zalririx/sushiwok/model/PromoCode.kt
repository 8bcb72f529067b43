/*
 * Holds a promo code with its expiry, title and the "action" string from JSON, and passes it as a
 * Parcelable of four strings in a fixed order.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromoCode(
    @SerializedName("promocode")
    val promoCodeText: String,
    @SerializedName("expiry")
    val expirationDate: String?,
    @SerializedName("name")
    val promoCodeTitle: String?,
    @SerializedName("action")
    val promoTermsLink: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order must match the constructor's read order exactly.
        parcel.writeString(promoCodeText)
        parcel.writeString(expirationDate)
        parcel.writeString(promoCodeTitle)
        parcel.writeString(promoTermsLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PromoCode> {
            override fun createFromParcel(parcel: Parcel): PromoCode {
                return PromoCode(parcel)
            }

            override fun newArray(size: Int): Array<PromoCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
