/*
 * Loads and keeps the session values that AppInfo stores in preferences under APP_INFO_CODING_KEY,
 * making sure a device UUID is always present. saved reads the stored object and returns it
 * unchanged when it has a UUID. Otherwise it adds a fresh random UUID and writes the result back
 * before returning it.
 */
package ru.zalririx.sushiwok.di

import java.util.UUID
import ru.zalririx.sushiwok.di.appinfo.CityInfo
import ru.zalririx.sushiwok.di.preferencesmanager.PreferenceManagerInterface
import ru.zalririx.sushiwok.util.Codable
import ru.zalririx.sushiwok.util.CodingKey

/**
 * What AppInfo keeps under APP_INFO_CODING_KEY. The device UUID is made once, on the first start,
 * and kept by every later save.
 */
data class AppInfoConfig(
    val deviceUUID: String? = null,
    var authToken: String? = null,
    var pushToken: String? = null,
    var cityInfo: CityInfo? = null,
) : Codable() {

    companion object {
        fun saved(storage: PreferenceManagerInterface): AppInfoConfig {
            val saved = storage.restoreObject(AppInfoConfig::class, AppInfo.APP_INFO_CODING_KEY)
            if (saved?.deviceUUID != null) return saved
            // A missing object and a stored one without a UUID both reach this line. copy keeps
            // any tokens and city that were already saved.
            return (saved ?: AppInfoConfig()).copy(deviceUUID = UUID.randomUUID().toString()).also {
                storage.storeObject(AppInfo.APP_INFO_CODING_KEY, it)
            }
        }
    }

    enum class CodingKeys {
        @CodingKey(serializableField = "deviceUUID") DEVICE_UUID,
        @CodingKey(serializableField = "authToken") AUTH_TOKEN,
        @CodingKey(serializableField = "pushToken") PUSH_TOKEN,
        @CodingKey(serializableField = "cityInfo") CITY_INFO
    }
}
