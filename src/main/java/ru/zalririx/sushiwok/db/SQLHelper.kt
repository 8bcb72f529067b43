/*
 * SQLiteOpenHelper for the database named in the app configuration, at
 * AppConfiguration.DATABASE_VERSION. Its create and upgrade hooks leave the database as they find
 * it. getInstance is synchronized but builds a new helper on every call.
 */
package ru.zalririx.sushiwok.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import ru.zalririx.sushiwok.application.AppConfiguration
import ru.zalririx.sushiwok.application.AppModule

class SQLHelper private constructor(context: Context) : SQLiteOpenHelper(context,
    AppModule.configuration.databaseName, null, AppConfiguration.DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        @Synchronized
        fun getInstance(context: Context): SQLHelper {
            return SQLHelper(context)
        }
    }
}
