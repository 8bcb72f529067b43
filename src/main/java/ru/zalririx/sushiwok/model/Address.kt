/*
 * An address data class that can build a readable one-line address and a Location from its fields.
 * It can be sent through a Parcel, field by field in a fixed order that writeToParcel and Creator
 * must share. It can also be built from a SuggestGeocode. An id of -1 marks an address as empty.
 */
package ru.zalririx.sushiwok.model

import android.content.res.Resources
import android.location.Location
import android.os.Parcel
import android.os.Parcelable

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.util.Codable
import ru.zalririx.sushiwok.util.CodingKey

data class Address(
        var id: Long = EMPTY_ADDRESS_ID,
        var city: String? = null,
        var street: String? = null,
        var house: String? = null,
        var entrance: String? = null,
        var apartment: String? = null,
        var floor: Int? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var isSelected: Boolean = false,
        var addressDescription: String? = null
) : Codable(), Parcelable {

    /**
     * The result is non-null only when both coordinates are set. It is a new Location with a null
     * provider on each read.
     */
    val location: Location?
        get() {
            return if (latitude != null && longitude != null) Location(null as String?).apply {
                latitude = this@Address.latitude ?: 0.0
                longitude = this@Address.longitude ?: 0.0
            } else null
        }


    /**
     * For example, with city "Moscow", street "Tverskaya", house "7", apartment "12" and entrance
     * "3", it returns "Moscow, Tverskaya, 7/12, " then the entrance abbreviation and " 3". Without
     * a street it returns only the city part, which keeps its trailing ", ".
     */
    fun getFullAddress(res: Resources, fullCityName: String? = null): String {
        val address = StringBuilder()
        // A non-null fullCityName replaces city, even when it is empty. An empty value then adds
        // no city at all.
        val cityName = fullCityName ?: city
        if (cityName != null && cityName.isNotEmpty()) {
            address.append(cityName).append(", ")
        }

        if (!street.isNullOrEmpty()) {
            address.append(street).append(", ")

            if (!house.isNullOrEmpty()) {
                address.append(house)
            }

            if (!apartment.isNullOrEmpty()) {
                address.append("/").append(apartment)
            }

            if(!entrance.isNullOrEmpty()){
                address.append(", ").append(res.getString(R.string.entrance_abbr)).append(" $entrance")
            }
        }

        return address.toString()
    }

    /**
     * Only the id is checked, so an Address built with the default id counts as empty even if its
     * other fields are filled.
     */
    fun isEmpty(): Boolean = id == EMPTY_ADDRESS_ID
    /**
     * Entrance, apartment and floor are optional here. Empty strings still pass, since only null
     * is rejected.
     */
    fun isValid(): Boolean = city != null && street != null && house != null && latitude != null && longitude != null

    enum class AddressUnit { APARTMENT, ENTRANCE, FLOOR }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable number is written as a flag, 0 for null or 1 for present, followed by the
     * value only when present. For example, floor 5 writes 1 then 5, and a null floor writes just
     * 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(city)
            writeString(street)
            writeString(house)
            writeString(entrance)
            writeString(apartment)

            if (floor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(floor!!)
            }

            if (latitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(latitude!!)
            }

            if (longitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(longitude!!)
            }

            // The Boolean is stored as an Int, 1 or 0, which Creator turns back into a Boolean
            // with != 0.
            writeInt(if (isSelected) 1 else 0)
            writeString(addressDescription)
        }
    }

    class Creator : Parcelable.Creator<Address> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the reads follow the same order
         * as writeToParcel. Reordering either side would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                    parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                    parcel.readInt() != 0,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val EMPTY_ADDRESS_ID = -1L

        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()

        /**
         * A null suggest gives null. The result keeps the default id of -1, so isEmpty() is true
         * for it, and entrance, apartment and floor stay unset.
         */
        fun from(suggest: SuggestGeocode?): Address? {
            return suggest?.let {
                Address(
                        city = it.city,
                        street = it.street,
                        house = it.house,
                        latitude = it.latitude,
                        longitude = it.longitude,
                        addressDescription = it.address
                )
            }
        }
    }

    enum class CodingKeys {
        @CodingKey("id")
        ID,
        @CodingKey("city")
        CITY,
        @CodingKey("street")
        STREET,
        @CodingKey("house")
        HOUSE,
        @CodingKey("entrance")
        ENTRANCE,
        @CodingKey("apartment")
        APARTMENT,
        @CodingKey("floor")
        FLOOR,
        @CodingKey("latitude")
        LATITUDE,
        @CodingKey("longitude")
        LONGITUDE,
        @CodingKey("addressDescription")
        ADDRESS_DESCRIPTION
    }
}
