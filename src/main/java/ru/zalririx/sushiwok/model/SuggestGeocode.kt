/*
 * Holds an address suggestion from geocoding and carries it between Android components as a
 * Parcelable. location builds an android Location only when both coordinates are present.
 * writeToParcel writes the four strings, then each nullable number or flag as an int presence
 * marker followed by its value. Creator reads them back in exactly that order. The static CREATOR
 * field is how the platform finds the Creator.
 */
package ru.zalririx.sushiwok.model

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuggestGeocode(var address: String?,
                          var city: String?,
                          var street: String?,
                          var house: String?,
                          var latitude: Double?,
                          var longitude: Double?,
                          @SerializedName("is_house")
                          var isHouse: Boolean?) : Parcelable {
    val location: Location?
        get() {
            val latitude = latitude ?: return null
            val longitude = longitude ?: return null
            // The cast picks the constructor that takes a provider string rather than the one that
            // copies another Location, and leaves the provider null.
            val location = Location(null as String?)
            location.latitude = latitude
            location.longitude = longitude
            return location
        }

    /**
     * Returns 0 because nothing special, such as a file descriptor, is written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.address)
        dest.writeString(this.city)
        dest.writeString(this.street)
        dest.writeString(this.house)
        // A 0 marks null; a 1 is followed by the value itself.
        if (this.latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude!!)
        }

        if (this.longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude!!)
        }

        if (this.isHouse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as 1 or 0 after its own presence marker.
            dest.writeInt(if (isHouse!!) 1 else 0)
        }

    }

    class Creator : Parcelable.Creator<SuggestGeocode> {
        /**
         * Reads must mirror writeToParcel field for field. Any mismatch shifts every later value.
         */
        override fun createFromParcel(source: Parcel): SuggestGeocode {
            val address = source.readString()
            val city = source.readString()
            val street = source.readString()
            val house = source.readString()
            val latitude: Double?
            if (source.readInt() == 0) {
                latitude = null
            } else {
                latitude = source.readDouble()
            }

            val longitude: Double?
            if (source.readInt() == 0) {
                longitude = null
            } else {
                longitude = source.readDouble()
            }

            val isHouse: Boolean?
            if (source.readInt() == 0) {
                isHouse = null
            } else {
                // Any nonzero int reads back as true.
                isHouse = source.readInt() != 0
            }

            return SuggestGeocode(address, city, street, house, latitude, longitude, isHouse)
        }

        override fun newArray(size: Int): Array<SuggestGeocode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestGeocode> = Creator()
    }
}
