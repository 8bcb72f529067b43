/*
 * Per-build settings contract, read through AppModule.configuration, that covers environment
 * flags, defaults, endpoints, deeplink setup and database naming.
 */
package ru.zalririx.sushiwok.application

import ru.zalririx.sushiwok.application.deeplink.DeeplinkConfiguration

interface AppConfiguration {
    val isProd: Boolean
    val defaultCityId: Long
    val defaultRegionCode: String
    val defaultLanguage: String
    val apiUrl: String
    val imageUrl: String
    val isDebug: Boolean
    val googlePayEnabled: Boolean
    val appDistinguishingFeature: String
    val allergyPolicyUrl: String

    val deeplinkConfiguration: DeeplinkConfiguration

    val databaseName: String

    companion object {
        /**
         * A single local database schema version shared by every configuration.
         */
        const val DATABASE_VERSION = 12
    }
}
