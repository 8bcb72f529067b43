/*
 * Defines the Room database for the app's local tables, hands out the DAOs, and builds the
 * instance through a chain of hand-written schema migrations. The companion gives SingletonHolder
 * a builder lambda that takes a Context, opens the database under the name in
 * AppModule.configuration and registers the Migration objects declared below it. Room then runs,
 * in version order, each step between the installed version and the current one. Steps 5→6 and
 * 9→10 are not in that list; the SWDatabase_AutoMigration classes cover those versions and call
 * the two empty spec classes nested here. Every step edits tables with raw SQL, so table and
 * column names must match the entity schema that Room checks after migrating.
 */
package ru.zalririx.sushiwok.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.dao.CityDAO
import ru.zalririx.sushiwok.db.dao.CountryDAO
import ru.zalririx.sushiwok.db.dao.MenuCategoryDAO
import ru.zalririx.sushiwok.db.dao.OfferDAO
import ru.zalririx.sushiwok.db.dao.OfferProductCrossRefDAO
import ru.zalririx.sushiwok.db.dao.OrderDAO
import ru.zalririx.sushiwok.db.dao.ProductCrossDAO
import ru.zalririx.sushiwok.db.dao.ProductDAO
import ru.zalririx.sushiwok.db.dao.ProductGiftDAO
import ru.zalririx.sushiwok.db.dao.ProductInCartDAO
import ru.zalririx.sushiwok.db.dao.ProductInOrderDAO
import ru.zalririx.sushiwok.db.dao.StaticPageDao
import ru.zalririx.sushiwok.db.dao.StoreDAO
import ru.zalririx.sushiwok.db.dao.UserDao
import ru.zalririx.sushiwok.db.dao.UserNotificationDAO
import ru.zalririx.sushiwok.util.SingletonHolder

abstract class SWDatabase : RoomDatabase() {
    /**
     * These specs have no members of their own; the 5→6 and 9→10 migration classes create them and
     * call onPostMigrate, so the AutoMigrationSpec default, which does nothing, is what runs.
     */
    class MigrationFrom9To10 : AutoMigrationSpec
    class MigrationFrom5To6 : AutoMigrationSpec

    /**
     * Room supplies the implementations of these abstract DAO getters when it builds the database.
     */
    abstract fun cityDao(): CityDAO
    abstract fun userDao(): UserDao
    abstract fun offerDao(): OfferDAO
    abstract fun productDao(): ProductDAO
    abstract fun offerProductCrossDao(): OfferProductCrossRefDAO
    abstract fun productInCartDao(): ProductInCartDAO
    abstract fun productInOrderDao(): ProductInOrderDAO
    abstract fun orderDao(): OrderDAO
    abstract fun productGiftDao(): ProductGiftDAO
    abstract fun userNotificationDao(): UserNotificationDAO
    abstract fun storeDao(): StoreDAO
    abstract fun menuCategoryDao(): MenuCategoryDAO
    abstract fun productCrossRefDao(): ProductCrossDAO
    abstract fun countryDao(): CountryDAO
    abstract fun staticPagesDao(): StaticPageDao

