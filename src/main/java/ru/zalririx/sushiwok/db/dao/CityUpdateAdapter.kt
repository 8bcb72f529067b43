/*
 * Writes every column of an existing `City` row from a `CityEntity`, finding the row by its `_id`.
 * `createQuery` supplies an UPDATE statement with 33 positional placeholders, and `bind` fills
 * them from the entity. The base adapter is expected to prepare the query once and call `bind` for
 * each entity before running it. The placeholder order in the SQL and the indices in `bind` must
 * stay in step: adding, removing or reordering a column means changing both.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import ru.zalririx.sushiwok.db.entities.CityEntity

class CityUpdateAdapter : EntityDeleteOrUpdateAdapter<CityEntity>() {
    /**
     * The 32 SET placeholders come first and the WHERE key is the 33rd. If the entity has no
     * matching `_id`, the statement runs but changes no rows.
     */
    override fun createQuery(): String = "UPDATE `City` SET `_id` = ?,`cityName` = ?,`textId` = ?,`lat` = ?,`lon` = ?,`parentId` = ?,`phone` = ?,`telegram_chat_link` = ?,`is_chat_enabled` = ?,`isDelivery` = ?,`isPickupCity` = ?,`banknotes` = ?,`region` = ?,`hideChildren` = ?,`emailGate` = ?,`countryId` = ?,`hasPromocodes` = ?,`onlyCash` = ?,`orderInfo` = ?,`mapType` = ?,`isSelected` = ?,`is24HourCall` = ?,`callTimeFrom` = ?,`callTimeTo` = ?,`minDeliveryCart` = ?,`isMinDeliveryCartAvailable` = ?,`deliveryTime` = ?,`lang` = ?,`availableLangs` = ?,`round_the_clock_delivery` = ?,`delivery_time_from` = ?,`delivery_time_to` = ? WHERE `_id` = ?"

    override fun bind(statement: SQLiteStatement, entity: CityEntity) {
        // Indices are 1-based and follow the SQL column order. The id is bound here as the new
        // `_id`, and again at 33 as the lookup key, so the key never changes.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.cityName)
        statement.bindText(3, entity.textId)
        // Each nullable field is copied into a local and tested first. Null binds SQL NULL;
        // anything else binds a typed value. For example, a null `lat` leaves column 4 NULL rather
        // than 0.0.
        val lat = entity.lat
        if (lat == null) {
            statement.bindNull(4)
        } else {
            statement.bindDouble(4, lat.toDouble())
        }
        val lon = entity.lon
        if (lon == null) {
            statement.bindNull(5)
        } else {
            statement.bindDouble(5, lon.toDouble())
        }
        val parentId = entity.parentId
        if (parentId == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, parentId.toLong())
        }
        val phone = entity.phone
        if (phone == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, phone)
        }
        val telegramChatLink = entity.telegramChatLink
        if (telegramChatLink == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, telegramChatLink)
        }
        // A nullable Boolean becomes one of three stored states: true gives 1, false gives 0, and
        // null gives NULL. This keeps "unknown" distinct from false.
        val chatEnabled: Int? = entity.isChatEnabled?.let { if (it) 1 else 0 }
        if (chatEnabled == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, chatEnabled.toLong())
        }
        // A non-null Boolean is always stored as 1 or 0 and never as NULL.
        val delivery: Int = if (entity.isDelivery) 1 else 0
        statement.bindLong(10, delivery.toLong())
        // `isPickupCity` uses the same three-state mapping as `isChatEnabled`, bound at index 11.
        val pickupCity: Int? = entity.isPickupCity?.let { if (it) 1 else 0
        }
        if (pickupCity == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, pickupCity.toLong())
        }
        val banknotes = entity.banknotes
        if (banknotes == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, banknotes)
        }
        val region = entity.region
        if (region == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, region)
        }
        val hideChildren: Int = if (entity.hideChildren) 1 else 0
        statement.bindLong(14, hideChildren.toLong())
        val emailGate = entity.emailGate
        if (emailGate == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, emailGate)
        }
        // `countryId` is non-null, so it is bound directly with no null check.
        statement.bindLong(16, entity.countryId.toLong())
        val hasPromocodes: Int = if (entity.hasPromocodes) 1 else 0
        statement.bindLong(17, hasPromocodes.toLong())
        val onlyCash: Int = if (entity.onlyCash) 1 else 0
        statement.bindLong(18, onlyCash.toLong())
        val orderInfo = entity.orderInfo
        if (orderInfo == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, orderInfo)
        }
        val mapType = entity.mapType
        if (mapType == null) {
            statement.bindNull(20)
        } else {
            statement.bindLong(20, mapType.toLong())
        }
        // `isSelected` is written like every other field. Any selection flag held on the entity
        // therefore overwrites the stored one.
        val selected: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(21, selected.toLong())
        val twentyFourHourCall: Int = if (entity.twentyFourHourCall) 1 else 0
        statement.bindLong(22, twentyFourHourCall.toLong())
        val callTimeFrom = entity.callTimeFrom
        if (callTimeFrom == null) {
            statement.bindNull(23)
        } else {
            statement.bindText(23, callTimeFrom)
        }
        val callTimeTo = entity.callTimeTo
        if (callTimeTo == null) {
            statement.bindNull(24)
        } else {
            statement.bindText(24, callTimeTo)
        }
        // `minDeliveryCart` is non-null and is always bound as a double at index 25.
        statement.bindDouble(25, entity.minDeliveryCart.toDouble())
        val minDeliveryCartAvailable: Int = if (entity.isMinDeliveryCartAvailable) 1 else 0
        statement.bindLong(26, minDeliveryCartAvailable.toLong())
        val deliveryTime = entity.deliveryTime
        if (deliveryTime == null) {
            statement.bindNull(27)
        } else {
            statement.bindLong(27, deliveryTime.toLong())
        }
        val lang = entity.lang
        if (lang == null) {
            statement.bindNull(28)
        } else {
            statement.bindText(28, lang)
        }
        val availableLangs = entity.availableLangs
        if (availableLangs == null) {
            statement.bindNull(29)
        } else {
            statement.bindText(29, availableLangs)
        }
        // The property name differs from the snake_case column `round_the_clock_delivery`. The
        // binding relies only on position 30, not on the name.
        val roundTheClockDelivery: Int = if (entity.roundTheClockDelivery) 1 else 0
        statement.bindLong(30, roundTheClockDelivery.toLong())
        val deliveryTimeFrom = entity.deliveryTimeFrom
        if (deliveryTimeFrom == null) {
            statement.bindNull(31)
        } else {
            statement.bindText(31, deliveryTimeFrom)
        }
        val deliveryTimeTo = entity.deliveryTimeTo
        if (deliveryTimeTo == null) {
            statement.bindNull(32)
        } else {
            statement.bindText(32, deliveryTimeTo)
        }
        // This fills the WHERE `_id = ?` placeholder. Because it uses the same id as index 1, the
        // update finds the row and rewrites `_id` with its current value.
        statement.bindLong(33, entity.id.toLong())
    }
}
