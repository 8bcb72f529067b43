/*
 * Moves the database from version 9 to 10 by dropping CalculatedOrderSum, with no IF EXISTS, then
 * runs the MigrationFrom9To10 spec's post-migrate hook.
 */
package ru.zalririx.sushiwok.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class SWDatabase_AutoMigration_9_10_Impl : Migration(9, 10) {
    private val callback: AutoMigrationSpec = SWDatabase.MigrationFrom9To10()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE `CalculatedOrderSum`")
        callback.onPostMigrate(connection)
    }
}
