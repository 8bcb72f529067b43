/*
 * Keeps the app's push token, device id, auth token and selected city in one config loaded from
 * preference storage at construction, and writes the whole config back under APP_INFO_CODING_KEY
 * whenever a settable field changes. Instances are made only through the companion, which extends
 * SingletonHolder.
 */
package ru.zalririx.sushiwok.di

import ru.zalririx.sushiwok.di.appinfo.AppInfoInterface
import ru.zalririx.sushiwok.di.appinfo.CityInfo
import ru.zalririx.sushiwok.di.preferencesmanager.PreferenceManagerInterface
import ru.zalririx.sushiwok.util.SingletonHolder

class AppInfo private constructor(private val appInfoStorage: PreferenceManagerInterface) :
    AppInfoInterface {

    companion object :
        SingletonHolder<AppInfo, PreferenceManagerInterface>(::AppInfo) {
        const val APP_INFO_CODING_KEY = "app_info_coding_key"
    }

    private val appInfoConfig: AppInfoConfig

    init {
       appInfoConfig = AppInfoConfig.saved(appInfoStorage)
    }

    override var pushToken: String?
        get() = appInfoConfig.pushToken
        set(value) {
            appInfoConfig.pushToken = value
            appInfoStorage.storeObject(APP_INFO_CODING_KEY, appInfoConfig)
        }

    override val deviceUUID
        get() = appInfoConfig.deviceUUID

    override var authToken: String?
        get() = appInfoConfig.authToken
        set(value) {
            appInfoConfig.authToken = value
            appInfoStorage.storeObject(APP_INFO_CODING_KEY, appInfoConfig)
        }

    override var cityInfo: CityInfo?
        get() = appInfoConfig.cityInfo
        set(value) {
            appInfoConfig.cityInfo = value
            appInfoStorage.storeObject(APP_INFO_CODING_KEY, appInfoConfig)
        }
    /**
     * Each assignment goes through its setter, so the config is saved three times; deviceUUID is
     * left as it is.
     */
    override fun resetConfig() {
        cityInfo = null
        authToken = null
        pushToken = null
    }
}
