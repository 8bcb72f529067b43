/*
 * Contract for device UUID, auth and push tokens, city, and reset.
 */
package ru.zalririx.sushiwok.di.appinfo

interface AppInfoInterface {

    val deviceUUID: String?

    var authToken: String?
    var pushToken: String?
    var cityInfo: CityInfo?

    fun resetConfig()

}
