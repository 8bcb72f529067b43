package ru.zalririx.sushiwok.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import java.util.LinkedHashMap

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import ru.zalririx.sushiwok.db.dao.CityDAO
import ru.zalririx.sushiwok.db.dao.CityDAO_Impl
import ru.zalririx.sushiwok.db.dao.CountryDAO
import ru.zalririx.sushiwok.db.dao.CountryDAO_Impl
import ru.zalririx.sushiwok.db.dao.MenuCategoryDAO
import ru.zalririx.sushiwok.db.dao.MenuCategoryDAO_Impl
import ru.zalririx.sushiwok.db.dao.OfferDAO
import ru.zalririx.sushiwok.db.dao.OfferDAO_Impl
import ru.zalririx.sushiwok.db.dao.OfferProductCrossRefDAO
import ru.zalririx.sushiwok.db.dao.OfferProductCrossRefDAO_Impl
import ru.zalririx.sushiwok.db.dao.OrderDAO
import ru.zalririx.sushiwok.db.dao.OrderDAO_Impl
import ru.zalririx.sushiwok.db.dao.ProductCrossDAO
import ru.zalririx.sushiwok.db.dao.ProductCrossDAO_Impl
import ru.zalririx.sushiwok.db.dao.ProductDAO
import ru.zalririx.sushiwok.db.dao.ProductDAO_Impl
import ru.zalririx.sushiwok.db.dao.ProductGiftDAO
import ru.zalririx.sushiwok.db.dao.ProductGiftDAO_Impl
import ru.zalririx.sushiwok.db.dao.ProductInCartDAO
import ru.zalririx.sushiwok.db.dao.ProductInCartDAO_Impl
import ru.zalririx.sushiwok.db.dao.ProductInOrderDAO
import ru.zalririx.sushiwok.db.dao.ProductInOrderDAO_Impl
import ru.zalririx.sushiwok.db.dao.StaticPageDao
import ru.zalririx.sushiwok.db.dao.StaticPageDao_Impl
import ru.zalririx.sushiwok.db.dao.StoreDAO
import ru.zalririx.sushiwok.db.dao.StoreDAO_Impl
import ru.zalririx.sushiwok.db.dao.UserDao
import ru.zalririx.sushiwok.db.dao.UserDao_Impl
import ru.zalririx.sushiwok.db.dao.UserNotificationDAO
import ru.zalririx.sushiwok.db.dao.UserNotificationDAO_Impl

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class SWDatabase_Impl : SWDatabase() {
  private val _offerProductCrossRefDAO: Lazy<OfferProductCrossRefDAO> = lazy {
    OfferProductCrossRefDAO_Impl(this)
  }

  private val _offerDAO: Lazy<OfferDAO> = lazy {
    OfferDAO_Impl(this)
  }

  private val _userNotificationDAO: Lazy<UserNotificationDAO> = lazy {
    UserNotificationDAO_Impl(this)
  }

  private val _cityDAO: Lazy<CityDAO> = lazy {
    CityDAO_Impl(this)
  }

  private val _countryDAO: Lazy<CountryDAO> = lazy {
    CountryDAO_Impl(this)
  }

  private val _menuCategoryDAO: Lazy<MenuCategoryDAO> = lazy {
    MenuCategoryDAO_Impl(this)
  }

  private val _orderDAO: Lazy<OrderDAO> = lazy {
    OrderDAO_Impl(this)
  }

  private val _productDAO: Lazy<ProductDAO> = lazy {
    ProductDAO_Impl(this)
  }

  private val _productCrossDAO: Lazy<ProductCrossDAO> = lazy {
    ProductCrossDAO_Impl(this)
  }

  private val _productInCartDAO: Lazy<ProductInCartDAO> = lazy {
    ProductInCartDAO_Impl(this)
  }

  private val _productInOrderDAO: Lazy<ProductInOrderDAO> = lazy {
    ProductInOrderDAO_Impl(this)
  }

  private val _storeDAO: Lazy<StoreDAO> = lazy {
    StoreDAO_Impl(this)
  }

  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _productGiftDAO: Lazy<ProductGiftDAO> = lazy {
    ProductGiftDAO_Impl(this)
  }

  private val _staticPageDao: Lazy<StaticPageDao> = lazy {
    StaticPageDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(12,
        "6115e0a5896526133bfed418a5ec4893", "7be25be7394cce2e704e39468f68d5bb") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `City` (`_id` INTEGER NOT NULL, `cityName` TEXT NOT NULL, `textId` TEXT NOT NULL, `lat` REAL, `lon` REAL, `parentId` INTEGER, `phone` TEXT, `telegram_chat_link` TEXT, `is_chat_enabled` INTEGER, `isDelivery` INTEGER NOT NULL, `isPickupCity` INTEGER, `banknotes` TEXT, `region` TEXT, `hideChildren` INTEGER NOT NULL, `emailGate` TEXT, `countryId` INTEGER NOT NULL, `hasPromocodes` INTEGER NOT NULL, `onlyCash` INTEGER NOT NULL, `orderInfo` TEXT, `mapType` INTEGER, `isSelected` INTEGER NOT NULL, `is24HourCall` INTEGER NOT NULL, `callTimeFrom` TEXT, `callTimeTo` TEXT, `minDeliveryCart` REAL NOT NULL, `isMinDeliveryCartAvailable` INTEGER NOT NULL, `deliveryTime` INTEGER, `lang` TEXT, `availableLangs` TEXT, `round_the_clock_delivery` INTEGER NOT NULL, `delivery_time_from` TEXT, `delivery_time_to` TEXT, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`_id` INTEGER NOT NULL, `name` TEXT, `mapType` INTEGER, `isoCode` TEXT, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MenuCategory` (`_id` INTEGER NOT NULL, `textId` TEXT, `title` TEXT, `position` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, `maxCutlery` INTEGER NOT NULL, `mobileTileEnabled` INTEGER NOT NULL, `images` TEXT, `drawerImages` TEXT, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Order` (`hash` TEXT NOT NULL, `name` TEXT, `phone` TEXT, `total` REAL, `deliveryCost` REAL, `statusId` INTEGER, `createdAt` TEXT, `paymentType` TEXT, `isPickup` INTEGER NOT NULL, `deliveryDate` TEXT, `delivery_date_last` TEXT, `paymentStatus` INTEGER, `status` TEXT, `storeAddress` TEXT, `address` TEXT, `productsIds` TEXT, PRIMARY KEY(`hash`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`_id` INTEGER NOT NULL, `menuCategoryId` INTEGER NOT NULL, `title` TEXT, `weight` REAL, `weightType` TEXT, `type` TEXT, `typeId` INTEGER, `textId` TEXT, `isNew` INTEGER NOT NULL, `popular` INTEGER, `position` INTEGER, `isDelivery` INTEGER NOT NULL, `isPickup` INTEGER NOT NULL, `tags` TEXT, `composition` TEXT, `toppings` TEXT, `toppingsCount` TEXT, `images` TEXT, `price` REAL, `priceOld` REAL, `isAction` INTEGER NOT NULL, `productTypeName` TEXT, `wokBaseId` INTEGER, `wokSauceId` INTEGER, `isStarred` INTEGER NOT NULL, `constructorBaseCost` REAL, `productComponents` TEXT, `menus` TEXT, `apiTypeMinToppings` INTEGER, `apiTypeMaxToppings` INTEGER, `schedule` TEXT, `available` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ProductInCart` (`_id` INTEGER, `productId` INTEGER NOT NULL, `menuCategoryId` INTEGER NOT NULL, `title` TEXT, `weight` REAL, `weightType` TEXT, `type` TEXT, `typeId` INTEGER, `textId` TEXT, `isNew` INTEGER NOT NULL, `popular` INTEGER, `position` INTEGER, `isDelivery` INTEGER NOT NULL, `isPickup` INTEGER NOT NULL, `tags` TEXT, `composition` TEXT, `toppings` TEXT, `toppingsCount` TEXT, `images` TEXT, `price` REAL, `priceOld` REAL, `isAction` INTEGER NOT NULL, `productTypeName` TEXT, `countInCart` INTEGER NOT NULL, `isStarred` INTEGER NOT NULL, `constructorBaseCost` REAL, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ProductInOrder` (`_id` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `title` TEXT, `parentId` INTEGER NOT NULL, `priceInOrder` REAL, `qty` INTEGER NOT NULL, `priceOrig` TEXT, `isGift` INTEGER NOT NULL, `images` TEXT, `orderHash` TEXT, `toppings` TEXT, `toppingsCount` TEXT, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Store` (`_id` INTEGER NOT NULL, `image` TEXT, `cityId` INTEGER NOT NULL, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `phone` TEXT, `pickupBeforeClose` TEXT NOT NULL, `cookingTime` TEXT NOT NULL, `schedule` TEXT, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `User` (`_id` INTEGER NOT NULL, `name` TEXT, `phone` TEXT, `email` TEXT, `birthDay` TEXT, `sex` TEXT, `smsSubscription` INTEGER NOT NULL, `emailSubscription` INTEGER NOT NULL, `emailConfirmed` TEXT, `phoneConfirmed` TEXT, `vkId` TEXT, `fbId` TEXT, `okId` TEXT, `twId` TEXT, `hasFranchise` INTEGER NOT NULL, `phoneSubscription` INTEGER NOT NULL, `uber` INTEGER NOT NULL, `orderCount` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ProductGift` (`_id` INTEGER NOT NULL, `availableQuantity` INTEGER NOT NULL, `dateExpiration` TEXT, `countInCart` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`_id`) REFERENCES `Product`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductGift__id` ON `ProductGift` (`_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Offer` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offer_id` INTEGER NOT NULL, `summary_id` INTEGER, `description` TEXT, `description_mobile` TEXT, `title` TEXT, `text_id` TEXT, `image_file_id` TEXT, `product_ids` TEXT NOT NULL, `link` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Offer_offer_id` ON `Offer` (`offer_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offer_product_cross_entity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offer_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, FOREIGN KEY(`product_id`) REFERENCES `Product`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`offer_id`) REFERENCES `Offer`(`offer_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_offer_product_cross_entity_offer_id_product_id` ON `offer_product_cross_entity` (`offer_id`, `product_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `product_cross_entity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER NOT NULL, `child_id` INTEGER NOT NULL, FOREIGN KEY(`parent_id`) REFERENCES `Product`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`child_id`) REFERENCES `Product`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_product_cross_entity_parent_id_child_id` ON `product_cross_entity` (`parent_id`, `child_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserNotificatioins` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `image` TEXT, `link` TEXT, `created` TEXT, `expired` TEXT, `viewed` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserNotificatioins_notification_id` ON `UserNotificatioins` (`notification_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `static_page` (`text_id` TEXT NOT NULL, `description` TEXT NOT NULL, `title` TEXT NOT NULL, `images` TEXT, PRIMARY KEY(`text_id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_static_page_text_id` ON `static_page` (`text_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6115e0a5896526133bfed418a5ec4893')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `City`")
        connection.execSQL("DROP TABLE IF EXISTS `Country`")
        connection.execSQL("DROP TABLE IF EXISTS `MenuCategory`")
        connection.execSQL("DROP TABLE IF EXISTS `Order`")
        connection.execSQL("DROP TABLE IF EXISTS `Product`")
        connection.execSQL("DROP TABLE IF EXISTS `ProductInCart`")
        connection.execSQL("DROP TABLE IF EXISTS `ProductInOrder`")
        connection.execSQL("DROP TABLE IF EXISTS `Store`")
        connection.execSQL("DROP TABLE IF EXISTS `User`")
        connection.execSQL("DROP TABLE IF EXISTS `ProductGift`")
        connection.execSQL("DROP TABLE IF EXISTS `Offer`")
        connection.execSQL("DROP TABLE IF EXISTS `offer_product_cross_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `product_cross_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `UserNotificatioins`")
        connection.execSQL("DROP TABLE IF EXISTS `static_page`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsCity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCity.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("cityName", TableInfo.Column("cityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("textId", TableInfo.Column("textId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("lat", TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("lon", TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("parentId", TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("telegram_chat_link", TableInfo.Column("telegram_chat_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("is_chat_enabled", TableInfo.Column("is_chat_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("isDelivery", TableInfo.Column("isDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("isPickupCity", TableInfo.Column("isPickupCity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("banknotes", TableInfo.Column("banknotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("region", TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("hideChildren", TableInfo.Column("hideChildren", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("emailGate", TableInfo.Column("emailGate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("countryId", TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("hasPromocodes", TableInfo.Column("hasPromocodes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("onlyCash", TableInfo.Column("onlyCash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("orderInfo", TableInfo.Column("orderInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("mapType", TableInfo.Column("mapType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("is24HourCall", TableInfo.Column("is24HourCall", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("callTimeFrom", TableInfo.Column("callTimeFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("callTimeTo", TableInfo.Column("callTimeTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("minDeliveryCart", TableInfo.Column("minDeliveryCart", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("isMinDeliveryCartAvailable", TableInfo.Column("isMinDeliveryCartAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("deliveryTime", TableInfo.Column("deliveryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("lang", TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("availableLangs", TableInfo.Column("availableLangs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("round_the_clock_delivery", TableInfo.Column("round_the_clock_delivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("delivery_time_from", TableInfo.Column("delivery_time_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("delivery_time_to", TableInfo.Column("delivery_time_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCity: TableInfo = TableInfo("City", _columnsCity, _foreignKeysCity, _indicesCity)
        val _existingCity: TableInfo = read(connection, "City")
        if (!_infoCity.equals(_existingCity)) {
          return ValidationResult(false, ("City(ru.zalririx.sushiwok.db.entities.CityEntity).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity))
        }
        val _columnsCountry: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCountry.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("mapType", TableInfo.Column("mapType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("isoCode", TableInfo.Column("isoCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCountry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCountry: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCountry: TableInfo = TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry)
        val _existingCountry: TableInfo = read(connection, "Country")
        if (!_infoCountry.equals(_existingCountry)) {
          return ValidationResult(false, ("Country(ru.zalririx.sushiwok.db.entities.CountryEntity).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry))
        }
        val _columnsMenuCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMenuCategory.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuCategory.put("textId", TableInfo.Column("textId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuCategory.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuCategory.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuCategory.put("isVisible", TableInfo.Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuCategory.put("maxCutlery", TableInfo.Column("maxCutlery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuCategory.put("mobileTileEnabled", TableInfo.Column("mobileTileEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuCategory.put("images", TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuCategory.put("drawerImages", TableInfo.Column("drawerImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMenuCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMenuCategory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMenuCategory: TableInfo = TableInfo("MenuCategory", _columnsMenuCategory, _foreignKeysMenuCategory, _indicesMenuCategory)
        val _existingMenuCategory: TableInfo = read(connection, "MenuCategory")
        if (!_infoMenuCategory.equals(_existingMenuCategory)) {
          return ValidationResult(false, ("MenuCategory(ru.zalririx.sushiwok.db.entities.MenuCategoryEntity).\n"
                  + " Expected:\n" + _infoMenuCategory + "\n"
                  + " Found:\n" + _existingMenuCategory))
        }
        val _columnsOrder: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsOrder.put("hash", TableInfo.Column("hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("total", TableInfo.Column("total", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("deliveryCost", TableInfo.Column("deliveryCost", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("statusId", TableInfo.Column("statusId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("paymentType", TableInfo.Column("paymentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("isPickup", TableInfo.Column("isPickup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("deliveryDate", TableInfo.Column("deliveryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("delivery_date_last", TableInfo.Column("delivery_date_last", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("paymentStatus", TableInfo.Column("paymentStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("storeAddress", TableInfo.Column("storeAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("address", TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrder.put("productsIds", TableInfo.Column("productsIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOrder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOrder: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOrder: TableInfo = TableInfo("Order", _columnsOrder, _foreignKeysOrder, _indicesOrder)
        val _existingOrder: TableInfo = read(connection, "Order")
        if (!_infoOrder.equals(_existingOrder)) {
          return ValidationResult(false, ("Order(ru.zalririx.sushiwok.db.entities.OrderEntity).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder))
        }
        val _columnsProduct: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsProduct.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("menuCategoryId", TableInfo.Column("menuCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("weight", TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("weightType", TableInfo.Column("weightType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("typeId", TableInfo.Column("typeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("textId", TableInfo.Column("textId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("isNew", TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("popular", TableInfo.Column("popular", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("position", TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("isDelivery", TableInfo.Column("isDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("isPickup", TableInfo.Column("isPickup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("composition", TableInfo.Column("composition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("toppings", TableInfo.Column("toppings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("toppingsCount", TableInfo.Column("toppingsCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("images", TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("price", TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("priceOld", TableInfo.Column("priceOld", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("isAction", TableInfo.Column("isAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("productTypeName", TableInfo.Column("productTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("wokBaseId", TableInfo.Column("wokBaseId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("wokSauceId", TableInfo.Column("wokSauceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("isStarred", TableInfo.Column("isStarred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("constructorBaseCost", TableInfo.Column("constructorBaseCost", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("productComponents", TableInfo.Column("productComponents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("menus", TableInfo.Column("menus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("apiTypeMinToppings", TableInfo.Column("apiTypeMinToppings", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("apiTypeMaxToppings", TableInfo.Column("apiTypeMaxToppings", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("schedule", TableInfo.Column("schedule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("available", TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProduct: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProduct: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProduct: TableInfo = TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct)
        val _existingProduct: TableInfo = read(connection, "Product")
        if (!_infoProduct.equals(_existingProduct)) {
          return ValidationResult(false, ("Product(ru.zalririx.sushiwok.db.entities.ProductEntity).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct))
        }
        val _columnsProductInCart: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsProductInCart.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("productId", TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("menuCategoryId", TableInfo.Column("menuCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("weight", TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("weightType", TableInfo.Column("weightType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("typeId", TableInfo.Column("typeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("textId", TableInfo.Column("textId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("isNew", TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("popular", TableInfo.Column("popular", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("position", TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("isDelivery", TableInfo.Column("isDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("isPickup", TableInfo.Column("isPickup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("composition", TableInfo.Column("composition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("toppings", TableInfo.Column("toppings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("toppingsCount", TableInfo.Column("toppingsCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("images", TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("price", TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("priceOld", TableInfo.Column("priceOld", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("isAction", TableInfo.Column("isAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("productTypeName", TableInfo.Column("productTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("countInCart", TableInfo.Column("countInCart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("isStarred", TableInfo.Column("isStarred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInCart.put("constructorBaseCost", TableInfo.Column("constructorBaseCost", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProductInCart: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProductInCart: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProductInCart: TableInfo = TableInfo("ProductInCart", _columnsProductInCart, _foreignKeysProductInCart, _indicesProductInCart)
        val _existingProductInCart: TableInfo = read(connection, "ProductInCart")
        if (!_infoProductInCart.equals(_existingProductInCart)) {
          return ValidationResult(false, ("ProductInCart(ru.zalririx.sushiwok.db.entities.ProductInCartEntity).\n"
                  + " Expected:\n" + _infoProductInCart + "\n"
                  + " Found:\n" + _existingProductInCart))
        }
        val _columnsProductInOrder: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsProductInOrder.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInOrder.put("productId", TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInOrder.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInOrder.put("parentId", TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInOrder.put("priceInOrder", TableInfo.Column("priceInOrder", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInOrder.put("qty", TableInfo.Column("qty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInOrder.put("priceOrig", TableInfo.Column("priceOrig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInOrder.put("isGift", TableInfo.Column("isGift", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInOrder.put("images", TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInOrder.put("orderHash", TableInfo.Column("orderHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInOrder.put("toppings", TableInfo.Column("toppings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInOrder.put("toppingsCount", TableInfo.Column("toppingsCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProductInOrder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProductInOrder: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProductInOrder: TableInfo = TableInfo("ProductInOrder", _columnsProductInOrder, _foreignKeysProductInOrder, _indicesProductInOrder)
        val _existingProductInOrder: TableInfo = read(connection, "ProductInOrder")
        if (!_infoProductInOrder.equals(_existingProductInOrder)) {
          return ValidationResult(false, ("ProductInOrder(ru.zalririx.sushiwok.db.entities.ProductInOrderEntity).\n"
                  + " Expected:\n" + _infoProductInOrder + "\n"
                  + " Found:\n" + _existingProductInOrder))
        }
        val _columnsStore: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsStore.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStore.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStore.put("cityId", TableInfo.Column("cityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStore.put("address", TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStore.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStore.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStore.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStore.put("pickupBeforeClose", TableInfo.Column("pickupBeforeClose", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStore.put("cookingTime", TableInfo.Column("cookingTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStore.put("schedule", TableInfo.Column("schedule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStore: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStore: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStore: TableInfo = TableInfo("Store", _columnsStore, _foreignKeysStore, _indicesStore)
        val _existingStore: TableInfo = read(connection, "Store")
        if (!_infoStore.equals(_existingStore)) {
          return ValidationResult(false, ("Store(ru.zalririx.sushiwok.db.entities.StoreEntity).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore))
        }
        val _columnsUser: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsUser.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("birthDay", TableInfo.Column("birthDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("sex", TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("smsSubscription", TableInfo.Column("smsSubscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("emailSubscription", TableInfo.Column("emailSubscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("emailConfirmed", TableInfo.Column("emailConfirmed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("phoneConfirmed", TableInfo.Column("phoneConfirmed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("vkId", TableInfo.Column("vkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("fbId", TableInfo.Column("fbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("okId", TableInfo.Column("okId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("twId", TableInfo.Column("twId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("hasFranchise", TableInfo.Column("hasFranchise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("phoneSubscription", TableInfo.Column("phoneSubscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("uber", TableInfo.Column("uber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("orderCount", TableInfo.Column("orderCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUser: TableInfo = TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser)
        val _existingUser: TableInfo = read(connection, "User")
        if (!_infoUser.equals(_existingUser)) {
          return ValidationResult(false, ("User(ru.zalririx.sushiwok.db.entities.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser))
        }
        val _columnsProductGift: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsProductGift.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductGift.put("availableQuantity", TableInfo.Column("availableQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductGift.put("dateExpiration", TableInfo.Column("dateExpiration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductGift.put("countInCart", TableInfo.Column("countInCart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProductGift: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysProductGift.add(TableInfo.ForeignKey("Product", "CASCADE", "CASCADE", listOf("_id"), listOf("_id")))
        val _indicesProductGift: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesProductGift.add(TableInfo.Index("index_ProductGift__id", false, listOf("_id"), listOf("ASC")))
        val _infoProductGift: TableInfo = TableInfo("ProductGift", _columnsProductGift, _foreignKeysProductGift, _indicesProductGift)
        val _existingProductGift: TableInfo = read(connection, "ProductGift")
        if (!_infoProductGift.equals(_existingProductGift)) {
          return ValidationResult(false, ("ProductGift(ru.zalririx.sushiwok.db.entities.ProductGiftEntity).\n"
                  + " Expected:\n" + _infoProductGift + "\n"
                  + " Found:\n" + _existingProductGift))
        }
        val _columnsOffer: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsOffer.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffer.put("offer_id", TableInfo.Column("offer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffer.put("summary_id", TableInfo.Column("summary_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffer.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffer.put("description_mobile", TableInfo.Column("description_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffer.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffer.put("text_id", TableInfo.Column("text_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffer.put("image_file_id", TableInfo.Column("image_file_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffer.put("product_ids", TableInfo.Column("product_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffer.put("link", TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOffer: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOffer: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesOffer.add(TableInfo.Index("index_Offer_offer_id", true, listOf("offer_id"), listOf("ASC")))
        val _infoOffer: TableInfo = TableInfo("Offer", _columnsOffer, _foreignKeysOffer, _indicesOffer)
        val _existingOffer: TableInfo = read(connection, "Offer")
        if (!_infoOffer.equals(_existingOffer)) {
          return ValidationResult(false, ("Offer(ru.zalririx.sushiwok.db.entities.OfferEntity).\n"
                  + " Expected:\n" + _infoOffer + "\n"
                  + " Found:\n" + _existingOffer))
        }
        val _columnsOfferProductCrossEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsOfferProductCrossEntity.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfferProductCrossEntity.put("offer_id", TableInfo.Column("offer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfferProductCrossEntity.put("product_id", TableInfo.Column("product_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfferProductCrossEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysOfferProductCrossEntity.add(TableInfo.ForeignKey("Product", "CASCADE", "CASCADE", listOf("product_id"), listOf("_id")))
        _foreignKeysOfferProductCrossEntity.add(TableInfo.ForeignKey("Offer", "CASCADE", "CASCADE", listOf("offer_id"), listOf("offer_id")))
        val _indicesOfferProductCrossEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesOfferProductCrossEntity.add(TableInfo.Index("index_offer_product_cross_entity_offer_id_product_id", false, listOf("offer_id", "product_id"), listOf("ASC", "ASC")))
        val _infoOfferProductCrossEntity: TableInfo = TableInfo("offer_product_cross_entity", _columnsOfferProductCrossEntity, _foreignKeysOfferProductCrossEntity,
            _indicesOfferProductCrossEntity)
        val _existingOfferProductCrossEntity: TableInfo = read(connection, "offer_product_cross_entity")
        if (!_infoOfferProductCrossEntity.equals(_existingOfferProductCrossEntity)) {
          return ValidationResult(false, ("offer_product_cross_entity(ru.zalririx.sushiwok.db.entities.OfferProductCrossRefEntity).\n"
                  + " Expected:\n" + _infoOfferProductCrossEntity + "\n"
                  + " Found:\n" + _existingOfferProductCrossEntity))
        }
        val _columnsProductCrossEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsProductCrossEntity.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductCrossEntity.put("parent_id", TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductCrossEntity.put("child_id", TableInfo.Column("child_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProductCrossEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysProductCrossEntity.add(TableInfo.ForeignKey("Product", "CASCADE", "CASCADE", listOf("parent_id"), listOf("_id")))
        _foreignKeysProductCrossEntity.add(TableInfo.ForeignKey("Product", "CASCADE", "CASCADE", listOf("child_id"), listOf("_id")))
        val _indicesProductCrossEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesProductCrossEntity.add(TableInfo.Index("index_product_cross_entity_parent_id_child_id", false, listOf("parent_id", "child_id"), listOf("ASC", "ASC")))
        val _infoProductCrossEntity: TableInfo = TableInfo("product_cross_entity", _columnsProductCrossEntity, _foreignKeysProductCrossEntity,
            _indicesProductCrossEntity)
        val _existingProductCrossEntity: TableInfo = read(connection, "product_cross_entity")
        if (!_infoProductCrossEntity.equals(_existingProductCrossEntity)) {
          return ValidationResult(false, ("product_cross_entity(ru.zalririx.sushiwok.db.entities.ProductCrossRefEntity).\n"
                  + " Expected:\n" + _infoProductCrossEntity + "\n"
                  + " Found:\n" + _existingProductCrossEntity))
        }
        val _columnsUserNotificatioins: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsUserNotificatioins.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserNotificatioins.put("notification_id", TableInfo.Column("notification_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserNotificatioins.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserNotificatioins.put("body", TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserNotificatioins.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserNotificatioins.put("link", TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserNotificatioins.put("created", TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserNotificatioins.put("expired", TableInfo.Column("expired", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserNotificatioins.put("viewed", TableInfo.Column("viewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserNotificatioins: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserNotificatioins: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUserNotificatioins.add(TableInfo.Index("index_UserNotificatioins_notification_id", true, listOf("notification_id"), listOf("ASC")))
        val _infoUserNotificatioins: TableInfo = TableInfo("UserNotificatioins", _columnsUserNotificatioins, _foreignKeysUserNotificatioins,
            _indicesUserNotificatioins)
        val _existingUserNotificatioins: TableInfo = read(connection, "UserNotificatioins")
        if (!_infoUserNotificatioins.equals(_existingUserNotificatioins)) {
          return ValidationResult(false, ("UserNotificatioins(ru.zalririx.sushiwok.db.entities.UserNotificationEntity).\n"
                  + " Expected:\n" + _infoUserNotificatioins + "\n"
                  + " Found:\n" + _existingUserNotificatioins))
        }
        val _columnsStaticPages: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsStaticPages.put("text_id", TableInfo.Column("text_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStaticPages.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStaticPages.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStaticPages.put("images", TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStaticPages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStaticPages: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesStaticPages.add(TableInfo.Index("index_static_page_text_id", true, listOf("text_id"), listOf("ASC")))
        val _infoStaticPages: TableInfo = TableInfo("static_page", _columnsStaticPages, _foreignKeysStaticPages, _indicesStaticPages)
        val _existingStaticPages: TableInfo = read(connection, "static_page")
        if (!_infoStaticPages.equals(_existingStaticPages)) {
          return ValidationResult(false, ("static_page(ru.zalririx.sushiwok.db.entities.StaticPageDto).\n"
                  + " Expected:\n" + _infoStaticPages + "\n"
                  + " Found:\n" + _existingStaticPages))
        }
        return ValidationResult(true, null)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "City", "Country",
        "MenuCategory", "Order", "Product", "ProductInCart", "ProductInOrder", "Store", "User",
        "ProductGift", "Offer", "offer_product_cross_entity", "product_cross_entity",
        "UserNotificatioins", "static_page")
  }

  public override fun clearAllTables() {
    super.performClear(true, "City", "Country", "MenuCategory", "Order", "Product", "ProductInCart",
        "ProductInOrder", "Store", "User", "ProductGift", "Offer", "offer_product_cross_entity",
        "product_cross_entity", "UserNotificatioins", "static_page")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(OfferProductCrossRefDAO::class, OfferProductCrossRefDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfferDAO::class, OfferDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserNotificationDAO::class, UserNotificationDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(CityDAO::class, CityDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(CountryDAO::class, CountryDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(MenuCategoryDAO::class, MenuCategoryDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(OrderDAO::class, OrderDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProductDAO::class, ProductDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProductCrossDAO::class, ProductCrossDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProductInCartDAO::class, ProductInCartDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProductInOrderDAO::class, ProductInOrderDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(StoreDAO::class, StoreDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProductGiftDAO::class, ProductGiftDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(StaticPageDao::class, StaticPageDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(SWDatabase_AutoMigration_5_6_Impl())
    _autoMigrations.add(SWDatabase_AutoMigration_9_10_Impl())
    return _autoMigrations
  }

  public override fun offerProductCrossDao(): OfferProductCrossRefDAO = _offerProductCrossRefDAO.value

  public override fun offerDao(): OfferDAO = _offerDAO.value

  public override fun userNotificationDao(): UserNotificationDAO = _userNotificationDAO.value

  public override fun cityDao(): CityDAO = _cityDAO.value

  public override fun countryDao(): CountryDAO = _countryDAO.value

  public override fun menuCategoryDao(): MenuCategoryDAO = _menuCategoryDAO.value

  public override fun orderDao(): OrderDAO = _orderDAO.value

  public override fun productDao(): ProductDAO = _productDAO.value

  public override fun productCrossRefDao(): ProductCrossDAO = _productCrossDAO.value

  public override fun productInCartDao(): ProductInCartDAO = _productInCartDAO.value

  public override fun productInOrderDao(): ProductInOrderDAO = _productInOrderDAO.value

  public override fun storeDao(): StoreDAO = _storeDAO.value

  public override fun userDao(): UserDao = _userDao.value

  public override fun productGiftDao(): ProductGiftDAO = _productGiftDAO.value

  public override fun staticPagesDao(): StaticPageDao = _staticPageDao.value
}
