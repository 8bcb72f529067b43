/*
 * Converts between the Room row for a city and the City model, and orders a list of those rows for
 * display. Room stores banknotes and availableLangs as serialized strings. convertToModel turns
 * them back into lists through Serializer, and the companion's convertToEntity serializes them
 * again. Every other field is copied by name in both directions. The companion's mapAndSort
 * filters and sorts rows, reading the default city id from AppModule's configuration.
 */
package ru.zalririx.sushiwok.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.util.EntityModelConverter
import ru.zalririx.sushiwok.db.util.ModelEntityConverter
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.util.serialization.Serializer

/**
 * Properties without ColumnInfo use their property name as the column name, so renaming one
 * changes the schema. Properties with ColumnInfo keep their explicit column names. id is the
 * single primary key.
 */
@Entity(tableName = "city")
data class CityEntity(
    @PrimaryKey
    var id: Long,
    var cityName: String,
    val textId: String,
    val lat: Double?,
    val lon: Double?,
    val parentId: Long?,
    var phone: String?,
    @ColumnInfo(name = "telegram_chat_link")
    var telegramChatLink: String?,
    @ColumnInfo(name = "is_chat_enabled")
    var isChatEnabled: Boolean?,
    val isDelivery: Boolean,
    val isPickupCity: Boolean?,
    var banknotes: String?,
    var region: String?,
    @ColumnInfo(name = "hide_children")
    val hideChildren: Boolean,
    @ColumnInfo(name = "email_gate")
    val emailGate: String?,
    @ColumnInfo(name = "country_id")
    val countryId: Long,
    val hasPromocodes: Boolean,
    val onlyCash: Boolean,
    val orderInfo: String?,
    val mapType: Int?,
    @ColumnInfo(name = "is_selected")
    var isSelected: Boolean = false,
    @ColumnInfo(name = "24_hour_call")
    var twentyFourHourCall: Boolean = false,
    @ColumnInfo(name = "call_time_from")
    var callTimeFrom: String? = null,
    @ColumnInfo(name = "call_time_to")
    var callTimeTo: String? = null,
    @ColumnInfo(name = "min_delivery_кшсу")
    var minDeliveryCart: Float = 0F,
    @ColumnInfo(name = "is_min_delivery_кшсу_available")
    var isMinDeliveryCartAvailable: Boolean = false,
    var deliveryTime: Int?,
    val lang: String?,
    val availableLangs: String?,
    @ColumnInfo(name = "round_the_clock_delivery")
    var roundTheClockDelivery: Boolean = false,
    @ColumnInfo(name = "delivery_time_from")
    var deliveryTimeFrom: String? = null,
    @ColumnInfo(name = "delivery_time_to")
    var deliveryTimeTo: String? = null,
): EntityModelConverter<City> {

    // banknotes is parsed with deserializeListOfInts, and availableLangs is parsed with
    // deserializeList as an array of strings. All other fields pass through unchanged. A field
    // added to the entity must also be added here and in convertToEntity, or its value is lost on
    // a round trip.
    override fun convertToModel() = City(
        id = id,
        cityName = cityName,
        textId = textId,
        lat = lat,
        lon = lon,
        parentId = parentId,
        phone = phone,
        telegramChatLink = telegramChatLink,
        isChatEnabled = isChatEnabled,
        isDelivery = isDelivery,
        isPickupCity = isPickupCity,
        banknotes = Serializer.deserializeListOfInts(banknotes),
        region = region,
        hideChildren = hideChildren,
        emailGate = emailGate,
        countryId = countryId,
        hasPromocodes = hasPromocodes,
        onlyCash = onlyCash,
        orderInfo = orderInfo,
        mapType = mapType,
        deliveryTime = deliveryTime,
        lang = lang,
        availableLangs = Serializer.deserializeList(availableLangs, Array<String>::class),
        isSelected = isSelected,
        twentyFourHourCall = twentyFourHourCall,
        callTimeFrom = callTimeFrom,
        callTimeTo = callTimeTo,
        minDeliveryCart = minDeliveryCart,
        isMinDeliveryCartAvailable = isMinDeliveryCartAvailable,
        roundTheClockDelivery = roundTheClockDelivery,
        deliveryTimeFrom = deliveryTimeFrom,
        deliveryTimeTo = deliveryTimeTo,
    )

    // Because the companion implements ModelEntityConverter, CityEntity itself can be passed
    // wherever a converter from City to CityEntity is expected.
    companion object: ModelEntityConverter<CityEntity, City> {
        // Builds a row from a City, calling Serializer.serializeList on the two list fields. The
        // model's values replace every constructor default, including isSelected and the call and
        // delivery time fields.
        override fun convertToEntity(model: City) = CityEntity(
            id = model.id,
            cityName = model.cityName,
            textId = model.textId,
            lat = model.lat,
            lon = model.lon,
            parentId = model.parentId,
            phone = model.phone,
            telegramChatLink = model.telegramChatLink,
            isChatEnabled = model.isChatEnabled,
            isDelivery = model.isDelivery,
            isPickupCity = model.isPickupCity,
            banknotes = Serializer.serializeList(model.banknotes),
            region = model.region,
            hideChildren = model.hideChildren,
            emailGate = model.emailGate,
            countryId = model.countryId,
            hasPromocodes = model.hasPromocodes,
            onlyCash = model.onlyCash,
            orderInfo = model.orderInfo,
            mapType = model.mapType,
            isSelected = model.isSelected,
            twentyFourHourCall = model.twentyFourHourCall,
            callTimeFrom = model.callTimeFrom,
            callTimeTo = model.callTimeTo,
            minDeliveryCart = model.minDeliveryCart,
            isMinDeliveryCartAvailable = model.isMinDeliveryCartAvailable,
            deliveryTime = model.deliveryTime,
            lang = model.lang,
            availableLangs = Serializer.serializeList(model.availableLangs),
            roundTheClockDelivery = model.roundTheClockDelivery,
            deliveryTimeFrom = model.deliveryTimeFrom,
            deliveryTimeTo = model.deliveryTimeTo,
        )

        // mapAndSort keeps only rows whose hideChildren is true before sorting. Descending boolean
        // keys put true ahead of false. The third key is true for every row when countryId is not
        // 1, so it only has an effect for country 1. For example, take country 1, no row selected,
        // default id 5, and rows 7, 41 and 5: the result is 5, then 41 (MSK_ID), then 7. Remaining
        // ties are ordered by cityName using case-sensitive String order, and sortedWith is
        // stable.
        private const val MSK_ID: Long = 41

        // Selected city first, then the default city, then Moscow for country 1, then by name.
        fun mapAndSort(countryId: Long, entities: List<CityEntity>): List<City> =
            entities.filter { it.hideChildren }
                .map { it.convertToModel() }
                .sortedWith(
                    compareByDescending<City> { it.isSelected }
                        .thenByDescending { it.id == AppModule.configuration.defaultCityId }
                        .thenByDescending { countryId != 1L || it.id == MSK_ID }
                        .thenBy { it.cityName }
                )
    }
}
