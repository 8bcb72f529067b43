/*
 * Describes one city as read from JSON through Gson's SerializedName keys, plus extra fields
 * filled in locally for selection, call hours and delivery modes. It can be passed between Android
 * components as a Parcelable: writeToParcel and createFromParcel must handle the same fields in
 * the same order, and each nullable number or flag is preceded by a presence int (0 for null, 1
 * for present). Cities sort by name, and processCallTime copies call and delivery hours from a
 * CityInfoResult onto an existing instance.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The parameters from isSelected onward have no JSON key and default to false, null or 0F, so they
 * keep those values until set in code or restored from a parcel.
 */
data class City(
    @SerializedName("id") var id: Long,
    @SerializedName("city_name") var cityName: String,
    @SerializedName("text_id") val textId: String,
    @SerializedName("latitude") val lat: Double?,
    @SerializedName("longitude") val lon: Double?,
    @SerializedName("parent_id") val parentId: Long?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("telegram_chat_link") var telegramChatLink: String?,
    @SerializedName("chat_enabled") var isChatEnabled: Boolean?,
    @SerializedName("is_delivery") val isDelivery: Boolean,
    @SerializedName("is_pickup") val isPickupCity: Boolean?,
    @SerializedName("banknotes") var banknotes: List<Int>?,
    @SerializedName("region") var region: String?,
    @SerializedName("hide_childs") val hideChildren: Boolean,
    @SerializedName("emailgate") val emailGate: String?,
    @SerializedName("country_id") val countryId: Long,
    @SerializedName("has_promocodes") var hasPromocodes: Boolean,
    @SerializedName("only_cash") val onlyCash: Boolean,
    @SerializedName("order_info") var orderInfo: String?,
    @SerializedName("map_type") var mapType: Int?,
    @SerializedName("delivery_time") var deliveryTime: Int?,
    @SerializedName("lang") var lang: String?,
    @SerializedName("available_langs") var availableLangs: List<String>?,

    var isSelected: Boolean = false,

    //Режим круглосуточных звонков - колл центр
    var twentyFourHourCall: Boolean = false,
    var callTimeFrom: String? = null,
    var callTimeTo: String? = null,

    //Режим доставки
    var minDeliveryCart: Float = 0F,
    var isMinDeliveryCartAvailable: Boolean = false,

    var showCartFreeDeliveryInfo: Boolean = false,
    var showCheckoutFreeDeliveryInfo: Boolean = false,

    //Режим круглосуточной доставки
    var roundTheClockDelivery: Boolean = false,
    var deliveryTimeFrom: String? = null,
    var deliveryTimeTo: String? = null,
) : Comparable<City>, Parcelable {

    // Builds a city from a name, text id and country only: id 0, isDelivery, isPickupCity,
    // hasPromocodes and onlyCash true, hideChildren false, and every other field null, false or
    // 0F, matching the primary constructor's parameter order.
    constructor(
        cityName: String, textId: String, countryId: Long,
    ) : this(
        0, cityName, textId, null, null, null, null, null, null, true, true, null, null,
        false, null, countryId, true, true,
        null, null, null, null, null, false, false, null,
        null, 0.0F, false, false, false, false, null, null
    )

    override fun compareTo(other: City): Int {
        // Plain String comparison, so ordering is by UTF-16 code units and is case-sensitive.
        return this.cityName.compareTo(other.cityName)
    }

    fun isSatellite(): Boolean {
        // Returns false only when parentId is exactly 0, e.g. parentId 0 gives false, while null
        // or 12 give true.
        return parentId == null || parentId != 0L
    }

    /**
     * Данные для определения времени звонков в службу поддержки
     */
    fun processCallTime(cityInfo: CityInfoResult) {
        // The 24-hour flags and both delivery times are always overwritten, even with null values
        // from cityInfo.
        twentyFourHourCall = cityInfo.is24HourCall
        deliveryTimeTo = cityInfo.deliveryTo
        deliveryTimeFrom = cityInfo.deliveryFrom

        roundTheClockDelivery = cityInfo.is24HourDelivery
        // Время звонков обновляется только при заполненных callTimeFrom и callTimeTo в cityInfo
        if (!cityInfo.callTimeFrom.isNullOrEmpty() && !cityInfo.callTimeTo.isNullOrEmpty()) {
            // If either call time in cityInfo is null or empty, both current call times stay
            // unchanged instead of being cleared.
            callTimeFrom = cityInfo.callTimeFrom
            callTimeTo = cityInfo.callTimeTo;
        }
    }

    override fun describeContents(): Int {
        // 0 means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Every write here is matched one-for-one, in the same order, by a read in
        // createFromParcel. Adding, removing or reordering a field in only one of them shifts
        // every later read.
        dest.writeLong(id)
        dest.writeString(cityName)
        dest.writeString(textId)
        // Example: a null lat writes just 0, while 55.75 writes 1 and then the double, so the
        // reader checks the int before reading a double.
        if (lat == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        if (lon == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(lon)
        }
        if (parentId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(parentId)
        }
        dest.writeString(phone)
        dest.writeString(telegramChatLink)
        // A nullable Boolean takes two ints: the presence flag, then 1 or 0 for the value. The !!
        // is used because isChatEnabled is a var, so it can't be smart-cast.
        if (isChatEnabled == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isChatEnabled!!) 1 else 0)
        }
        dest.writeInt(if (isDelivery) 1 else 0)
        if (isPickupCity == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isPickupCity) 1 else 0)
        }
        // Writes a presence flag, the count, then each value. For example, [100, 500] writes 1, 2,
        // 100, 500.
        if (banknotes == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(banknotes!!.size)
            banknotes!!.forEach { dest.writeInt(it) }
        }
        dest.writeString(region)
        dest.writeInt(if (hideChildren) 1 else 0)
        dest.writeString(emailGate)
        dest.writeLong(countryId)
        dest.writeInt(if (hasPromocodes) 1 else 0)
        dest.writeInt(if (onlyCash) 1 else 0)
        dest.writeString(orderInfo)
        if (mapType == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(mapType!!)
        }
        if (deliveryTime == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(deliveryTime!!)
        }
        dest.writeString(lang)
        // writeStringList encodes null itself, so there is no separate presence flag here.
        dest.writeStringList(availableLangs)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (twentyFourHourCall) 1 else 0)
        dest.writeString(callTimeFrom)
        dest.writeString(callTimeTo)
        dest.writeFloat(minDeliveryCart)
        dest.writeInt(if (isMinDeliveryCartAvailable) 1 else 0)
        dest.writeInt(if (showCartFreeDeliveryInfo) 1 else 0)
        dest.writeInt(if (showCheckoutFreeDeliveryInfo) 1 else 0)
        dest.writeInt(if (roundTheClockDelivery) 1 else 0)
        dest.writeString(deliveryTimeFrom)
        dest.writeString(deliveryTimeTo)
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
    // when it unparcels a City.
    companion object CREATOR : Parcelable.Creator<City> {

        const val INITIAL_PARENT = true

        override fun createFromParcel(source: Parcel): City {
            // The two !! throw if a null cityName or textId was written, since those parameters
            // are non-null.
            return City(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else MutableList(source.readInt()) {
                    // MutableList calls this block once per element, in order, so the ints are
                    // read in the sequence they were written after the count.
                    source.readInt()
                }.toList(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.createStringArrayList(),
                source.readInt() != 0, // isSelected
                source.readInt() != 0, // twentyFourHourCall
                source.readString(),
                source.readString(),
                source.readFloat(),
                source.readInt() != 0, // isMinDeliveryCartAvailable
                source.readInt() != 0, // showCartFreeDeliveryInfo
                source.readInt() != 0, // showCheckoutFreeDeliveryInfo
                source.readInt() != 0, // roundTheClockDelivery
                source.readString(),
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<City?> {
            // Gives the framework an array of the requested size with all entries null.
            return arrayOfNulls(size)
        }
    }
}
