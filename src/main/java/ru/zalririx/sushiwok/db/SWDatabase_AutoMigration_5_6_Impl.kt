/*
 * Moves the database from version 5 to 6 by rebuilding Product through a copy table, since
 * SQLite's ALTER TABLE cannot change existing column definitions or constraints. Rows flow from
 * the old Product into _new_Product, then the old table is dropped and the copy takes its name.
 * Finally the MigrationFrom5To6 spec's onPostMigrate runs on the same connection. The copy carries
 * forward columns added by earlier steps, such as apiTypeMinToppings, apiTypeMaxToppings, schedule
 * and available.
 */
package ru.zalririx.sushiwok.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class SWDatabase_AutoMigration_5_6_Impl : Migration(5, 6) {
    private val callback: AutoMigrationSpec = SWDatabase.MigrationFrom5To6()

    override fun migrate(connection: SQLiteConnection) {
        // The new table declares only a primary key, with no foreign keys or secondary indexes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_Product` (`_id` INTEGER NOT NULL, `menuCategoryId` INTEGER NOT NULL, `title` TEXT, `weight` REAL, `weightType` TEXT, `type` TEXT, `typeId` INTEGER, `textId` TEXT, `isNew` INTEGER NOT NULL, `popular` INTEGER, `position` INTEGER, `isDelivery` INTEGER NOT NULL, `isPickup` INTEGER NOT NULL, `tags` TEXT, `composition` TEXT, `toppings` TEXT, `toppingsCount` TEXT, `images` TEXT, `price` REAL, `priceOld` REAL, `isAction` INTEGER NOT NULL, `productTypeName` TEXT, `wokBaseId` INTEGER, `wokSauceId` INTEGER, `isStarred` INTEGER NOT NULL, `constructorBaseCost` REAL, `productComponents` TEXT, `menus` TEXT, `apiTypeMinToppings` INTEGER, `apiTypeMaxToppings` INTEGER, `schedule` TEXT, `available` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        // Both column lists name the same columns in the same order. A NULL in an old column that
        // is NOT NULL here, such as isNew or isStarred, makes the insert and the whole migration
        // fail.
        connection.execSQL("INSERT INTO `_new_Product` (`_id`,`menuCategoryId`,`title`,`weight`,`weightType`,`type`,`typeId`,`textId`,`isNew`,`popular`,`position`,`isDelivery`,`isPickup`,`tags`,`composition`,`toppings`,`toppingsCount`,`images`,`price`,`priceOld`,`isAction`,`productTypeName`,`wokBaseId`,`wokSauceId`,`isStarred`,`constructorBaseCost`,`productComponents`,`menus`,`apiTypeMinToppings`,`apiTypeMaxToppings`,`schedule`,`available`) SELECT `_id`,`menuCategoryId`,`title`,`weight`,`weightType`,`type`,`typeId`,`textId`,`isNew`,`popular`,`position`,`isDelivery`,`isPickup`,`tags`,`composition`,`toppings`,`toppingsCount`,`images`,`price`,`priceOld`,`isAction`,`productTypeName`,`wokBaseId`,`wokSauceId`,`isStarred`,`constructorBaseCost`,`productComponents`,`menus`,`apiTypeMinToppings`,`apiTypeMaxToppings`,`schedule`,`available` FROM `Product`")
        connection.execSQL("DROP TABLE `Product`")
        connection.execSQL("ALTER TABLE `_new_Product` RENAME TO `Product`")
        // This runs only after the rename, so the hook sees the final Product table.
        callback.onPostMigrate(connection)
    }
}