    /**
     * The builder uses the application context, so the database does not keep an Activity alive.
     * No destructive fallback is set, so if the installed version has no migration path to the
     * current one, Room throws on open rather than wiping the data.
     */
    companion object : SingletonHolder<SWDatabase, Context>({ context ->
        Room.databaseBuilder(
                context.applicationContext,
                SWDatabase::class.java, AppModule.configuration.databaseName
        ).addMigrations(
                SWDatabase.MIGRATION_1_2, SWDatabase.MIGRATION_2_3, SWDatabase.MIGRATION_3_4,
                SWDatabase.MIGRATION_4_5, SWDatabase.MIGRATION_6_7, SWDatabase.MIGRATION_7_8,
                SWDatabase.MIGRATION_8_9, SWDatabase.MIGRATION_10_11, SWDatabase.MIGRATION_11_12
        ).build()
    }) {
        internal val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Both columns are nullable with a NULL default, so existing Product rows need no
                // value and read as NULL.
                db.execSQL("ALTER TABLE Product ADD apiTypeMinToppings INTEGER DEFAULT NULL")
                db.execSQL("ALTER TABLE Product ADD apiTypeMaxToppings INTEGER DEFAULT NULL")
            }
        }

        internal val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // _id is both the primary key and a foreign key to Product, so a gift row can
                // exist only for an existing product, and updates or deletes of that product
                // cascade to it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProductGift` (`_id` INTEGER NOT NULL, `availableQuantity` INTEGER NOT NULL, `dateExpiration` TEXT, `countInCart` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`_id`) REFERENCES `Product`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductGift__id` ON `ProductGift` (`_id`)")
            }
        }

        internal val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `Product` ADD `schedule` TEXT DEFAULT NULL")
                // SQLite only allows ADD of a NOT NULL column when it has a non-null default, so
                // every existing product starts as available (1).
                db.execSQL("ALTER TABLE `Product` ADD `available` INTEGER NOT NULL DEFAULT 1")
                db.execSQL("ALTER TABLE `City` ADD `deliveryTime` INTEGER DEFAULT NULL")
                // Store is rebuilt rather than altered. The backup table keeps only these nine
                // columns, so any other column the old Store held is not carried over. It also
                // gets nothing beyond its primary key: no foreign keys and no other indexes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Store_Backup` (`_id` INTEGER NOT NULL, `image` TEXT, `cityId` INTEGER NOT NULL, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `phone` TEXT, `pickupBeforeClose` TEXT NOT NULL, `cookingTime` TEXT NOT NULL, PRIMARY KEY(`_id`))")
                // The INSERT has no column list, so the SELECT order must match the backup table's
                // column order exactly. A NULL in a NOT NULL column such as pickupBeforeClose or
                // cookingTime makes this step fail.
                db.execSQL("INSERT INTO `Store_Backup` SELECT `_id`, `image`, `cityId`, `address`, `latitude`, `longitude`, `phone`, `pickupBeforeClose`, `cookingTime` FROM `Store`")
                db.execSQL("ALTER TABLE `Store_Backup` ADD `schedule` TEXT DEFAULT NULL")
                db.execSQL("DROP TABLE `Store`")
                // The old Store must be dropped before this rename, because SQLite will not rename
                // onto a table name that still exists.
                db.execSQL("ALTER TABLE `Store_Backup` RENAME TO `Store`")
            }
        }

        internal val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `Offer` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offer_id` INTEGER NOT NULL, `summary_id` INTEGER, `description` TEXT, `description_mobile` TEXT, `title` TEXT, `text_id` TEXT, `image_file_id` TEXT, `product_ids` TEXT NOT NULL, `link` TEXT)")
                // The unique index is needed because offer_product_cross_entity below references
                // Offer(offer_id), and SQLite only accepts a parent column that is a primary key
                // or has a unique index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Offer_offer_id` ON `Offer` (`offer_id`)")
                // This is a link table between offers and products; changing or deleting either
                // parent cascades to its link rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `offer_product_cross_entity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offer_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, FOREIGN KEY(`product_id`) REFERENCES `Product`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`offer_id`) REFERENCES `Offer`(`offer_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_offer_product_cross_entity_offer_id_product_id` ON `offer_product_cross_entity` (`offer_id`, `product_id`)")
                // This table links one product to another, with parent_id and child_id both
                // pointing at Product._id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_cross_entity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER NOT NULL, `child_id` INTEGER NOT NULL, FOREIGN KEY(`parent_id`) REFERENCES `Product`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`child_id`) REFERENCES `Product`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_cross_entity_parent_id_child_id` ON `product_cross_entity` (`parent_id`, `child_id`)")
                // There is no IF EXISTS, so this step expects an Address table at version 4 and
                // aborts the migration if it is absent.
                db.execSQL("DROP TABLE `Address`")
                db.execSQL("ALTER TABLE `Country` ADD `isoCode` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `City` ADD `lang` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `City` ADD `availableLangs` TEXT DEFAULT NULL")
            }
        }

        internal val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // viewed defaults to 0, so a new notification starts as not viewed. The unique
                // index on notification_id rejects a second row for the same notification.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserNotificatioins` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `image` TEXT, `link` TEXT, `created` TEXT, `expired` TEXT, `viewed` INTEGER NOT NULL DEFAULT 0)")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserNotificatioins_notification_id` ON `UserNotificatioins` (`notification_id`)")
            }
        }

        internal val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // text_id is the natural key here. description and title are NOT NULL, so every
                // insert must supply both.
                db.execSQL("CREATE TABLE IF NOT EXISTS `static_page` (`text_id` TEXT NOT NULL, `description` TEXT NOT NULL, `title` TEXT NOT NULL, `images` TEXT, PRIMARY KEY(`text_id`))")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_static_page_text_id` ON `static_page` (`text_id`)")
            }
        }

        internal val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing cities get 0 for round_the_clock_delivery, while the two time columns
                // start as NULL.
                db.execSQL("ALTER TABLE `City` ADD `round_the_clock_delivery` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `City` ADD `delivery_time_from` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `City` ADD `delivery_time_to` TEXT DEFAULT NULL")
            }
        }

        internal val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `City` ADD `telegram_chat_link` TEXT DEFAULT NULL")
                // is_chat_enabled is nullable and defaults to NULL, so cities stored before this
                // step read as NULL rather than 0.
                db.execSQL("ALTER TABLE `City` ADD `is_chat_enabled` INTEGER DEFAULT NULL")
            }
        }

        internal val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Order is an SQL keyword, so the table name must stay quoted in backticks.
                db.execSQL("ALTER TABLE `Order` ADD `delivery_date_last` TEXT DEFAULT NULL")
            }
        }
    }
}
