/*
 * Collects three crash-report keys from the current app info and the device: the city text id,
 * whether an auth token is present and whether GMS is available.
 */
package ru.zalririx.sushiwok.crashlytics

import android.content.Context

import ru.zalririx.crashlytics.CrashlyticsCustomKeysProvider
import ru.zalririx.sushiwok.di.appinfo.DIAppInfoProvider
import ru.zalririx.sushiwok.util.LocationUtils

/**
 * Provides custom keys to Crashlytics.
 */
class CrashlyticsCustomKeysProviderImpl(
    private val appInfoProvider: DIAppInfoProvider,
    private val context: Context
) : CrashlyticsCustomKeysProvider {

    /**
     * Reads the app info on every call, so the keys follow the latest state; a missing city falls
     * back to the fixed string no_city_text_id.
     */
    override fun provideCustomKeys(): Map<String, Any> {
        val cityTextId = appInfoProvider.appInfo.cityInfo?.cityTextId ?: "no_city_text_id"
        // Only whether a user is authenticated goes under the user key.
        val user = if (appInfoProvider.appInfo.authToken != null) "authenticated_user" else "no_authenticated_user"
        return mapOf(
            CITY to cityTextId,
            USER to user,
            GMS_AVAILABILITY to LocationUtils.isGMSAvailable(context)
        )
    }

    companion object {
        private const val CITY = "city"
        private const val USER = "user"
        private const val GMS_AVAILABILITY = "gms_availability"
    }
}
