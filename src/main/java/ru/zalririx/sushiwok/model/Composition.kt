/*
 * An ingredient of a product that can be passed through a Parcel. Checks on its title mark it as a
 * wok base ("лапша") or a wok sauce ("соус").
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Composition(

    @SerializedName("composition_id")
    var compositionId: Long = 0,

    var title: String? = null


) : Parcelable {

    /**
     * The contains check is case-sensitive, so a title starting with "Лапша" is not matched. A
     * null title gives false.
     */
    val isWokBase: Boolean
        get() = title?.contains("лапша") ?: false

    val isWokSauce: Boolean
        get() = title?.contains("соус") ?: false

    /**
     * The write order, the long and then the string, must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(compositionId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Composition> {
            override fun createFromParcel(parcel: Parcel): Composition {
                return Composition(parcel.readLong(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Composition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
