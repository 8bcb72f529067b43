package ru.zalririx.sushiwok.application

import android.app.Application
import android.content.pm.ApplicationInfo
import ru.zalririx.analytics.YandexMetricsConfiguration
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.deeplink.DeeplinkConfiguration
import ru.zalririx.sushiwok.extensions.getPackageInfo

class SushiWokConfiguration(
    application: Application
) : AppConfiguration, YandexMetricsConfiguration {

    /**
     * Comes from the manifest's debuggable flag, so it is independent of isProd and the version
     * name.
     */
    override val isDebug = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    // Builds whose version name contains "stage" (or whose version is unknown) use the stage backend
    override val isProd = !(application.getPackageInfo(0L)?.versionName?.contains("stage") ?: true)
    /**
     * Property initializers run in declaration order, so isProd must stay above every value that
     * branches on it.
     */
    // The system properties sushiwok.apiUrl and sushiwok.imageUrl, when set, replace these
    // addresses (for a local backend).
    override val apiUrl = System.getProperty("sushiwok.apiUrl") ?: if (isProd) API_URL else STAGE_API_URL
    override val imageUrl = System.getProperty("sushiwok.imageUrl") ?: if (isProd) IMAGE_URL else STAGE_IMAGE_URL
    override val appDistinguishingFeature = "sushiwok|ru"

    /**
     * Nothing in this class assigns it, so it stays false.
     */
    override var googlePayEnabled: Boolean = false
        private set

    override val defaultLanguage: String = "en"
    override val defaultRegionCode: String = "RU"
    override val defaultCityId: Long = SPB_ID
    override val allergyPolicyUrl = "https://shop.example/spb/akcii/polnye-usloviya-akcii-dr-sv-sekretnyj-tovar/?utm_source=allergen"
    override val databaseName = "SWDatabase"

    override val deeplinkConfiguration: DeeplinkConfiguration = object : DeeplinkConfiguration {
        // Read from resources once, when the configuration is built.
        override val scheme: String = application.getString(R.string.deeplink_scheme)
    }

    // The system property sushiwok.yandexApiKey, when set, replaces the placeholder keys below.
    override val yandexApiKey: String = System.getProperty("sushiwok.yandexApiKey") ?: if (isProd) YANDEX_API_PROD else YANDEX_API_STAGE

    companion object {
        private const val STAGE_API_URL = "https://stage-api.shop.example/api/"
        private const val API_URL = "https://api.shop.example/api/"
        private const val STAGE_IMAGE_URL = "https://stage.shop.example/img"
        private const val IMAGE_URL = "https://api.shop.example/img"
        private const val SPB_ID = 4L

        private const val YANDEX_API_PROD = "YANDEX_API_KEY_PROD_PLACEHOLDER"
        private const val YANDEX_API_STAGE = "YANDEX_API_KEY_STAGE_PLACEHOLDER"
    }
}
