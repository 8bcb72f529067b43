package ru.zalririx.sushiwok.db.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.createCompletable
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Completable

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.domain.CountryAndCityDto
import ru.zalririx.sushiwok.db.entities.CityEntity
import ru.zalririx.sushiwok.db.entities.CountryEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CityDAO_Impl(
  private val __db: RoomDatabase,
) : CityDAO() {
  private val __insertAdapterOfCityEntity: EntityInsertAdapter<CityEntity>

  private val __deleteAdapterOfCityEntity: EntityDeleteOrUpdateAdapter<CityEntity>

  private val __updateAdapterOfCityEntity: EntityDeleteOrUpdateAdapter<CityEntity>

  private val __upsertAdapterOfCityEntity: EntityUpsertAdapter<CityEntity>
  init {
    this.__insertAdapterOfCityEntity = object : EntityInsertAdapter<CityEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `City` (`_id`,`cityName`,`textId`,`lat`,`lon`,`parentId`,`phone`,`telegram_chat_link`,`is_chat_enabled`,`isDelivery`,`isPickupCity`,`banknotes`,`region`,`hideChildren`,`emailGate`,`countryId`,`hasPromocodes`,`onlyCash`,`orderInfo`,`mapType`,`isSelected`,`is24HourCall`,`callTimeFrom`,`callTimeTo`,`minDeliveryCart`,`isMinDeliveryCartAvailable`,`deliveryTime`,`lang`,`availableLangs`,`round_the_clock_delivery`,`delivery_time_from`,`delivery_time_to`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CityEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.cityName)
        statement.bindText(3, entity.textId)
        val _tmpLat: Double? = entity.lat
        if (_tmpLat == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpLat)
        }
        val _tmpLon: Double? = entity.lon
        if (_tmpLon == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpLon)
        }
        val _tmpParentId: Long? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpParentId)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhone)
        }
        val _tmpTelegramChatLink: String? = entity.telegramChatLink
        if (_tmpTelegramChatLink == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTelegramChatLink)
        }
        val _tmpIsChatEnabled: Boolean? = entity.isChatEnabled
        val _tmp: Int?
        if (_tmpIsChatEnabled == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpIsChatEnabled) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
        val _tmp_1: Int = if (entity.isDelivery) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmpIsPickupCity: Boolean? = entity.isPickupCity
        val _tmp_2: Int?
        if (_tmpIsPickupCity == null) {
          _tmp_2 = null
        } else {
          _tmp_2 = if (_tmpIsPickupCity) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp_2.toLong())
        }
        val _tmpBanknotes: String? = entity.banknotes
        if (_tmpBanknotes == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBanknotes)
        }
        val _tmpRegion: String? = entity.region
        if (_tmpRegion == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRegion)
        }
        val _tmp_3: Int = if (entity.hideChildren) 1 else 0
        statement.bindLong(14, _tmp_3.toLong())
        val _tmpEmailGate: String? = entity.emailGate
        if (_tmpEmailGate == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpEmailGate)
        }
        statement.bindLong(16, entity.countryId)
        val _tmp_4: Int = if (entity.hasPromocodes) 1 else 0
        statement.bindLong(17, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.onlyCash) 1 else 0
        statement.bindLong(18, _tmp_5.toLong())
        val _tmpOrderInfo: String? = entity.orderInfo
        if (_tmpOrderInfo == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpOrderInfo)
        }
        val _tmpMapType: Int? = entity.mapType
        if (_tmpMapType == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpMapType.toLong())
        }
        val _tmp_6: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(21, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.twentyFourHourCall) 1 else 0
        statement.bindLong(22, _tmp_7.toLong())
        val _tmpCallTimeFrom: String? = entity.callTimeFrom
        if (_tmpCallTimeFrom == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpCallTimeFrom)
        }
        val _tmpCallTimeTo: String? = entity.callTimeTo
        if (_tmpCallTimeTo == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpCallTimeTo)
        }
        statement.bindDouble(25, entity.minDeliveryCart.toDouble())
        val _tmp_8: Int = if (entity.isMinDeliveryCartAvailable) 1 else 0
        statement.bindLong(26, _tmp_8.toLong())
        val _tmpDeliveryTime: Int? = entity.deliveryTime
        if (_tmpDeliveryTime == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmpDeliveryTime.toLong())
        }
        val _tmpLang: String? = entity.lang
        if (_tmpLang == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmpLang)
        }
        val _tmpAvailableLangs: String? = entity.availableLangs
        if (_tmpAvailableLangs == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpAvailableLangs)
        }
        val _tmp_9: Int = if (entity.roundTheClockDelivery) 1 else 0
        statement.bindLong(30, _tmp_9.toLong())
        val _tmpDeliveryTimeFrom: String? = entity.deliveryTimeFrom
        if (_tmpDeliveryTimeFrom == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmpDeliveryTimeFrom)
        }
        val _tmpDeliveryTimeTo: String? = entity.deliveryTimeTo
        if (_tmpDeliveryTimeTo == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmpDeliveryTimeTo)
        }
      }
    }
    this.__deleteAdapterOfCityEntity = object : EntityDeleteOrUpdateAdapter<CityEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `City` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CityEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCityEntity = object : EntityDeleteOrUpdateAdapter<CityEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `City` SET `_id` = ?,`cityName` = ?,`textId` = ?,`lat` = ?,`lon` = ?,`parentId` = ?,`phone` = ?,`telegram_chat_link` = ?,`is_chat_enabled` = ?,`isDelivery` = ?,`isPickupCity` = ?,`banknotes` = ?,`region` = ?,`hideChildren` = ?,`emailGate` = ?,`countryId` = ?,`hasPromocodes` = ?,`onlyCash` = ?,`orderInfo` = ?,`mapType` = ?,`isSelected` = ?,`is24HourCall` = ?,`callTimeFrom` = ?,`callTimeTo` = ?,`minDeliveryCart` = ?,`isMinDeliveryCartAvailable` = ?,`deliveryTime` = ?,`lang` = ?,`availableLangs` = ?,`round_the_clock_delivery` = ?,`delivery_time_from` = ?,`delivery_time_to` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CityEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.cityName)
        statement.bindText(3, entity.textId)
        val _tmpLat: Double? = entity.lat
        if (_tmpLat == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpLat)
        }
        val _tmpLon: Double? = entity.lon
        if (_tmpLon == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpLon)
        }
        val _tmpParentId: Long? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpParentId)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhone)
        }
        val _tmpTelegramChatLink: String? = entity.telegramChatLink
        if (_tmpTelegramChatLink == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTelegramChatLink)
        }
        val _tmpIsChatEnabled: Boolean? = entity.isChatEnabled
        val _tmp: Int?
        if (_tmpIsChatEnabled == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpIsChatEnabled) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
        val _tmp_1: Int = if (entity.isDelivery) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmpIsPickupCity: Boolean? = entity.isPickupCity
        val _tmp_2: Int?
        if (_tmpIsPickupCity == null) {
          _tmp_2 = null
        } else {
          _tmp_2 = if (_tmpIsPickupCity) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp_2.toLong())
        }
        val _tmpBanknotes: String? = entity.banknotes
        if (_tmpBanknotes == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBanknotes)
        }
        val _tmpRegion: String? = entity.region
        if (_tmpRegion == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRegion)
        }
        val _tmp_3: Int = if (entity.hideChildren) 1 else 0
        statement.bindLong(14, _tmp_3.toLong())
        val _tmpEmailGate: String? = entity.emailGate
        if (_tmpEmailGate == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpEmailGate)
        }
        statement.bindLong(16, entity.countryId)
        val _tmp_4: Int = if (entity.hasPromocodes) 1 else 0
        statement.bindLong(17, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.onlyCash) 1 else 0
        statement.bindLong(18, _tmp_5.toLong())
        val _tmpOrderInfo: String? = entity.orderInfo
        if (_tmpOrderInfo == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpOrderInfo)
        }
        val _tmpMapType: Int? = entity.mapType
        if (_tmpMapType == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpMapType.toLong())
        }
        val _tmp_6: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(21, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.twentyFourHourCall) 1 else 0
        statement.bindLong(22, _tmp_7.toLong())
        val _tmpCallTimeFrom: String? = entity.callTimeFrom
        if (_tmpCallTimeFrom == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpCallTimeFrom)
        }
        val _tmpCallTimeTo: String? = entity.callTimeTo
        if (_tmpCallTimeTo == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpCallTimeTo)
        }
        statement.bindDouble(25, entity.minDeliveryCart.toDouble())
        val _tmp_8: Int = if (entity.isMinDeliveryCartAvailable) 1 else 0
        statement.bindLong(26, _tmp_8.toLong())
        val _tmpDeliveryTime: Int? = entity.deliveryTime
        if (_tmpDeliveryTime == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmpDeliveryTime.toLong())
        }
        val _tmpLang: String? = entity.lang
        if (_tmpLang == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmpLang)
        }
        val _tmpAvailableLangs: String? = entity.availableLangs
        if (_tmpAvailableLangs == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpAvailableLangs)
        }
        val _tmp_9: Int = if (entity.roundTheClockDelivery) 1 else 0
        statement.bindLong(30, _tmp_9.toLong())
        val _tmpDeliveryTimeFrom: String? = entity.deliveryTimeFrom
        if (_tmpDeliveryTimeFrom == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmpDeliveryTimeFrom)
        }
        val _tmpDeliveryTimeTo: String? = entity.deliveryTimeTo
        if (_tmpDeliveryTimeTo == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmpDeliveryTimeTo)
        }
        statement.bindLong(33, entity.id)
      }
    }
    this.__upsertAdapterOfCityEntity = EntityUpsertAdapter<CityEntity>(object : EntityInsertAdapter<CityEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `City` (`_id`,`cityName`,`textId`,`lat`,`lon`,`parentId`,`phone`,`telegram_chat_link`,`is_chat_enabled`,`isDelivery`,`isPickupCity`,`banknotes`,`region`,`hideChildren`,`emailGate`,`countryId`,`hasPromocodes`,`onlyCash`,`orderInfo`,`mapType`,`isSelected`,`is24HourCall`,`callTimeFrom`,`callTimeTo`,`minDeliveryCart`,`isMinDeliveryCartAvailable`,`deliveryTime`,`lang`,`availableLangs`,`round_the_clock_delivery`,`delivery_time_from`,`delivery_time_to`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CityEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.cityName)
        statement.bindText(3, entity.textId)
        val _tmpLat: Double? = entity.lat
        if (_tmpLat == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpLat)
        }
        val _tmpLon: Double? = entity.lon
        if (_tmpLon == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpLon)
        }
        val _tmpParentId: Long? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpParentId)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhone)
        }
        val _tmpTelegramChatLink: String? = entity.telegramChatLink
        if (_tmpTelegramChatLink == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTelegramChatLink)
        }
        val _tmpIsChatEnabled: Boolean? = entity.isChatEnabled
        val _tmp: Int?
        if (_tmpIsChatEnabled == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpIsChatEnabled) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
        val _tmp_1: Int = if (entity.isDelivery) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmpIsPickupCity: Boolean? = entity.isPickupCity
        val _tmp_2: Int?
        if (_tmpIsPickupCity == null) {
          _tmp_2 = null
        } else {
          _tmp_2 = if (_tmpIsPickupCity) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp_2.toLong())
        }
        val _tmpBanknotes: String? = entity.banknotes
        if (_tmpBanknotes == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBanknotes)
        }
        val _tmpRegion: String? = entity.region
        if (_tmpRegion == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRegion)
        }
        val _tmp_3: Int = if (entity.hideChildren) 1 else 0
        statement.bindLong(14, _tmp_3.toLong())
        val _tmpEmailGate: String? = entity.emailGate
        if (_tmpEmailGate == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpEmailGate)
        }
        statement.bindLong(16, entity.countryId)
        val _tmp_4: Int = if (entity.hasPromocodes) 1 else 0
        statement.bindLong(17, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.onlyCash) 1 else 0
        statement.bindLong(18, _tmp_5.toLong())
        val _tmpOrderInfo: String? = entity.orderInfo
        if (_tmpOrderInfo == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpOrderInfo)
        }
        val _tmpMapType: Int? = entity.mapType
        if (_tmpMapType == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpMapType.toLong())
        }
        val _tmp_6: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(21, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.twentyFourHourCall) 1 else 0
        statement.bindLong(22, _tmp_7.toLong())
        val _tmpCallTimeFrom: String? = entity.callTimeFrom
        if (_tmpCallTimeFrom == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpCallTimeFrom)
        }
        val _tmpCallTimeTo: String? = entity.callTimeTo
        if (_tmpCallTimeTo == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpCallTimeTo)
        }
        statement.bindDouble(25, entity.minDeliveryCart.toDouble())
        val _tmp_8: Int = if (entity.isMinDeliveryCartAvailable) 1 else 0
        statement.bindLong(26, _tmp_8.toLong())
        val _tmpDeliveryTime: Int? = entity.deliveryTime
        if (_tmpDeliveryTime == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmpDeliveryTime.toLong())
        }
        val _tmpLang: String? = entity.lang
        if (_tmpLang == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmpLang)
        }
        val _tmpAvailableLangs: String? = entity.availableLangs
        if (_tmpAvailableLangs == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpAvailableLangs)
        }
        val _tmp_9: Int = if (entity.roundTheClockDelivery) 1 else 0
        statement.bindLong(30, _tmp_9.toLong())
        val _tmpDeliveryTimeFrom: String? = entity.deliveryTimeFrom
        if (_tmpDeliveryTimeFrom == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmpDeliveryTimeFrom)
        }
        val _tmpDeliveryTimeTo: String? = entity.deliveryTimeTo
        if (_tmpDeliveryTimeTo == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmpDeliveryTimeTo)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<CityEntity>() {
      protected override fun createQuery(): String = "UPDATE `City` SET `_id` = ?,`cityName` = ?,`textId` = ?,`lat` = ?,`lon` = ?,`parentId` = ?,`phone` = ?,`telegram_chat_link` = ?,`is_chat_enabled` = ?,`isDelivery` = ?,`isPickupCity` = ?,`banknotes` = ?,`region` = ?,`hideChildren` = ?,`emailGate` = ?,`countryId` = ?,`hasPromocodes` = ?,`onlyCash` = ?,`orderInfo` = ?,`mapType` = ?,`isSelected` = ?,`is24HourCall` = ?,`callTimeFrom` = ?,`callTimeTo` = ?,`minDeliveryCart` = ?,`isMinDeliveryCartAvailable` = ?,`deliveryTime` = ?,`lang` = ?,`availableLangs` = ?,`round_the_clock_delivery` = ?,`delivery_time_from` = ?,`delivery_time_to` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CityEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.cityName)
        statement.bindText(3, entity.textId)
        val _tmpLat: Double? = entity.lat
        if (_tmpLat == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpLat)
        }
        val _tmpLon: Double? = entity.lon
        if (_tmpLon == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpLon)
        }
        val _tmpParentId: Long? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpParentId)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhone)
        }
        val _tmpTelegramChatLink: String? = entity.telegramChatLink
        if (_tmpTelegramChatLink == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTelegramChatLink)
        }
        val _tmpIsChatEnabled: Boolean? = entity.isChatEnabled
        val _tmp: Int?
        if (_tmpIsChatEnabled == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpIsChatEnabled) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
        val _tmp_1: Int = if (entity.isDelivery) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmpIsPickupCity: Boolean? = entity.isPickupCity
        val _tmp_2: Int?
        if (_tmpIsPickupCity == null) {
          _tmp_2 = null
        } else {
          _tmp_2 = if (_tmpIsPickupCity) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp_2.toLong())
        }
        val _tmpBanknotes: String? = entity.banknotes
        if (_tmpBanknotes == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBanknotes)
        }
        val _tmpRegion: String? = entity.region
        if (_tmpRegion == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRegion)
        }
        val _tmp_3: Int = if (entity.hideChildren) 1 else 0
        statement.bindLong(14, _tmp_3.toLong())
        val _tmpEmailGate: String? = entity.emailGate
        if (_tmpEmailGate == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpEmailGate)
        }
        statement.bindLong(16, entity.countryId)
        val _tmp_4: Int = if (entity.hasPromocodes) 1 else 0
        statement.bindLong(17, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.onlyCash) 1 else 0
        statement.bindLong(18, _tmp_5.toLong())
        val _tmpOrderInfo: String? = entity.orderInfo
        if (_tmpOrderInfo == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpOrderInfo)
        }
        val _tmpMapType: Int? = entity.mapType
        if (_tmpMapType == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpMapType.toLong())
        }
        val _tmp_6: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(21, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.twentyFourHourCall) 1 else 0
        statement.bindLong(22, _tmp_7.toLong())
        val _tmpCallTimeFrom: String? = entity.callTimeFrom
        if (_tmpCallTimeFrom == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpCallTimeFrom)
        }
        val _tmpCallTimeTo: String? = entity.callTimeTo
        if (_tmpCallTimeTo == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpCallTimeTo)
        }
        statement.bindDouble(25, entity.minDeliveryCart.toDouble())
        val _tmp_8: Int = if (entity.isMinDeliveryCartAvailable) 1 else 0
        statement.bindLong(26, _tmp_8.toLong())
        val _tmpDeliveryTime: Int? = entity.deliveryTime
        if (_tmpDeliveryTime == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmpDeliveryTime.toLong())
        }
        val _tmpLang: String? = entity.lang
        if (_tmpLang == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmpLang)
        }
        val _tmpAvailableLangs: String? = entity.availableLangs
        if (_tmpAvailableLangs == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpAvailableLangs)
        }
        val _tmp_9: Int = if (entity.roundTheClockDelivery) 1 else 0
        statement.bindLong(30, _tmp_9.toLong())
        val _tmpDeliveryTimeFrom: String? = entity.deliveryTimeFrom
        if (_tmpDeliveryTimeFrom == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmpDeliveryTimeFrom)
        }
        val _tmpDeliveryTimeTo: String? = entity.deliveryTimeTo
        if (_tmpDeliveryTimeTo == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmpDeliveryTimeTo)
        }
        statement.bindLong(33, entity.id)
      }
    })
  }

  public override fun insert(entity: CityEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCityEntity.insertAndReturnId(_connection, entity)
  }

  public override fun insert(vararg entities: CityEntity): Completable = createCompletable(__db,
      false, true) { _connection ->
    __insertAdapterOfCityEntity.insert(_connection, entities)
  }

  public override fun insertCompletable(entity: CityEntity): Completable = createCompletable(__db,
      false, true) { _connection ->
    __insertAdapterOfCityEntity.insert(_connection, entity)
  }

  public override fun insertCompletable(vararg entities: CityEntity): Completable =
      createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfCityEntity.insert(_connection, entities)
  }

  public override suspend fun insertSuspend(entities: List<CityEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCityEntity.insert(_connection, entities)
  }

  public override fun delete(vararg entities: CityEntity): Completable = createCompletable(__db,
      false, true) { _connection ->
    __deleteAdapterOfCityEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun deleteSuspend(entities: List<CityEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfCityEntity.handleMultiple(_connection, entities)
  }

  public override fun update(entity: CityEntity): Completable = createCompletable(__db, false, true)
      { _connection ->
    __updateAdapterOfCityEntity.handle(_connection, entity)
  }

  public override fun update(entities: List<CityEntity>): Completable = createCompletable(__db,
      false, true) { _connection ->
    __updateAdapterOfCityEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun updateSuspend(entity: CityEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCityEntity.handle(_connection, entity)
  }

  public override suspend fun updateSuspend(entities: List<CityEntity>): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCityEntity.handleMultiple(_connection, entities)
  }

  public override fun upsert(entities: List<CityEntity>): Completable = createCompletable(__db,
      false, true) { _connection ->
    __upsertAdapterOfCityEntity.upsert(_connection, entities)
  }

  public override suspend fun upsertSuspend(entity: CityEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCityEntity.upsert(_connection, entity)
  }

  public override suspend fun upsertSuspend(entities: List<CityEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCityEntity.upsert(_connection, entities)
  }

  public override suspend fun getCurrentAndNewCity(id: Long): List<CityEntity> {
    val _sql: String = "SELECT * FROM City WHERE _id = ? OR isSelected = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTelegramChatLink: Int = getColumnIndexOrThrow(_stmt, "telegram_chat_link")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "is_chat_enabled")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickupCity: Int = getColumnIndexOrThrow(_stmt, "isPickupCity")
        val _columnIndexOfBanknotes: Int = getColumnIndexOrThrow(_stmt, "banknotes")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfHideChildren: Int = getColumnIndexOrThrow(_stmt, "hideChildren")
        val _columnIndexOfEmailGate: Int = getColumnIndexOrThrow(_stmt, "emailGate")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfHasPromocodes: Int = getColumnIndexOrThrow(_stmt, "hasPromocodes")
        val _columnIndexOfOnlyCash: Int = getColumnIndexOrThrow(_stmt, "onlyCash")
        val _columnIndexOfOrderInfo: Int = getColumnIndexOrThrow(_stmt, "orderInfo")
        val _columnIndexOfMapType: Int = getColumnIndexOrThrow(_stmt, "mapType")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
        val _columnIndexOfIs24HourCall: Int = getColumnIndexOrThrow(_stmt, "is24HourCall")
        val _columnIndexOfCallTimeFrom: Int = getColumnIndexOrThrow(_stmt, "callTimeFrom")
        val _columnIndexOfCallTimeTo: Int = getColumnIndexOrThrow(_stmt, "callTimeTo")
        val _columnIndexOfMinDeliveryCart: Int = getColumnIndexOrThrow(_stmt, "minDeliveryCart")
        val _columnIndexOfIsMinDeliveryCartAvailable: Int =
            getColumnIndexOrThrow(_stmt, "isMinDeliveryCartAvailable")
        val _columnIndexOfDeliveryTime: Int = getColumnIndexOrThrow(_stmt, "deliveryTime")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfAvailableLangs: Int = getColumnIndexOrThrow(_stmt, "availableLangs")
        val _columnIndexOfRoundTheClockDelivery: Int =
            getColumnIndexOrThrow(_stmt, "round_the_clock_delivery")
        val _columnIndexOfDeliveryTimeFrom: Int = getColumnIndexOrThrow(_stmt, "delivery_time_from")
        val _columnIndexOfDeliveryTimeTo: Int = getColumnIndexOrThrow(_stmt, "delivery_time_to")
        val _result: MutableList<CityEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CityEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTextId: String
          _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpParentId: Long?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpTelegramChatLink: String?
          if (_stmt.isNull(_columnIndexOfTelegramChatLink)) {
            _tmpTelegramChatLink = null
          } else {
            _tmpTelegramChatLink = _stmt.getText(_columnIndexOfTelegramChatLink)
          }
          val _tmpIsChatEnabled: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsChatEnabled)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
          }
          _tmpIsChatEnabled = _tmp?.let { it != 0 }
          val _tmpIsDelivery: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelivery).toInt()
          _tmpIsDelivery = _tmp_1 != 0
          val _tmpIsPickupCity: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPickupCity)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPickupCity).toInt()
          }
          _tmpIsPickupCity = _tmp_2?.let { it != 0 }
          val _tmpBanknotes: String?
          if (_stmt.isNull(_columnIndexOfBanknotes)) {
            _tmpBanknotes = null
          } else {
            _tmpBanknotes = _stmt.getText(_columnIndexOfBanknotes)
          }
          val _tmpRegion: String?
          if (_stmt.isNull(_columnIndexOfRegion)) {
            _tmpRegion = null
          } else {
            _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          }
          val _tmpHideChildren: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfHideChildren).toInt()
          _tmpHideChildren = _tmp_3 != 0
          val _tmpEmailGate: String?
          if (_stmt.isNull(_columnIndexOfEmailGate)) {
            _tmpEmailGate = null
          } else {
            _tmpEmailGate = _stmt.getText(_columnIndexOfEmailGate)
          }
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          val _tmpHasPromocodes: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfHasPromocodes).toInt()
          _tmpHasPromocodes = _tmp_4 != 0
          val _tmpOnlyCash: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOnlyCash).toInt()
          _tmpOnlyCash = _tmp_5 != 0
          val _tmpOrderInfo: String?
          if (_stmt.isNull(_columnIndexOfOrderInfo)) {
            _tmpOrderInfo = null
          } else {
            _tmpOrderInfo = _stmt.getText(_columnIndexOfOrderInfo)
          }
          val _tmpMapType: Int?
          if (_stmt.isNull(_columnIndexOfMapType)) {
            _tmpMapType = null
          } else {
            _tmpMapType = _stmt.getLong(_columnIndexOfMapType).toInt()
          }
          val _tmpIsSelected: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_6 != 0
          val _tmpIs24HourCall: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIs24HourCall).toInt()
          _tmpIs24HourCall = _tmp_7 != 0
          val _tmpCallTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfCallTimeFrom)) {
            _tmpCallTimeFrom = null
          } else {
            _tmpCallTimeFrom = _stmt.getText(_columnIndexOfCallTimeFrom)
          }
          val _tmpCallTimeTo: String?
          if (_stmt.isNull(_columnIndexOfCallTimeTo)) {
            _tmpCallTimeTo = null
          } else {
            _tmpCallTimeTo = _stmt.getText(_columnIndexOfCallTimeTo)
          }
          val _tmpMinDeliveryCart: Float
          _tmpMinDeliveryCart = _stmt.getDouble(_columnIndexOfMinDeliveryCart).toFloat()
          val _tmpIsMinDeliveryCartAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsMinDeliveryCartAvailable).toInt()
          _tmpIsMinDeliveryCartAvailable = _tmp_8 != 0
          val _tmpDeliveryTime: Int?
          if (_stmt.isNull(_columnIndexOfDeliveryTime)) {
            _tmpDeliveryTime = null
          } else {
            _tmpDeliveryTime = _stmt.getLong(_columnIndexOfDeliveryTime).toInt()
          }
          val _tmpLang: String?
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang)
          }
          val _tmpAvailableLangs: String?
          if (_stmt.isNull(_columnIndexOfAvailableLangs)) {
            _tmpAvailableLangs = null
          } else {
            _tmpAvailableLangs = _stmt.getText(_columnIndexOfAvailableLangs)
          }
          val _tmpRoundTheClockDelivery: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfRoundTheClockDelivery).toInt()
          _tmpRoundTheClockDelivery = _tmp_9 != 0
          val _tmpDeliveryTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeFrom)) {
            _tmpDeliveryTimeFrom = null
          } else {
            _tmpDeliveryTimeFrom = _stmt.getText(_columnIndexOfDeliveryTimeFrom)
          }
          val _tmpDeliveryTimeTo: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeTo)) {
            _tmpDeliveryTimeTo = null
          } else {
            _tmpDeliveryTimeTo = _stmt.getText(_columnIndexOfDeliveryTimeTo)
          }
          _item =
              CityEntity(_tmpId,_tmpName,_tmpTextId,_tmpLat,_tmpLon,_tmpParentId,_tmpPhone,_tmpTelegramChatLink,_tmpIsChatEnabled,_tmpIsDelivery,_tmpIsPickupCity,_tmpBanknotes,_tmpRegion,_tmpHideChildren,_tmpEmailGate,_tmpCountryId,_tmpHasPromocodes,_tmpOnlyCash,_tmpOrderInfo,_tmpMapType,_tmpIsSelected,_tmpIs24HourCall,_tmpCallTimeFrom,_tmpCallTimeTo,_tmpMinDeliveryCart,_tmpIsMinDeliveryCartAvailable,_tmpDeliveryTime,_tmpLang,_tmpAvailableLangs,_tmpRoundTheClockDelivery,_tmpDeliveryTimeFrom,_tmpDeliveryTimeTo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getCityListFlow(countryId: Long): Flow<List<CityEntity>> {
    val _sql: String = "SELECT * FROM City WHERE countryId = ?"
    return createFlow(__db, false, arrayOf("City")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, countryId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTelegramChatLink: Int = getColumnIndexOrThrow(_stmt, "telegram_chat_link")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "is_chat_enabled")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickupCity: Int = getColumnIndexOrThrow(_stmt, "isPickupCity")
        val _columnIndexOfBanknotes: Int = getColumnIndexOrThrow(_stmt, "banknotes")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfHideChildren: Int = getColumnIndexOrThrow(_stmt, "hideChildren")
        val _columnIndexOfEmailGate: Int = getColumnIndexOrThrow(_stmt, "emailGate")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfHasPromocodes: Int = getColumnIndexOrThrow(_stmt, "hasPromocodes")
        val _columnIndexOfOnlyCash: Int = getColumnIndexOrThrow(_stmt, "onlyCash")
        val _columnIndexOfOrderInfo: Int = getColumnIndexOrThrow(_stmt, "orderInfo")
        val _columnIndexOfMapType: Int = getColumnIndexOrThrow(_stmt, "mapType")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
        val _columnIndexOfIs24HourCall: Int = getColumnIndexOrThrow(_stmt, "is24HourCall")
        val _columnIndexOfCallTimeFrom: Int = getColumnIndexOrThrow(_stmt, "callTimeFrom")
        val _columnIndexOfCallTimeTo: Int = getColumnIndexOrThrow(_stmt, "callTimeTo")
        val _columnIndexOfMinDeliveryCart: Int = getColumnIndexOrThrow(_stmt, "minDeliveryCart")
        val _columnIndexOfIsMinDeliveryCartAvailable: Int =
            getColumnIndexOrThrow(_stmt, "isMinDeliveryCartAvailable")
        val _columnIndexOfDeliveryTime: Int = getColumnIndexOrThrow(_stmt, "deliveryTime")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfAvailableLangs: Int = getColumnIndexOrThrow(_stmt, "availableLangs")
        val _columnIndexOfRoundTheClockDelivery: Int =
            getColumnIndexOrThrow(_stmt, "round_the_clock_delivery")
        val _columnIndexOfDeliveryTimeFrom: Int = getColumnIndexOrThrow(_stmt, "delivery_time_from")
        val _columnIndexOfDeliveryTimeTo: Int = getColumnIndexOrThrow(_stmt, "delivery_time_to")
        val _result: MutableList<CityEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CityEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTextId: String
          _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpParentId: Long?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpTelegramChatLink: String?
          if (_stmt.isNull(_columnIndexOfTelegramChatLink)) {
            _tmpTelegramChatLink = null
          } else {
            _tmpTelegramChatLink = _stmt.getText(_columnIndexOfTelegramChatLink)
          }
          val _tmpIsChatEnabled: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsChatEnabled)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
          }
          _tmpIsChatEnabled = _tmp?.let { it != 0 }
          val _tmpIsDelivery: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelivery).toInt()
          _tmpIsDelivery = _tmp_1 != 0
          val _tmpIsPickupCity: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPickupCity)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPickupCity).toInt()
          }
          _tmpIsPickupCity = _tmp_2?.let { it != 0 }
          val _tmpBanknotes: String?
          if (_stmt.isNull(_columnIndexOfBanknotes)) {
            _tmpBanknotes = null
          } else {
            _tmpBanknotes = _stmt.getText(_columnIndexOfBanknotes)
          }
          val _tmpRegion: String?
          if (_stmt.isNull(_columnIndexOfRegion)) {
            _tmpRegion = null
          } else {
            _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          }
          val _tmpHideChildren: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfHideChildren).toInt()
          _tmpHideChildren = _tmp_3 != 0
          val _tmpEmailGate: String?
          if (_stmt.isNull(_columnIndexOfEmailGate)) {
            _tmpEmailGate = null
          } else {
            _tmpEmailGate = _stmt.getText(_columnIndexOfEmailGate)
          }
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          val _tmpHasPromocodes: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfHasPromocodes).toInt()
          _tmpHasPromocodes = _tmp_4 != 0
          val _tmpOnlyCash: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOnlyCash).toInt()
          _tmpOnlyCash = _tmp_5 != 0
          val _tmpOrderInfo: String?
          if (_stmt.isNull(_columnIndexOfOrderInfo)) {
            _tmpOrderInfo = null
          } else {
            _tmpOrderInfo = _stmt.getText(_columnIndexOfOrderInfo)
          }
          val _tmpMapType: Int?
          if (_stmt.isNull(_columnIndexOfMapType)) {
            _tmpMapType = null
          } else {
            _tmpMapType = _stmt.getLong(_columnIndexOfMapType).toInt()
          }
          val _tmpIsSelected: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_6 != 0
          val _tmpIs24HourCall: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIs24HourCall).toInt()
          _tmpIs24HourCall = _tmp_7 != 0
          val _tmpCallTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfCallTimeFrom)) {
            _tmpCallTimeFrom = null
          } else {
            _tmpCallTimeFrom = _stmt.getText(_columnIndexOfCallTimeFrom)
          }
          val _tmpCallTimeTo: String?
          if (_stmt.isNull(_columnIndexOfCallTimeTo)) {
            _tmpCallTimeTo = null
          } else {
            _tmpCallTimeTo = _stmt.getText(_columnIndexOfCallTimeTo)
          }
          val _tmpMinDeliveryCart: Float
          _tmpMinDeliveryCart = _stmt.getDouble(_columnIndexOfMinDeliveryCart).toFloat()
          val _tmpIsMinDeliveryCartAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsMinDeliveryCartAvailable).toInt()
          _tmpIsMinDeliveryCartAvailable = _tmp_8 != 0
          val _tmpDeliveryTime: Int?
          if (_stmt.isNull(_columnIndexOfDeliveryTime)) {
            _tmpDeliveryTime = null
          } else {
            _tmpDeliveryTime = _stmt.getLong(_columnIndexOfDeliveryTime).toInt()
          }
          val _tmpLang: String?
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang)
          }
          val _tmpAvailableLangs: String?
          if (_stmt.isNull(_columnIndexOfAvailableLangs)) {
            _tmpAvailableLangs = null
          } else {
            _tmpAvailableLangs = _stmt.getText(_columnIndexOfAvailableLangs)
          }
          val _tmpRoundTheClockDelivery: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfRoundTheClockDelivery).toInt()
          _tmpRoundTheClockDelivery = _tmp_9 != 0
          val _tmpDeliveryTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeFrom)) {
            _tmpDeliveryTimeFrom = null
          } else {
            _tmpDeliveryTimeFrom = _stmt.getText(_columnIndexOfDeliveryTimeFrom)
          }
          val _tmpDeliveryTimeTo: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeTo)) {
            _tmpDeliveryTimeTo = null
          } else {
            _tmpDeliveryTimeTo = _stmt.getText(_columnIndexOfDeliveryTimeTo)
          }
          _item =
              CityEntity(_tmpId,_tmpName,_tmpTextId,_tmpLat,_tmpLon,_tmpParentId,_tmpPhone,_tmpTelegramChatLink,_tmpIsChatEnabled,_tmpIsDelivery,_tmpIsPickupCity,_tmpBanknotes,_tmpRegion,_tmpHideChildren,_tmpEmailGate,_tmpCountryId,_tmpHasPromocodes,_tmpOnlyCash,_tmpOrderInfo,_tmpMapType,_tmpIsSelected,_tmpIs24HourCall,_tmpCallTimeFrom,_tmpCallTimeTo,_tmpMinDeliveryCart,_tmpIsMinDeliveryCartAvailable,_tmpDeliveryTime,_tmpLang,_tmpAvailableLangs,_tmpRoundTheClockDelivery,_tmpDeliveryTimeFrom,_tmpDeliveryTimeTo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllCityListFlow(): Flow<List<CityEntity>> {
    val _sql: String = "SELECT * FROM City"
    return createFlow(__db, false, arrayOf("City")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTelegramChatLink: Int = getColumnIndexOrThrow(_stmt, "telegram_chat_link")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "is_chat_enabled")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickupCity: Int = getColumnIndexOrThrow(_stmt, "isPickupCity")
        val _columnIndexOfBanknotes: Int = getColumnIndexOrThrow(_stmt, "banknotes")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfHideChildren: Int = getColumnIndexOrThrow(_stmt, "hideChildren")
        val _columnIndexOfEmailGate: Int = getColumnIndexOrThrow(_stmt, "emailGate")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfHasPromocodes: Int = getColumnIndexOrThrow(_stmt, "hasPromocodes")
        val _columnIndexOfOnlyCash: Int = getColumnIndexOrThrow(_stmt, "onlyCash")
        val _columnIndexOfOrderInfo: Int = getColumnIndexOrThrow(_stmt, "orderInfo")
        val _columnIndexOfMapType: Int = getColumnIndexOrThrow(_stmt, "mapType")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
        val _columnIndexOfIs24HourCall: Int = getColumnIndexOrThrow(_stmt, "is24HourCall")
        val _columnIndexOfCallTimeFrom: Int = getColumnIndexOrThrow(_stmt, "callTimeFrom")
        val _columnIndexOfCallTimeTo: Int = getColumnIndexOrThrow(_stmt, "callTimeTo")
        val _columnIndexOfMinDeliveryCart: Int = getColumnIndexOrThrow(_stmt, "minDeliveryCart")
        val _columnIndexOfIsMinDeliveryCartAvailable: Int =
            getColumnIndexOrThrow(_stmt, "isMinDeliveryCartAvailable")
        val _columnIndexOfDeliveryTime: Int = getColumnIndexOrThrow(_stmt, "deliveryTime")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfAvailableLangs: Int = getColumnIndexOrThrow(_stmt, "availableLangs")
        val _columnIndexOfRoundTheClockDelivery: Int =
            getColumnIndexOrThrow(_stmt, "round_the_clock_delivery")
        val _columnIndexOfDeliveryTimeFrom: Int = getColumnIndexOrThrow(_stmt, "delivery_time_from")
        val _columnIndexOfDeliveryTimeTo: Int = getColumnIndexOrThrow(_stmt, "delivery_time_to")
        val _result: MutableList<CityEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CityEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTextId: String
          _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpParentId: Long?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpTelegramChatLink: String?
          if (_stmt.isNull(_columnIndexOfTelegramChatLink)) {
            _tmpTelegramChatLink = null
          } else {
            _tmpTelegramChatLink = _stmt.getText(_columnIndexOfTelegramChatLink)
          }
          val _tmpIsChatEnabled: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsChatEnabled)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
          }
          _tmpIsChatEnabled = _tmp?.let { it != 0 }
          val _tmpIsDelivery: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelivery).toInt()
          _tmpIsDelivery = _tmp_1 != 0
          val _tmpIsPickupCity: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPickupCity)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPickupCity).toInt()
          }
          _tmpIsPickupCity = _tmp_2?.let { it != 0 }
          val _tmpBanknotes: String?
          if (_stmt.isNull(_columnIndexOfBanknotes)) {
            _tmpBanknotes = null
          } else {
            _tmpBanknotes = _stmt.getText(_columnIndexOfBanknotes)
          }
          val _tmpRegion: String?
          if (_stmt.isNull(_columnIndexOfRegion)) {
            _tmpRegion = null
          } else {
            _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          }
          val _tmpHideChildren: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfHideChildren).toInt()
          _tmpHideChildren = _tmp_3 != 0
          val _tmpEmailGate: String?
          if (_stmt.isNull(_columnIndexOfEmailGate)) {
            _tmpEmailGate = null
          } else {
            _tmpEmailGate = _stmt.getText(_columnIndexOfEmailGate)
          }
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          val _tmpHasPromocodes: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfHasPromocodes).toInt()
          _tmpHasPromocodes = _tmp_4 != 0
          val _tmpOnlyCash: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOnlyCash).toInt()
          _tmpOnlyCash = _tmp_5 != 0
          val _tmpOrderInfo: String?
          if (_stmt.isNull(_columnIndexOfOrderInfo)) {
            _tmpOrderInfo = null
          } else {
            _tmpOrderInfo = _stmt.getText(_columnIndexOfOrderInfo)
          }
          val _tmpMapType: Int?
          if (_stmt.isNull(_columnIndexOfMapType)) {
            _tmpMapType = null
          } else {
            _tmpMapType = _stmt.getLong(_columnIndexOfMapType).toInt()
          }
          val _tmpIsSelected: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_6 != 0
          val _tmpIs24HourCall: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIs24HourCall).toInt()
          _tmpIs24HourCall = _tmp_7 != 0
          val _tmpCallTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfCallTimeFrom)) {
            _tmpCallTimeFrom = null
          } else {
            _tmpCallTimeFrom = _stmt.getText(_columnIndexOfCallTimeFrom)
          }
          val _tmpCallTimeTo: String?
          if (_stmt.isNull(_columnIndexOfCallTimeTo)) {
            _tmpCallTimeTo = null
          } else {
            _tmpCallTimeTo = _stmt.getText(_columnIndexOfCallTimeTo)
          }
          val _tmpMinDeliveryCart: Float
          _tmpMinDeliveryCart = _stmt.getDouble(_columnIndexOfMinDeliveryCart).toFloat()
          val _tmpIsMinDeliveryCartAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsMinDeliveryCartAvailable).toInt()
          _tmpIsMinDeliveryCartAvailable = _tmp_8 != 0
          val _tmpDeliveryTime: Int?
          if (_stmt.isNull(_columnIndexOfDeliveryTime)) {
            _tmpDeliveryTime = null
          } else {
            _tmpDeliveryTime = _stmt.getLong(_columnIndexOfDeliveryTime).toInt()
          }
          val _tmpLang: String?
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang)
          }
          val _tmpAvailableLangs: String?
          if (_stmt.isNull(_columnIndexOfAvailableLangs)) {
            _tmpAvailableLangs = null
          } else {
            _tmpAvailableLangs = _stmt.getText(_columnIndexOfAvailableLangs)
          }
          val _tmpRoundTheClockDelivery: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfRoundTheClockDelivery).toInt()
          _tmpRoundTheClockDelivery = _tmp_9 != 0
          val _tmpDeliveryTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeFrom)) {
            _tmpDeliveryTimeFrom = null
          } else {
            _tmpDeliveryTimeFrom = _stmt.getText(_columnIndexOfDeliveryTimeFrom)
          }
          val _tmpDeliveryTimeTo: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeTo)) {
            _tmpDeliveryTimeTo = null
          } else {
            _tmpDeliveryTimeTo = _stmt.getText(_columnIndexOfDeliveryTimeTo)
          }
          _item =
              CityEntity(_tmpId,_tmpName,_tmpTextId,_tmpLat,_tmpLon,_tmpParentId,_tmpPhone,_tmpTelegramChatLink,_tmpIsChatEnabled,_tmpIsDelivery,_tmpIsPickupCity,_tmpBanknotes,_tmpRegion,_tmpHideChildren,_tmpEmailGate,_tmpCountryId,_tmpHasPromocodes,_tmpOnlyCash,_tmpOrderInfo,_tmpMapType,_tmpIsSelected,_tmpIs24HourCall,_tmpCallTimeFrom,_tmpCallTimeTo,_tmpMinDeliveryCart,_tmpIsMinDeliveryCartAvailable,_tmpDeliveryTime,_tmpLang,_tmpAvailableLangs,_tmpRoundTheClockDelivery,_tmpDeliveryTimeFrom,_tmpDeliveryTimeTo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllCitiesList(): List<CityEntity> {
    val _sql: String = "SELECT * FROM City"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTelegramChatLink: Int = getColumnIndexOrThrow(_stmt, "telegram_chat_link")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "is_chat_enabled")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickupCity: Int = getColumnIndexOrThrow(_stmt, "isPickupCity")
        val _columnIndexOfBanknotes: Int = getColumnIndexOrThrow(_stmt, "banknotes")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfHideChildren: Int = getColumnIndexOrThrow(_stmt, "hideChildren")
        val _columnIndexOfEmailGate: Int = getColumnIndexOrThrow(_stmt, "emailGate")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfHasPromocodes: Int = getColumnIndexOrThrow(_stmt, "hasPromocodes")
        val _columnIndexOfOnlyCash: Int = getColumnIndexOrThrow(_stmt, "onlyCash")
        val _columnIndexOfOrderInfo: Int = getColumnIndexOrThrow(_stmt, "orderInfo")
        val _columnIndexOfMapType: Int = getColumnIndexOrThrow(_stmt, "mapType")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
        val _columnIndexOfIs24HourCall: Int = getColumnIndexOrThrow(_stmt, "is24HourCall")
        val _columnIndexOfCallTimeFrom: Int = getColumnIndexOrThrow(_stmt, "callTimeFrom")
        val _columnIndexOfCallTimeTo: Int = getColumnIndexOrThrow(_stmt, "callTimeTo")
        val _columnIndexOfMinDeliveryCart: Int = getColumnIndexOrThrow(_stmt, "minDeliveryCart")
        val _columnIndexOfIsMinDeliveryCartAvailable: Int =
            getColumnIndexOrThrow(_stmt, "isMinDeliveryCartAvailable")
        val _columnIndexOfDeliveryTime: Int = getColumnIndexOrThrow(_stmt, "deliveryTime")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfAvailableLangs: Int = getColumnIndexOrThrow(_stmt, "availableLangs")
        val _columnIndexOfRoundTheClockDelivery: Int =
            getColumnIndexOrThrow(_stmt, "round_the_clock_delivery")
        val _columnIndexOfDeliveryTimeFrom: Int = getColumnIndexOrThrow(_stmt, "delivery_time_from")
        val _columnIndexOfDeliveryTimeTo: Int = getColumnIndexOrThrow(_stmt, "delivery_time_to")
        val _result: MutableList<CityEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CityEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTextId: String
          _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpParentId: Long?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpTelegramChatLink: String?
          if (_stmt.isNull(_columnIndexOfTelegramChatLink)) {
            _tmpTelegramChatLink = null
          } else {
            _tmpTelegramChatLink = _stmt.getText(_columnIndexOfTelegramChatLink)
          }
          val _tmpIsChatEnabled: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsChatEnabled)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
          }
          _tmpIsChatEnabled = _tmp?.let { it != 0 }
          val _tmpIsDelivery: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelivery).toInt()
          _tmpIsDelivery = _tmp_1 != 0
          val _tmpIsPickupCity: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPickupCity)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPickupCity).toInt()
          }
          _tmpIsPickupCity = _tmp_2?.let { it != 0 }
          val _tmpBanknotes: String?
          if (_stmt.isNull(_columnIndexOfBanknotes)) {
            _tmpBanknotes = null
          } else {
            _tmpBanknotes = _stmt.getText(_columnIndexOfBanknotes)
          }
          val _tmpRegion: String?
          if (_stmt.isNull(_columnIndexOfRegion)) {
            _tmpRegion = null
          } else {
            _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          }
          val _tmpHideChildren: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfHideChildren).toInt()
          _tmpHideChildren = _tmp_3 != 0
          val _tmpEmailGate: String?
          if (_stmt.isNull(_columnIndexOfEmailGate)) {
            _tmpEmailGate = null
          } else {
            _tmpEmailGate = _stmt.getText(_columnIndexOfEmailGate)
          }
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          val _tmpHasPromocodes: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfHasPromocodes).toInt()
          _tmpHasPromocodes = _tmp_4 != 0
          val _tmpOnlyCash: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOnlyCash).toInt()
          _tmpOnlyCash = _tmp_5 != 0
          val _tmpOrderInfo: String?
          if (_stmt.isNull(_columnIndexOfOrderInfo)) {
            _tmpOrderInfo = null
          } else {
            _tmpOrderInfo = _stmt.getText(_columnIndexOfOrderInfo)
          }
          val _tmpMapType: Int?
          if (_stmt.isNull(_columnIndexOfMapType)) {
            _tmpMapType = null
          } else {
            _tmpMapType = _stmt.getLong(_columnIndexOfMapType).toInt()
          }
          val _tmpIsSelected: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_6 != 0
          val _tmpIs24HourCall: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIs24HourCall).toInt()
          _tmpIs24HourCall = _tmp_7 != 0
          val _tmpCallTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfCallTimeFrom)) {
            _tmpCallTimeFrom = null
          } else {
            _tmpCallTimeFrom = _stmt.getText(_columnIndexOfCallTimeFrom)
          }
          val _tmpCallTimeTo: String?
          if (_stmt.isNull(_columnIndexOfCallTimeTo)) {
            _tmpCallTimeTo = null
          } else {
            _tmpCallTimeTo = _stmt.getText(_columnIndexOfCallTimeTo)
          }
          val _tmpMinDeliveryCart: Float
          _tmpMinDeliveryCart = _stmt.getDouble(_columnIndexOfMinDeliveryCart).toFloat()
          val _tmpIsMinDeliveryCartAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsMinDeliveryCartAvailable).toInt()
          _tmpIsMinDeliveryCartAvailable = _tmp_8 != 0
          val _tmpDeliveryTime: Int?
          if (_stmt.isNull(_columnIndexOfDeliveryTime)) {
            _tmpDeliveryTime = null
          } else {
            _tmpDeliveryTime = _stmt.getLong(_columnIndexOfDeliveryTime).toInt()
          }
          val _tmpLang: String?
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang)
          }
          val _tmpAvailableLangs: String?
          if (_stmt.isNull(_columnIndexOfAvailableLangs)) {
            _tmpAvailableLangs = null
          } else {
            _tmpAvailableLangs = _stmt.getText(_columnIndexOfAvailableLangs)
          }
          val _tmpRoundTheClockDelivery: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfRoundTheClockDelivery).toInt()
          _tmpRoundTheClockDelivery = _tmp_9 != 0
          val _tmpDeliveryTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeFrom)) {
            _tmpDeliveryTimeFrom = null
          } else {
            _tmpDeliveryTimeFrom = _stmt.getText(_columnIndexOfDeliveryTimeFrom)
          }
          val _tmpDeliveryTimeTo: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeTo)) {
            _tmpDeliveryTimeTo = null
          } else {
            _tmpDeliveryTimeTo = _stmt.getText(_columnIndexOfDeliveryTimeTo)
          }
          _item =
              CityEntity(_tmpId,_tmpName,_tmpTextId,_tmpLat,_tmpLon,_tmpParentId,_tmpPhone,_tmpTelegramChatLink,_tmpIsChatEnabled,_tmpIsDelivery,_tmpIsPickupCity,_tmpBanknotes,_tmpRegion,_tmpHideChildren,_tmpEmailGate,_tmpCountryId,_tmpHasPromocodes,_tmpOnlyCash,_tmpOrderInfo,_tmpMapType,_tmpIsSelected,_tmpIs24HourCall,_tmpCallTimeFrom,_tmpCallTimeTo,_tmpMinDeliveryCart,_tmpIsMinDeliveryCartAvailable,_tmpDeliveryTime,_tmpLang,_tmpAvailableLangs,_tmpRoundTheClockDelivery,_tmpDeliveryTimeFrom,_tmpDeliveryTimeTo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCityList(countryId: Long): List<CityEntity> {
    val _sql: String = "SELECT * FROM City WHERE countryId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, countryId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTelegramChatLink: Int = getColumnIndexOrThrow(_stmt, "telegram_chat_link")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "is_chat_enabled")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickupCity: Int = getColumnIndexOrThrow(_stmt, "isPickupCity")
        val _columnIndexOfBanknotes: Int = getColumnIndexOrThrow(_stmt, "banknotes")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfHideChildren: Int = getColumnIndexOrThrow(_stmt, "hideChildren")
        val _columnIndexOfEmailGate: Int = getColumnIndexOrThrow(_stmt, "emailGate")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfHasPromocodes: Int = getColumnIndexOrThrow(_stmt, "hasPromocodes")
        val _columnIndexOfOnlyCash: Int = getColumnIndexOrThrow(_stmt, "onlyCash")
        val _columnIndexOfOrderInfo: Int = getColumnIndexOrThrow(_stmt, "orderInfo")
        val _columnIndexOfMapType: Int = getColumnIndexOrThrow(_stmt, "mapType")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
        val _columnIndexOfIs24HourCall: Int = getColumnIndexOrThrow(_stmt, "is24HourCall")
        val _columnIndexOfCallTimeFrom: Int = getColumnIndexOrThrow(_stmt, "callTimeFrom")
        val _columnIndexOfCallTimeTo: Int = getColumnIndexOrThrow(_stmt, "callTimeTo")
        val _columnIndexOfMinDeliveryCart: Int = getColumnIndexOrThrow(_stmt, "minDeliveryCart")
        val _columnIndexOfIsMinDeliveryCartAvailable: Int =
            getColumnIndexOrThrow(_stmt, "isMinDeliveryCartAvailable")
        val _columnIndexOfDeliveryTime: Int = getColumnIndexOrThrow(_stmt, "deliveryTime")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfAvailableLangs: Int = getColumnIndexOrThrow(_stmt, "availableLangs")
        val _columnIndexOfRoundTheClockDelivery: Int =
            getColumnIndexOrThrow(_stmt, "round_the_clock_delivery")
        val _columnIndexOfDeliveryTimeFrom: Int = getColumnIndexOrThrow(_stmt, "delivery_time_from")
        val _columnIndexOfDeliveryTimeTo: Int = getColumnIndexOrThrow(_stmt, "delivery_time_to")
        val _result: MutableList<CityEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CityEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTextId: String
          _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpParentId: Long?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpTelegramChatLink: String?
          if (_stmt.isNull(_columnIndexOfTelegramChatLink)) {
            _tmpTelegramChatLink = null
          } else {
            _tmpTelegramChatLink = _stmt.getText(_columnIndexOfTelegramChatLink)
          }
          val _tmpIsChatEnabled: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsChatEnabled)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
          }
          _tmpIsChatEnabled = _tmp?.let { it != 0 }
          val _tmpIsDelivery: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelivery).toInt()
          _tmpIsDelivery = _tmp_1 != 0
          val _tmpIsPickupCity: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPickupCity)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPickupCity).toInt()
          }
          _tmpIsPickupCity = _tmp_2?.let { it != 0 }
          val _tmpBanknotes: String?
          if (_stmt.isNull(_columnIndexOfBanknotes)) {
            _tmpBanknotes = null
          } else {
            _tmpBanknotes = _stmt.getText(_columnIndexOfBanknotes)
          }
          val _tmpRegion: String?
          if (_stmt.isNull(_columnIndexOfRegion)) {
            _tmpRegion = null
          } else {
            _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          }
          val _tmpHideChildren: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfHideChildren).toInt()
          _tmpHideChildren = _tmp_3 != 0
          val _tmpEmailGate: String?
          if (_stmt.isNull(_columnIndexOfEmailGate)) {
            _tmpEmailGate = null
          } else {
            _tmpEmailGate = _stmt.getText(_columnIndexOfEmailGate)
          }
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          val _tmpHasPromocodes: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfHasPromocodes).toInt()
          _tmpHasPromocodes = _tmp_4 != 0
          val _tmpOnlyCash: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOnlyCash).toInt()
          _tmpOnlyCash = _tmp_5 != 0
          val _tmpOrderInfo: String?
          if (_stmt.isNull(_columnIndexOfOrderInfo)) {
            _tmpOrderInfo = null
          } else {
            _tmpOrderInfo = _stmt.getText(_columnIndexOfOrderInfo)
          }
          val _tmpMapType: Int?
          if (_stmt.isNull(_columnIndexOfMapType)) {
            _tmpMapType = null
          } else {
            _tmpMapType = _stmt.getLong(_columnIndexOfMapType).toInt()
          }
          val _tmpIsSelected: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_6 != 0
          val _tmpIs24HourCall: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIs24HourCall).toInt()
          _tmpIs24HourCall = _tmp_7 != 0
          val _tmpCallTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfCallTimeFrom)) {
            _tmpCallTimeFrom = null
          } else {
            _tmpCallTimeFrom = _stmt.getText(_columnIndexOfCallTimeFrom)
          }
          val _tmpCallTimeTo: String?
          if (_stmt.isNull(_columnIndexOfCallTimeTo)) {
            _tmpCallTimeTo = null
          } else {
            _tmpCallTimeTo = _stmt.getText(_columnIndexOfCallTimeTo)
          }
          val _tmpMinDeliveryCart: Float
          _tmpMinDeliveryCart = _stmt.getDouble(_columnIndexOfMinDeliveryCart).toFloat()
          val _tmpIsMinDeliveryCartAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsMinDeliveryCartAvailable).toInt()
          _tmpIsMinDeliveryCartAvailable = _tmp_8 != 0
          val _tmpDeliveryTime: Int?
          if (_stmt.isNull(_columnIndexOfDeliveryTime)) {
            _tmpDeliveryTime = null
          } else {
            _tmpDeliveryTime = _stmt.getLong(_columnIndexOfDeliveryTime).toInt()
          }
          val _tmpLang: String?
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang)
          }
          val _tmpAvailableLangs: String?
          if (_stmt.isNull(_columnIndexOfAvailableLangs)) {
            _tmpAvailableLangs = null
          } else {
            _tmpAvailableLangs = _stmt.getText(_columnIndexOfAvailableLangs)
          }
          val _tmpRoundTheClockDelivery: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfRoundTheClockDelivery).toInt()
          _tmpRoundTheClockDelivery = _tmp_9 != 0
          val _tmpDeliveryTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeFrom)) {
            _tmpDeliveryTimeFrom = null
          } else {
            _tmpDeliveryTimeFrom = _stmt.getText(_columnIndexOfDeliveryTimeFrom)
          }
          val _tmpDeliveryTimeTo: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeTo)) {
            _tmpDeliveryTimeTo = null
          } else {
            _tmpDeliveryTimeTo = _stmt.getText(_columnIndexOfDeliveryTimeTo)
          }
          _item =
              CityEntity(_tmpId,_tmpName,_tmpTextId,_tmpLat,_tmpLon,_tmpParentId,_tmpPhone,_tmpTelegramChatLink,_tmpIsChatEnabled,_tmpIsDelivery,_tmpIsPickupCity,_tmpBanknotes,_tmpRegion,_tmpHideChildren,_tmpEmailGate,_tmpCountryId,_tmpHasPromocodes,_tmpOnlyCash,_tmpOrderInfo,_tmpMapType,_tmpIsSelected,_tmpIs24HourCall,_tmpCallTimeFrom,_tmpCallTimeTo,_tmpMinDeliveryCart,_tmpIsMinDeliveryCartAvailable,_tmpDeliveryTime,_tmpLang,_tmpAvailableLangs,_tmpRoundTheClockDelivery,_tmpDeliveryTimeFrom,_tmpDeliveryTimeTo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getSelectedCity(): CityEntity? {
    val _sql: String = "SELECT * FROM City WHERE isSelected = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTelegramChatLink: Int = getColumnIndexOrThrow(_stmt, "telegram_chat_link")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "is_chat_enabled")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickupCity: Int = getColumnIndexOrThrow(_stmt, "isPickupCity")
        val _columnIndexOfBanknotes: Int = getColumnIndexOrThrow(_stmt, "banknotes")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfHideChildren: Int = getColumnIndexOrThrow(_stmt, "hideChildren")
        val _columnIndexOfEmailGate: Int = getColumnIndexOrThrow(_stmt, "emailGate")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfHasPromocodes: Int = getColumnIndexOrThrow(_stmt, "hasPromocodes")
        val _columnIndexOfOnlyCash: Int = getColumnIndexOrThrow(_stmt, "onlyCash")
        val _columnIndexOfOrderInfo: Int = getColumnIndexOrThrow(_stmt, "orderInfo")
        val _columnIndexOfMapType: Int = getColumnIndexOrThrow(_stmt, "mapType")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
        val _columnIndexOfIs24HourCall: Int = getColumnIndexOrThrow(_stmt, "is24HourCall")
        val _columnIndexOfCallTimeFrom: Int = getColumnIndexOrThrow(_stmt, "callTimeFrom")
        val _columnIndexOfCallTimeTo: Int = getColumnIndexOrThrow(_stmt, "callTimeTo")
        val _columnIndexOfMinDeliveryCart: Int = getColumnIndexOrThrow(_stmt, "minDeliveryCart")
        val _columnIndexOfIsMinDeliveryCartAvailable: Int =
            getColumnIndexOrThrow(_stmt, "isMinDeliveryCartAvailable")
        val _columnIndexOfDeliveryTime: Int = getColumnIndexOrThrow(_stmt, "deliveryTime")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfAvailableLangs: Int = getColumnIndexOrThrow(_stmt, "availableLangs")
        val _columnIndexOfRoundTheClockDelivery: Int =
            getColumnIndexOrThrow(_stmt, "round_the_clock_delivery")
        val _columnIndexOfDeliveryTimeFrom: Int = getColumnIndexOrThrow(_stmt, "delivery_time_from")
        val _columnIndexOfDeliveryTimeTo: Int = getColumnIndexOrThrow(_stmt, "delivery_time_to")
        val _result: CityEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTextId: String
          _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpParentId: Long?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpTelegramChatLink: String?
          if (_stmt.isNull(_columnIndexOfTelegramChatLink)) {
            _tmpTelegramChatLink = null
          } else {
            _tmpTelegramChatLink = _stmt.getText(_columnIndexOfTelegramChatLink)
          }
          val _tmpIsChatEnabled: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsChatEnabled)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
          }
          _tmpIsChatEnabled = _tmp?.let { it != 0 }
          val _tmpIsDelivery: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelivery).toInt()
          _tmpIsDelivery = _tmp_1 != 0
          val _tmpIsPickupCity: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPickupCity)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPickupCity).toInt()
          }
          _tmpIsPickupCity = _tmp_2?.let { it != 0 }
          val _tmpBanknotes: String?
          if (_stmt.isNull(_columnIndexOfBanknotes)) {
            _tmpBanknotes = null
          } else {
            _tmpBanknotes = _stmt.getText(_columnIndexOfBanknotes)
          }
          val _tmpRegion: String?
          if (_stmt.isNull(_columnIndexOfRegion)) {
            _tmpRegion = null
          } else {
            _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          }
          val _tmpHideChildren: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfHideChildren).toInt()
          _tmpHideChildren = _tmp_3 != 0
          val _tmpEmailGate: String?
          if (_stmt.isNull(_columnIndexOfEmailGate)) {
            _tmpEmailGate = null
          } else {
            _tmpEmailGate = _stmt.getText(_columnIndexOfEmailGate)
          }
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          val _tmpHasPromocodes: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfHasPromocodes).toInt()
          _tmpHasPromocodes = _tmp_4 != 0
          val _tmpOnlyCash: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOnlyCash).toInt()
          _tmpOnlyCash = _tmp_5 != 0
          val _tmpOrderInfo: String?
          if (_stmt.isNull(_columnIndexOfOrderInfo)) {
            _tmpOrderInfo = null
          } else {
            _tmpOrderInfo = _stmt.getText(_columnIndexOfOrderInfo)
          }
          val _tmpMapType: Int?
          if (_stmt.isNull(_columnIndexOfMapType)) {
            _tmpMapType = null
          } else {
            _tmpMapType = _stmt.getLong(_columnIndexOfMapType).toInt()
          }
          val _tmpIsSelected: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_6 != 0
          val _tmpIs24HourCall: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIs24HourCall).toInt()
          _tmpIs24HourCall = _tmp_7 != 0
          val _tmpCallTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfCallTimeFrom)) {
            _tmpCallTimeFrom = null
          } else {
            _tmpCallTimeFrom = _stmt.getText(_columnIndexOfCallTimeFrom)
          }
          val _tmpCallTimeTo: String?
          if (_stmt.isNull(_columnIndexOfCallTimeTo)) {
            _tmpCallTimeTo = null
          } else {
            _tmpCallTimeTo = _stmt.getText(_columnIndexOfCallTimeTo)
          }
          val _tmpMinDeliveryCart: Float
          _tmpMinDeliveryCart = _stmt.getDouble(_columnIndexOfMinDeliveryCart).toFloat()
          val _tmpIsMinDeliveryCartAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsMinDeliveryCartAvailable).toInt()
          _tmpIsMinDeliveryCartAvailable = _tmp_8 != 0
          val _tmpDeliveryTime: Int?
          if (_stmt.isNull(_columnIndexOfDeliveryTime)) {
            _tmpDeliveryTime = null
          } else {
            _tmpDeliveryTime = _stmt.getLong(_columnIndexOfDeliveryTime).toInt()
          }
          val _tmpLang: String?
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang)
          }
          val _tmpAvailableLangs: String?
          if (_stmt.isNull(_columnIndexOfAvailableLangs)) {
            _tmpAvailableLangs = null
          } else {
            _tmpAvailableLangs = _stmt.getText(_columnIndexOfAvailableLangs)
          }
          val _tmpRoundTheClockDelivery: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfRoundTheClockDelivery).toInt()
          _tmpRoundTheClockDelivery = _tmp_9 != 0
          val _tmpDeliveryTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeFrom)) {
            _tmpDeliveryTimeFrom = null
          } else {
            _tmpDeliveryTimeFrom = _stmt.getText(_columnIndexOfDeliveryTimeFrom)
          }
          val _tmpDeliveryTimeTo: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeTo)) {
            _tmpDeliveryTimeTo = null
          } else {
            _tmpDeliveryTimeTo = _stmt.getText(_columnIndexOfDeliveryTimeTo)
          }
          _result =
              CityEntity(_tmpId,_tmpName,_tmpTextId,_tmpLat,_tmpLon,_tmpParentId,_tmpPhone,_tmpTelegramChatLink,_tmpIsChatEnabled,_tmpIsDelivery,_tmpIsPickupCity,_tmpBanknotes,_tmpRegion,_tmpHideChildren,_tmpEmailGate,_tmpCountryId,_tmpHasPromocodes,_tmpOnlyCash,_tmpOrderInfo,_tmpMapType,_tmpIsSelected,_tmpIs24HourCall,_tmpCallTimeFrom,_tmpCallTimeTo,_tmpMinDeliveryCart,_tmpIsMinDeliveryCartAvailable,_tmpDeliveryTime,_tmpLang,_tmpAvailableLangs,_tmpRoundTheClockDelivery,_tmpDeliveryTimeFrom,_tmpDeliveryTimeTo)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getSelectedCityFlow(): Flow<CityEntity?> {
    val _sql: String = "SELECT * FROM City WHERE isSelected = 1"
    return createFlow(__db, false, arrayOf("City")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTelegramChatLink: Int = getColumnIndexOrThrow(_stmt, "telegram_chat_link")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "is_chat_enabled")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickupCity: Int = getColumnIndexOrThrow(_stmt, "isPickupCity")
        val _columnIndexOfBanknotes: Int = getColumnIndexOrThrow(_stmt, "banknotes")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfHideChildren: Int = getColumnIndexOrThrow(_stmt, "hideChildren")
        val _columnIndexOfEmailGate: Int = getColumnIndexOrThrow(_stmt, "emailGate")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfHasPromocodes: Int = getColumnIndexOrThrow(_stmt, "hasPromocodes")
        val _columnIndexOfOnlyCash: Int = getColumnIndexOrThrow(_stmt, "onlyCash")
        val _columnIndexOfOrderInfo: Int = getColumnIndexOrThrow(_stmt, "orderInfo")
        val _columnIndexOfMapType: Int = getColumnIndexOrThrow(_stmt, "mapType")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
        val _columnIndexOfIs24HourCall: Int = getColumnIndexOrThrow(_stmt, "is24HourCall")
        val _columnIndexOfCallTimeFrom: Int = getColumnIndexOrThrow(_stmt, "callTimeFrom")
        val _columnIndexOfCallTimeTo: Int = getColumnIndexOrThrow(_stmt, "callTimeTo")
        val _columnIndexOfMinDeliveryCart: Int = getColumnIndexOrThrow(_stmt, "minDeliveryCart")
        val _columnIndexOfIsMinDeliveryCartAvailable: Int =
            getColumnIndexOrThrow(_stmt, "isMinDeliveryCartAvailable")
        val _columnIndexOfDeliveryTime: Int = getColumnIndexOrThrow(_stmt, "deliveryTime")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfAvailableLangs: Int = getColumnIndexOrThrow(_stmt, "availableLangs")
        val _columnIndexOfRoundTheClockDelivery: Int =
            getColumnIndexOrThrow(_stmt, "round_the_clock_delivery")
        val _columnIndexOfDeliveryTimeFrom: Int = getColumnIndexOrThrow(_stmt, "delivery_time_from")
        val _columnIndexOfDeliveryTimeTo: Int = getColumnIndexOrThrow(_stmt, "delivery_time_to")
        val _result: CityEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTextId: String
          _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpParentId: Long?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpTelegramChatLink: String?
          if (_stmt.isNull(_columnIndexOfTelegramChatLink)) {
            _tmpTelegramChatLink = null
          } else {
            _tmpTelegramChatLink = _stmt.getText(_columnIndexOfTelegramChatLink)
          }
          val _tmpIsChatEnabled: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsChatEnabled)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
          }
          _tmpIsChatEnabled = _tmp?.let { it != 0 }
          val _tmpIsDelivery: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelivery).toInt()
          _tmpIsDelivery = _tmp_1 != 0
          val _tmpIsPickupCity: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPickupCity)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPickupCity).toInt()
          }
          _tmpIsPickupCity = _tmp_2?.let { it != 0 }
          val _tmpBanknotes: String?
          if (_stmt.isNull(_columnIndexOfBanknotes)) {
            _tmpBanknotes = null
          } else {
            _tmpBanknotes = _stmt.getText(_columnIndexOfBanknotes)
          }
          val _tmpRegion: String?
          if (_stmt.isNull(_columnIndexOfRegion)) {
            _tmpRegion = null
          } else {
            _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          }
          val _tmpHideChildren: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfHideChildren).toInt()
          _tmpHideChildren = _tmp_3 != 0
          val _tmpEmailGate: String?
          if (_stmt.isNull(_columnIndexOfEmailGate)) {
            _tmpEmailGate = null
          } else {
            _tmpEmailGate = _stmt.getText(_columnIndexOfEmailGate)
          }
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          val _tmpHasPromocodes: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfHasPromocodes).toInt()
          _tmpHasPromocodes = _tmp_4 != 0
          val _tmpOnlyCash: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOnlyCash).toInt()
          _tmpOnlyCash = _tmp_5 != 0
          val _tmpOrderInfo: String?
          if (_stmt.isNull(_columnIndexOfOrderInfo)) {
            _tmpOrderInfo = null
          } else {
            _tmpOrderInfo = _stmt.getText(_columnIndexOfOrderInfo)
          }
          val _tmpMapType: Int?
          if (_stmt.isNull(_columnIndexOfMapType)) {
            _tmpMapType = null
          } else {
            _tmpMapType = _stmt.getLong(_columnIndexOfMapType).toInt()
          }
          val _tmpIsSelected: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_6 != 0
          val _tmpIs24HourCall: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIs24HourCall).toInt()
          _tmpIs24HourCall = _tmp_7 != 0
          val _tmpCallTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfCallTimeFrom)) {
            _tmpCallTimeFrom = null
          } else {
            _tmpCallTimeFrom = _stmt.getText(_columnIndexOfCallTimeFrom)
          }
          val _tmpCallTimeTo: String?
          if (_stmt.isNull(_columnIndexOfCallTimeTo)) {
            _tmpCallTimeTo = null
          } else {
            _tmpCallTimeTo = _stmt.getText(_columnIndexOfCallTimeTo)
          }
          val _tmpMinDeliveryCart: Float
          _tmpMinDeliveryCart = _stmt.getDouble(_columnIndexOfMinDeliveryCart).toFloat()
          val _tmpIsMinDeliveryCartAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsMinDeliveryCartAvailable).toInt()
          _tmpIsMinDeliveryCartAvailable = _tmp_8 != 0
          val _tmpDeliveryTime: Int?
          if (_stmt.isNull(_columnIndexOfDeliveryTime)) {
            _tmpDeliveryTime = null
          } else {
            _tmpDeliveryTime = _stmt.getLong(_columnIndexOfDeliveryTime).toInt()
          }
          val _tmpLang: String?
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang)
          }
          val _tmpAvailableLangs: String?
          if (_stmt.isNull(_columnIndexOfAvailableLangs)) {
            _tmpAvailableLangs = null
          } else {
            _tmpAvailableLangs = _stmt.getText(_columnIndexOfAvailableLangs)
          }
          val _tmpRoundTheClockDelivery: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfRoundTheClockDelivery).toInt()
          _tmpRoundTheClockDelivery = _tmp_9 != 0
          val _tmpDeliveryTimeFrom: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeFrom)) {
            _tmpDeliveryTimeFrom = null
          } else {
            _tmpDeliveryTimeFrom = _stmt.getText(_columnIndexOfDeliveryTimeFrom)
          }
          val _tmpDeliveryTimeTo: String?
          if (_stmt.isNull(_columnIndexOfDeliveryTimeTo)) {
            _tmpDeliveryTimeTo = null
          } else {
            _tmpDeliveryTimeTo = _stmt.getText(_columnIndexOfDeliveryTimeTo)
          }
          _result =
              CityEntity(_tmpId,_tmpName,_tmpTextId,_tmpLat,_tmpLon,_tmpParentId,_tmpPhone,_tmpTelegramChatLink,_tmpIsChatEnabled,_tmpIsDelivery,_tmpIsPickupCity,_tmpBanknotes,_tmpRegion,_tmpHideChildren,_tmpEmailGate,_tmpCountryId,_tmpHasPromocodes,_tmpOnlyCash,_tmpOrderInfo,_tmpMapType,_tmpIsSelected,_tmpIs24HourCall,_tmpCallTimeFrom,_tmpCallTimeTo,_tmpMinDeliveryCart,_tmpIsMinDeliveryCartAvailable,_tmpDeliveryTime,_tmpLang,_tmpAvailableLangs,_tmpRoundTheClockDelivery,_tmpDeliveryTimeFrom,_tmpDeliveryTimeTo)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getSelectedCountryAndCity(): CountryAndCityDto? {
    val _sql: String = "SELECT * FROM City WHERE isSelected = 1"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTelegramChatLink: Int = getColumnIndexOrThrow(_stmt, "telegram_chat_link")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "is_chat_enabled")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickupCity: Int = getColumnIndexOrThrow(_stmt, "isPickupCity")
        val _columnIndexOfBanknotes: Int = getColumnIndexOrThrow(_stmt, "banknotes")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfHideChildren: Int = getColumnIndexOrThrow(_stmt, "hideChildren")
        val _columnIndexOfEmailGate: Int = getColumnIndexOrThrow(_stmt, "emailGate")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfHasPromocodes: Int = getColumnIndexOrThrow(_stmt, "hasPromocodes")
        val _columnIndexOfOnlyCash: Int = getColumnIndexOrThrow(_stmt, "onlyCash")
        val _columnIndexOfOrderInfo: Int = getColumnIndexOrThrow(_stmt, "orderInfo")
        val _columnIndexOfMapType: Int = getColumnIndexOrThrow(_stmt, "mapType")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
        val _columnIndexOfIs24HourCall: Int = getColumnIndexOrThrow(_stmt, "is24HourCall")
        val _columnIndexOfCallTimeFrom: Int = getColumnIndexOrThrow(_stmt, "callTimeFrom")
        val _columnIndexOfCallTimeTo: Int = getColumnIndexOrThrow(_stmt, "callTimeTo")
        val _columnIndexOfMinDeliveryCart: Int = getColumnIndexOrThrow(_stmt, "minDeliveryCart")
        val _columnIndexOfIsMinDeliveryCartAvailable: Int =
            getColumnIndexOrThrow(_stmt, "isMinDeliveryCartAvailable")
        val _columnIndexOfDeliveryTime: Int = getColumnIndexOrThrow(_stmt, "deliveryTime")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfAvailableLangs: Int = getColumnIndexOrThrow(_stmt, "availableLangs")
        val _columnIndexOfRoundTheClockDelivery: Int =
            getColumnIndexOrThrow(_stmt, "round_the_clock_delivery")
        val _columnIndexOfDeliveryTimeFrom: Int = getColumnIndexOrThrow(_stmt, "delivery_time_from")
        val _columnIndexOfDeliveryTimeTo: Int = getColumnIndexOrThrow(_stmt, "delivery_time_to")
        val _collectionCountry:
            LongSparseArray<CountryEntity?> = LongSparseArray<CountryEntity?>()
        // First pass collects the country keys, the rows are then read again with countries loaded
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfCountryId)
          }
          if (_tmpKey != null) {
            _collectionCountry.put(_tmpKey, null)
          }
        }
        _stmt.reset()
        __fetchRelationshipCountryAsruZalririxSushiwokDbEntitiesCountryEntity(_connection,
            _collectionCountry)
        val _result: CountryAndCityDto?
        if (_stmt.step()) {
          val _tmpCity: CityEntity?
          val _tmp_10: Boolean
          if (_stmt.isNull(_columnIndexOfId)) {
            if (_stmt.isNull(_columnIndexOfName)) {
              if (_stmt.isNull(_columnIndexOfTextId)) {
                if (_stmt.isNull(_columnIndexOfLat)) {
                  if (_stmt.isNull(_columnIndexOfLon)) {
                    if (_stmt.isNull(_columnIndexOfParentId)) {
                      if (_stmt.isNull(_columnIndexOfPhone)) {
                        if (_stmt.isNull(_columnIndexOfTelegramChatLink)) {
                          if (_stmt.isNull(_columnIndexOfIsChatEnabled)) {
                            if (_stmt.isNull(_columnIndexOfIsDelivery)) {
                              if (_stmt.isNull(_columnIndexOfIsPickupCity)) {
                                if (_stmt.isNull(_columnIndexOfBanknotes)) {
                                  if (_stmt.isNull(_columnIndexOfRegion)) {
                                    if (_stmt.isNull(_columnIndexOfHideChildren)) {
                                      if (_stmt.isNull(_columnIndexOfEmailGate)) {
                                        if (_stmt.isNull(_columnIndexOfCountryId)) {
                                          if (_stmt.isNull(_columnIndexOfHasPromocodes)) {
                                            if (_stmt.isNull(_columnIndexOfOnlyCash)) {
                                              if (_stmt.isNull(_columnIndexOfOrderInfo)) {
                                                if (_stmt.isNull(_columnIndexOfMapType)) {
                                                  if (_stmt.isNull(_columnIndexOfIsSelected)) {
                                                    if (_stmt.isNull(_columnIndexOfIs24HourCall)) {
                                                      if (_stmt.isNull(_columnIndexOfCallTimeFrom)) {
                                                        if (_stmt.isNull(_columnIndexOfCallTimeTo)) {
                                                          if (_stmt.isNull(_columnIndexOfMinDeliveryCart)) {
                                                            if (_stmt.isNull(_columnIndexOfIsMinDeliveryCartAvailable)) {
                                                              if (_stmt.isNull(_columnIndexOfDeliveryTime)) {
                                                                if (_stmt.isNull(_columnIndexOfLang)) {
                                                                  if (_stmt.isNull(_columnIndexOfAvailableLangs)) {
                                                                    if (_stmt.isNull(_columnIndexOfRoundTheClockDelivery)) {
                                                                      if (_stmt.isNull(_columnIndexOfDeliveryTimeFrom)) {
                                                                        _tmp_10 =
                                                                            _stmt.isNull(_columnIndexOfDeliveryTimeTo)
                                                                      } else {
                                                                        _tmp_10 = false
                                                                      }
                                                                    } else {
                                                                      _tmp_10 = false
                                                                    }
                                                                  } else {
                                                                    _tmp_10 = false
                                                                  }
                                                                } else {
                                                                  _tmp_10 = false
                                                                }
                                                              } else {
                                                                _tmp_10 = false
                                                              }
                                                            } else {
                                                              _tmp_10 = false
                                                            }
                                                          } else {
                                                            _tmp_10 = false
                                                          }
                                                        } else {
                                                          _tmp_10 = false
                                                        }
                                                      } else {
                                                        _tmp_10 = false
                                                      }
                                                    } else {
                                                      _tmp_10 = false
                                                    }
                                                  } else {
                                                    _tmp_10 = false
                                                  }
                                                } else {
                                                  _tmp_10 = false
                                                }
                                              } else {
                                                _tmp_10 = false
                                              }
                                            } else {
                                              _tmp_10 = false
                                            }
                                          } else {
                                            _tmp_10 = false
                                          }
                                        } else {
                                          _tmp_10 = false
                                        }
                                      } else {
                                        _tmp_10 = false
                                      }
                                    } else {
                                      _tmp_10 = false
                                    }
                                  } else {
                                    _tmp_10 = false
                                  }
                                } else {
                                  _tmp_10 = false
                                }
                              } else {
                                _tmp_10 = false
                              }
                            } else {
                              _tmp_10 = false
                            }
                          } else {
                            _tmp_10 = false
                          }
                        } else {
                          _tmp_10 = false
                        }
                      } else {
                        _tmp_10 = false
                      }
                    } else {
                      _tmp_10 = false
                    }
                  } else {
                    _tmp_10 = false
                  }
                } else {
                  _tmp_10 = false
                }
              } else {
                _tmp_10 = false
              }
            } else {
              _tmp_10 = false
            }
          } else {
            _tmp_10 = false
          }
          if (_tmp_10) {
            _tmpCity = null
          } else {
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpTextId: String
            _tmpTextId = _stmt.getText(_columnIndexOfTextId)
            val _tmpLat: Double?
            if (_stmt.isNull(_columnIndexOfLat)) {
              _tmpLat = null
            } else {
              _tmpLat = _stmt.getDouble(_columnIndexOfLat)
            }
            val _tmpLon: Double?
            if (_stmt.isNull(_columnIndexOfLon)) {
              _tmpLon = null
            } else {
              _tmpLon = _stmt.getDouble(_columnIndexOfLon)
            }
            val _tmpParentId: Long?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
            }
            val _tmpPhone: String?
            if (_stmt.isNull(_columnIndexOfPhone)) {
              _tmpPhone = null
            } else {
              _tmpPhone = _stmt.getText(_columnIndexOfPhone)
            }
            val _tmpTelegramChatLink: String?
            if (_stmt.isNull(_columnIndexOfTelegramChatLink)) {
              _tmpTelegramChatLink = null
            } else {
              _tmpTelegramChatLink = _stmt.getText(_columnIndexOfTelegramChatLink)
            }
            val _tmpIsChatEnabled: Boolean?
            val _tmp_1: Int?
            if (_stmt.isNull(_columnIndexOfIsChatEnabled)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
            }
            _tmpIsChatEnabled = _tmp_1?.let { it != 0 }
            val _tmpIsDelivery: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfIsDelivery).toInt()
            _tmpIsDelivery = _tmp_2 != 0
            val _tmpIsPickupCity: Boolean?
            val _tmp_3: Int?
            if (_stmt.isNull(_columnIndexOfIsPickupCity)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfIsPickupCity).toInt()
            }
            _tmpIsPickupCity = _tmp_3?.let { it != 0 }
            val _tmpBanknotes: String?
            if (_stmt.isNull(_columnIndexOfBanknotes)) {
              _tmpBanknotes = null
            } else {
              _tmpBanknotes = _stmt.getText(_columnIndexOfBanknotes)
            }
            val _tmpRegion: String?
            if (_stmt.isNull(_columnIndexOfRegion)) {
              _tmpRegion = null
            } else {
              _tmpRegion = _stmt.getText(_columnIndexOfRegion)
            }
            val _tmpHideChildren: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfHideChildren).toInt()
            _tmpHideChildren = _tmp_4 != 0
            val _tmpEmailGate: String?
            if (_stmt.isNull(_columnIndexOfEmailGate)) {
              _tmpEmailGate = null
            } else {
              _tmpEmailGate = _stmt.getText(_columnIndexOfEmailGate)
            }
            val _tmpCountryId: Long
            _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
            val _tmpHasPromocodes: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfHasPromocodes).toInt()
            _tmpHasPromocodes = _tmp_5 != 0
            val _tmpOnlyCash: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt.getLong(_columnIndexOfOnlyCash).toInt()
            _tmpOnlyCash = _tmp_6 != 0
            val _tmpOrderInfo: String?
            if (_stmt.isNull(_columnIndexOfOrderInfo)) {
              _tmpOrderInfo = null
            } else {
              _tmpOrderInfo = _stmt.getText(_columnIndexOfOrderInfo)
            }
            val _tmpMapType: Int?
            if (_stmt.isNull(_columnIndexOfMapType)) {
              _tmpMapType = null
            } else {
              _tmpMapType = _stmt.getLong(_columnIndexOfMapType).toInt()
            }
            val _tmpIsSelected: Boolean
            val _tmp_7: Int
            _tmp_7 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
            _tmpIsSelected = _tmp_7 != 0
            val _tmpIs24HourCall: Boolean
            val _tmp_8: Int
            _tmp_8 = _stmt.getLong(_columnIndexOfIs24HourCall).toInt()
            _tmpIs24HourCall = _tmp_8 != 0
            val _tmpCallTimeFrom: String?
            if (_stmt.isNull(_columnIndexOfCallTimeFrom)) {
              _tmpCallTimeFrom = null
            } else {
              _tmpCallTimeFrom = _stmt.getText(_columnIndexOfCallTimeFrom)
            }
            val _tmpCallTimeTo: String?
            if (_stmt.isNull(_columnIndexOfCallTimeTo)) {
              _tmpCallTimeTo = null
            } else {
              _tmpCallTimeTo = _stmt.getText(_columnIndexOfCallTimeTo)
            }
            val _tmpMinDeliveryCart: Float
            _tmpMinDeliveryCart = _stmt.getDouble(_columnIndexOfMinDeliveryCart).toFloat()
            val _tmpIsMinDeliveryCartAvailable: Boolean
            val _tmp_9: Int
            _tmp_9 = _stmt.getLong(_columnIndexOfIsMinDeliveryCartAvailable).toInt()
            _tmpIsMinDeliveryCartAvailable = _tmp_9 != 0
            val _tmpDeliveryTime: Int?
            if (_stmt.isNull(_columnIndexOfDeliveryTime)) {
              _tmpDeliveryTime = null
            } else {
              _tmpDeliveryTime = _stmt.getLong(_columnIndexOfDeliveryTime).toInt()
            }
            val _tmpLang: String?
            if (_stmt.isNull(_columnIndexOfLang)) {
              _tmpLang = null
            } else {
              _tmpLang = _stmt.getText(_columnIndexOfLang)
            }
            val _tmpAvailableLangs: String?
            if (_stmt.isNull(_columnIndexOfAvailableLangs)) {
              _tmpAvailableLangs = null
            } else {
              _tmpAvailableLangs = _stmt.getText(_columnIndexOfAvailableLangs)
            }
            val _tmpRoundTheClockDelivery: Boolean
            val _tmp_10: Int
            _tmp_10 = _stmt.getLong(_columnIndexOfRoundTheClockDelivery).toInt()
            _tmpRoundTheClockDelivery = _tmp_10 != 0
            val _tmpDeliveryTimeFrom: String?
            if (_stmt.isNull(_columnIndexOfDeliveryTimeFrom)) {
              _tmpDeliveryTimeFrom = null
            } else {
              _tmpDeliveryTimeFrom = _stmt.getText(_columnIndexOfDeliveryTimeFrom)
            }
            val _tmpDeliveryTimeTo: String?
            if (_stmt.isNull(_columnIndexOfDeliveryTimeTo)) {
              _tmpDeliveryTimeTo = null
            } else {
              _tmpDeliveryTimeTo = _stmt.getText(_columnIndexOfDeliveryTimeTo)
            }
            _tmpCity =
                CityEntity(_tmpId,_tmpName,_tmpTextId,_tmpLat,_tmpLon,_tmpParentId,_tmpPhone,_tmpTelegramChatLink,_tmpIsChatEnabled,_tmpIsDelivery,_tmpIsPickupCity,_tmpBanknotes,_tmpRegion,_tmpHideChildren,_tmpEmailGate,_tmpCountryId,_tmpHasPromocodes,_tmpOnlyCash,_tmpOrderInfo,_tmpMapType,_tmpIsSelected,_tmpIs24HourCall,_tmpCallTimeFrom,_tmpCallTimeTo,_tmpMinDeliveryCart,_tmpIsMinDeliveryCartAvailable,_tmpDeliveryTime,_tmpLang,_tmpAvailableLangs,_tmpRoundTheClockDelivery,_tmpDeliveryTimeFrom,_tmpDeliveryTimeTo)
          }
          val _tmpCountry: CountryEntity?
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfCountryId)
          }
          if (_tmpKey_1 != null) {
            _tmpCountry = _collectionCountry.get(_tmpKey_1)
          } else {
            _tmpCountry = null
          }
          _result = CountryAndCityDto(_tmpCity,_tmpCountry)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getSelectedCountryAndCityFlow(): Flow<CountryAndCityDto?> {
    val _sql: String = "SELECT * FROM City WHERE isSelected = 1"
    return createFlow(__db, true, arrayOf("Country", "City")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTelegramChatLink: Int = getColumnIndexOrThrow(_stmt, "telegram_chat_link")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "is_chat_enabled")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickupCity: Int = getColumnIndexOrThrow(_stmt, "isPickupCity")
        val _columnIndexOfBanknotes: Int = getColumnIndexOrThrow(_stmt, "banknotes")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfHideChildren: Int = getColumnIndexOrThrow(_stmt, "hideChildren")
        val _columnIndexOfEmailGate: Int = getColumnIndexOrThrow(_stmt, "emailGate")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfHasPromocodes: Int = getColumnIndexOrThrow(_stmt, "hasPromocodes")
        val _columnIndexOfOnlyCash: Int = getColumnIndexOrThrow(_stmt, "onlyCash")
        val _columnIndexOfOrderInfo: Int = getColumnIndexOrThrow(_stmt, "orderInfo")
        val _columnIndexOfMapType: Int = getColumnIndexOrThrow(_stmt, "mapType")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
        val _columnIndexOfIs24HourCall: Int = getColumnIndexOrThrow(_stmt, "is24HourCall")
        val _columnIndexOfCallTimeFrom: Int = getColumnIndexOrThrow(_stmt, "callTimeFrom")
        val _columnIndexOfCallTimeTo: Int = getColumnIndexOrThrow(_stmt, "callTimeTo")
        val _columnIndexOfMinDeliveryCart: Int = getColumnIndexOrThrow(_stmt, "minDeliveryCart")
        val _columnIndexOfIsMinDeliveryCartAvailable: Int =
            getColumnIndexOrThrow(_stmt, "isMinDeliveryCartAvailable")
        val _columnIndexOfDeliveryTime: Int = getColumnIndexOrThrow(_stmt, "deliveryTime")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfAvailableLangs: Int = getColumnIndexOrThrow(_stmt, "availableLangs")
        val _columnIndexOfRoundTheClockDelivery: Int =
            getColumnIndexOrThrow(_stmt, "round_the_clock_delivery")
        val _columnIndexOfDeliveryTimeFrom: Int = getColumnIndexOrThrow(_stmt, "delivery_time_from")
        val _columnIndexOfDeliveryTimeTo: Int = getColumnIndexOrThrow(_stmt, "delivery_time_to")
        val _collectionCountry:
            LongSparseArray<CountryEntity?> = LongSparseArray<CountryEntity?>()
        // First pass collects the country keys, the rows are then read again with countries loaded
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfCountryId)
          }
          if (_tmpKey != null) {
            _collectionCountry.put(_tmpKey, null)
          }
        }
        _stmt.reset()
        __fetchRelationshipCountryAsruZalririxSushiwokDbEntitiesCountryEntity(_connection,
            _collectionCountry)
        val _result: CountryAndCityDto?
        if (_stmt.step()) {
          val _tmpCity: CityEntity?
          val _tmp_10: Boolean
          if (_stmt.isNull(_columnIndexOfId)) {
            if (_stmt.isNull(_columnIndexOfName)) {
              if (_stmt.isNull(_columnIndexOfTextId)) {
                if (_stmt.isNull(_columnIndexOfLat)) {
                  if (_stmt.isNull(_columnIndexOfLon)) {
                    if (_stmt.isNull(_columnIndexOfParentId)) {
                      if (_stmt.isNull(_columnIndexOfPhone)) {
                        if (_stmt.isNull(_columnIndexOfTelegramChatLink)) {
                          if (_stmt.isNull(_columnIndexOfIsChatEnabled)) {
                            if (_stmt.isNull(_columnIndexOfIsDelivery)) {
                              if (_stmt.isNull(_columnIndexOfIsPickupCity)) {
                                if (_stmt.isNull(_columnIndexOfBanknotes)) {
                                  if (_stmt.isNull(_columnIndexOfRegion)) {
                                    if (_stmt.isNull(_columnIndexOfHideChildren)) {
                                      if (_stmt.isNull(_columnIndexOfEmailGate)) {
                                        if (_stmt.isNull(_columnIndexOfCountryId)) {
                                          if (_stmt.isNull(_columnIndexOfHasPromocodes)) {
                                            if (_stmt.isNull(_columnIndexOfOnlyCash)) {
                                              if (_stmt.isNull(_columnIndexOfOrderInfo)) {
                                                if (_stmt.isNull(_columnIndexOfMapType)) {
                                                  if (_stmt.isNull(_columnIndexOfIsSelected)) {
                                                    if (_stmt.isNull(_columnIndexOfIs24HourCall)) {
                                                      if (_stmt.isNull(_columnIndexOfCallTimeFrom)) {
                                                        if (_stmt.isNull(_columnIndexOfCallTimeTo)) {
                                                          if (_stmt.isNull(_columnIndexOfMinDeliveryCart)) {
                                                            if (_stmt.isNull(_columnIndexOfIsMinDeliveryCartAvailable)) {
                                                              if (_stmt.isNull(_columnIndexOfDeliveryTime)) {
                                                                if (_stmt.isNull(_columnIndexOfLang)) {
                                                                  if (_stmt.isNull(_columnIndexOfAvailableLangs)) {
                                                                    if (_stmt.isNull(_columnIndexOfRoundTheClockDelivery)) {
                                                                      if (_stmt.isNull(_columnIndexOfDeliveryTimeFrom)) {
                                                                        _tmp_10 =
                                                                            _stmt.isNull(_columnIndexOfDeliveryTimeTo)
                                                                      } else {
                                                                        _tmp_10 = false
                                                                      }
                                                                    } else {
                                                                      _tmp_10 = false
                                                                    }
                                                                  } else {
                                                                    _tmp_10 = false
                                                                  }
                                                                } else {
                                                                  _tmp_10 = false
                                                                }
                                                              } else {
                                                                _tmp_10 = false
                                                              }
                                                            } else {
                                                              _tmp_10 = false
                                                            }
                                                          } else {
                                                            _tmp_10 = false
                                                          }
                                                        } else {
                                                          _tmp_10 = false
                                                        }
                                                      } else {
                                                        _tmp_10 = false
                                                      }
                                                    } else {
                                                      _tmp_10 = false
                                                    }
                                                  } else {
                                                    _tmp_10 = false
                                                  }
                                                } else {
                                                  _tmp_10 = false
                                                }
                                              } else {
                                                _tmp_10 = false
                                              }
                                            } else {
                                              _tmp_10 = false
                                            }
                                          } else {
                                            _tmp_10 = false
                                          }
                                        } else {
                                          _tmp_10 = false
                                        }
                                      } else {
                                        _tmp_10 = false
                                      }
                                    } else {
                                      _tmp_10 = false
                                    }
                                  } else {
                                    _tmp_10 = false
                                  }
                                } else {
                                  _tmp_10 = false
                                }
                              } else {
                                _tmp_10 = false
                              }
                            } else {
                              _tmp_10 = false
                            }
                          } else {
                            _tmp_10 = false
                          }
                        } else {
                          _tmp_10 = false
                        }
                      } else {
                        _tmp_10 = false
                      }
                    } else {
                      _tmp_10 = false
                    }
                  } else {
                    _tmp_10 = false
                  }
                } else {
                  _tmp_10 = false
                }
              } else {
                _tmp_10 = false
              }
            } else {
              _tmp_10 = false
            }
          } else {
            _tmp_10 = false
          }
          if (_tmp_10) {
            _tmpCity = null
          } else {
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpTextId: String
            _tmpTextId = _stmt.getText(_columnIndexOfTextId)
            val _tmpLat: Double?
            if (_stmt.isNull(_columnIndexOfLat)) {
              _tmpLat = null
            } else {
              _tmpLat = _stmt.getDouble(_columnIndexOfLat)
            }
            val _tmpLon: Double?
            if (_stmt.isNull(_columnIndexOfLon)) {
              _tmpLon = null
            } else {
              _tmpLon = _stmt.getDouble(_columnIndexOfLon)
            }
            val _tmpParentId: Long?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
            }
            val _tmpPhone: String?
            if (_stmt.isNull(_columnIndexOfPhone)) {
              _tmpPhone = null
            } else {
              _tmpPhone = _stmt.getText(_columnIndexOfPhone)
            }
            val _tmpTelegramChatLink: String?
            if (_stmt.isNull(_columnIndexOfTelegramChatLink)) {
              _tmpTelegramChatLink = null
            } else {
              _tmpTelegramChatLink = _stmt.getText(_columnIndexOfTelegramChatLink)
            }
            val _tmpIsChatEnabled: Boolean?
            val _tmp_1: Int?
            if (_stmt.isNull(_columnIndexOfIsChatEnabled)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
            }
            _tmpIsChatEnabled = _tmp_1?.let { it != 0 }
            val _tmpIsDelivery: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfIsDelivery).toInt()
            _tmpIsDelivery = _tmp_2 != 0
            val _tmpIsPickupCity: Boolean?
            val _tmp_3: Int?
            if (_stmt.isNull(_columnIndexOfIsPickupCity)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfIsPickupCity).toInt()
            }
            _tmpIsPickupCity = _tmp_3?.let { it != 0 }
            val _tmpBanknotes: String?
            if (_stmt.isNull(_columnIndexOfBanknotes)) {
              _tmpBanknotes = null
            } else {
              _tmpBanknotes = _stmt.getText(_columnIndexOfBanknotes)
            }
            val _tmpRegion: String?
            if (_stmt.isNull(_columnIndexOfRegion)) {
              _tmpRegion = null
            } else {
              _tmpRegion = _stmt.getText(_columnIndexOfRegion)
            }
            val _tmpHideChildren: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfHideChildren).toInt()
            _tmpHideChildren = _tmp_4 != 0
            val _tmpEmailGate: String?
            if (_stmt.isNull(_columnIndexOfEmailGate)) {
              _tmpEmailGate = null
            } else {
              _tmpEmailGate = _stmt.getText(_columnIndexOfEmailGate)
            }
            val _tmpCountryId: Long
            _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
            val _tmpHasPromocodes: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfHasPromocodes).toInt()
            _tmpHasPromocodes = _tmp_5 != 0
            val _tmpOnlyCash: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt.getLong(_columnIndexOfOnlyCash).toInt()
            _tmpOnlyCash = _tmp_6 != 0
            val _tmpOrderInfo: String?
            if (_stmt.isNull(_columnIndexOfOrderInfo)) {
              _tmpOrderInfo = null
            } else {
              _tmpOrderInfo = _stmt.getText(_columnIndexOfOrderInfo)
            }
            val _tmpMapType: Int?
            if (_stmt.isNull(_columnIndexOfMapType)) {
              _tmpMapType = null
            } else {
              _tmpMapType = _stmt.getLong(_columnIndexOfMapType).toInt()
            }
            val _tmpIsSelected: Boolean
            val _tmp_7: Int
            _tmp_7 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
            _tmpIsSelected = _tmp_7 != 0
            val _tmpIs24HourCall: Boolean
            val _tmp_8: Int
            _tmp_8 = _stmt.getLong(_columnIndexOfIs24HourCall).toInt()
            _tmpIs24HourCall = _tmp_8 != 0
            val _tmpCallTimeFrom: String?
            if (_stmt.isNull(_columnIndexOfCallTimeFrom)) {
              _tmpCallTimeFrom = null
            } else {
              _tmpCallTimeFrom = _stmt.getText(_columnIndexOfCallTimeFrom)
            }
            val _tmpCallTimeTo: String?
            if (_stmt.isNull(_columnIndexOfCallTimeTo)) {
              _tmpCallTimeTo = null
            } else {
              _tmpCallTimeTo = _stmt.getText(_columnIndexOfCallTimeTo)
            }
            val _tmpMinDeliveryCart: Float
            _tmpMinDeliveryCart = _stmt.getDouble(_columnIndexOfMinDeliveryCart).toFloat()
            val _tmpIsMinDeliveryCartAvailable: Boolean
            val _tmp_9: Int
            _tmp_9 = _stmt.getLong(_columnIndexOfIsMinDeliveryCartAvailable).toInt()
            _tmpIsMinDeliveryCartAvailable = _tmp_9 != 0
            val _tmpDeliveryTime: Int?
            if (_stmt.isNull(_columnIndexOfDeliveryTime)) {
              _tmpDeliveryTime = null
            } else {
              _tmpDeliveryTime = _stmt.getLong(_columnIndexOfDeliveryTime).toInt()
            }
            val _tmpLang: String?
            if (_stmt.isNull(_columnIndexOfLang)) {
              _tmpLang = null
            } else {
              _tmpLang = _stmt.getText(_columnIndexOfLang)
            }
            val _tmpAvailableLangs: String?
            if (_stmt.isNull(_columnIndexOfAvailableLangs)) {
              _tmpAvailableLangs = null
            } else {
              _tmpAvailableLangs = _stmt.getText(_columnIndexOfAvailableLangs)
            }
            val _tmpRoundTheClockDelivery: Boolean
            val _tmp_10: Int
            _tmp_10 = _stmt.getLong(_columnIndexOfRoundTheClockDelivery).toInt()
            _tmpRoundTheClockDelivery = _tmp_10 != 0
            val _tmpDeliveryTimeFrom: String?
            if (_stmt.isNull(_columnIndexOfDeliveryTimeFrom)) {
              _tmpDeliveryTimeFrom = null
            } else {
              _tmpDeliveryTimeFrom = _stmt.getText(_columnIndexOfDeliveryTimeFrom)
            }
            val _tmpDeliveryTimeTo: String?
            if (_stmt.isNull(_columnIndexOfDeliveryTimeTo)) {
              _tmpDeliveryTimeTo = null
            } else {
              _tmpDeliveryTimeTo = _stmt.getText(_columnIndexOfDeliveryTimeTo)
            }
            _tmpCity =
                CityEntity(_tmpId,_tmpName,_tmpTextId,_tmpLat,_tmpLon,_tmpParentId,_tmpPhone,_tmpTelegramChatLink,_tmpIsChatEnabled,_tmpIsDelivery,_tmpIsPickupCity,_tmpBanknotes,_tmpRegion,_tmpHideChildren,_tmpEmailGate,_tmpCountryId,_tmpHasPromocodes,_tmpOnlyCash,_tmpOrderInfo,_tmpMapType,_tmpIsSelected,_tmpIs24HourCall,_tmpCallTimeFrom,_tmpCallTimeTo,_tmpMinDeliveryCart,_tmpIsMinDeliveryCartAvailable,_tmpDeliveryTime,_tmpLang,_tmpAvailableLangs,_tmpRoundTheClockDelivery,_tmpDeliveryTimeFrom,_tmpDeliveryTimeTo)
          }
          val _tmpCountry: CountryEntity?
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfCountryId)
          }
          if (_tmpKey_1 != null) {
            _tmpCountry = _collectionCountry.get(_tmpKey_1)
          } else {
            _tmpCountry = null
          }
          _result = CountryAndCityDto(_tmpCity,_tmpCountry)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __fetchRelationshipCountryAsruZalririxSushiwokDbEntitiesCountryEntity(_connection:
      SQLiteConnection, _map: LongSparseArray<CountryEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under SQLite's bind-variable limit
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipCountryAsruZalririxSushiwokDbEntitiesCountryEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `_id`,`name`,`mapType`,`isoCode` FROM `Country` WHERE `_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfMapType: Int = 2
      val _columnIndexOfIsoCode: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: CountryEntity?
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpMapType: Int?
          if (_stmt.isNull(_columnIndexOfMapType)) {
            _tmpMapType = null
          } else {
            _tmpMapType = _stmt.getLong(_columnIndexOfMapType).toInt()
          }
          val _tmpIsoCode: String?
          if (_stmt.isNull(_columnIndexOfIsoCode)) {
            _tmpIsoCode = null
          } else {
            _tmpIsoCode = _stmt.getText(_columnIndexOfIsoCode)
          }
          _item_1 =
              CountryEntity(_tmpId,_tmpName,_tmpMapType,_tmpIsoCode)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
