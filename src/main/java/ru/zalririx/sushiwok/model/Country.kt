/*
 * A country as sent by the API, with id constants for the countries the app checks for. Sorting
 * goes by id alone. The Parcelable form stores the nullable mapType behind a presence flag.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals compares all four properties while compareTo uses only id. Two countries
 * with the same id but different names therefore compare as 0 yet are not equal.
 */
data class Country(
    var id: Long,
    var name: String?,
    @SerializedName("map_type") val mapType: Int?,
    @SerializedName("alpha2") val isoCode: String?
) : Comparable<Country>, Parcelable {

    /**
     * This is a fixed getter that always returns false.
     */
    val isSelected: Boolean
        get() = false

    override fun compareTo(other: Country): Int {
        return id.compareTo(other.id)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // Presence flag followed by the value
        if (mapType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mapType)
        }
        parcel.writeString(isoCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * These ids are compared against a Country's id field.
         */
        const val RUSSIA_ID = 1L
        const val UKRAINE_ID = 2L
        const val BELARUS_ID = 3L
        const val KYRGYZSTAN_ID = 6L
        const val POLAND_ID = 7L
        const val KAZAHSTAN_ID = 9L
        const val MONTENEGRO_ID = 10L
        const val ARMENIA_ID = 11L

        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country {
                return Country(
                    parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }
}
