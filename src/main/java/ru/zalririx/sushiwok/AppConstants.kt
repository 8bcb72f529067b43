package ru.zalririx.sushiwok

import android.os.Build
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.extensions.getAppMetaData
import ru.zalririx.sushiwok.extensions.getPackageInfo

/**
 * Application common constants
 */
object AppConstants {

    const val OS_TYPE = "android"

    /** Milliseconds in 1 hour */
    const val DEFAULT_DELIVERY_TIME_MS = 1000L * 60L * 60L

    /** Milliseconds in 15 minutes */
    const val DEFAULT_PICKUP_BEFORE_CLOSE_MS = 1000L * 60L * 15L

    val applicationId: String?
        get() = AppModule.appContext.getPackageInfo(0L)?.packageName

    /**
     * Falls back to 1 when the package info cannot be read.
     */
    val versionCode: Long
        get() = AppModule.appContext.getPackageInfo(0L)?.let {
            // longVersionCode exists only from API 28; older releases read the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                it.versionCode.toLong()
            }
        } ?: 1

    /**
     * 1.2.3-rc1 -> 1.2.3
     * 3.2.0-alpha -> 3.2.0
     */
    val appVersion: String
        get() = AppModule.appContext.getPackageInfo(0L)?.let {
            // A null versionName becomes "0.0.0". Everything from the first hyphen is cut, then
            // the version is padded to three parts, e.g. "2.1-beta" gives "2.1" and then "2.1.0".
            val result = StringBuilder(it.versionName ?: "0.0.0")
            val index = result.indexOf("-")
            if (index != -1) {
                result.delete(index, result.lastIndex + 1)
            }
            // Versions that already have three or more dot-separated parts are left as they are.
            while (result.split(".").size < 3)
                result.append(".0")

            result.toString()
        } ?: "0.0.0"

    /**
     * -1 when the app metadata or its theme cannot be read.
     */
    val themeResId: Int
        get() = AppModule.appContext.getAppMetaData()?.theme ?: -1

    /** Application info update period in milliseconds */
    const val APPLICATION_INFO_UPDATE_MILLIS = 60_000L

    /** Banner slide interval in milliseconds */
    const val BANNER_SLIDE_INTERVAL_MILLIS = 5_000L

    /** Debounce period for clicks in milliseconds */
    const val CLICKS_DEBOUNCE_RATE_MS = 300L

    /** How many days can I schedule a delivery order */
    const val DAYS_DEFERRED_DELIVERY = 7

    const val DELIVERY_CHECK_DATE_FORMAT = "yyyy-MM-dd HH:mm"
}
