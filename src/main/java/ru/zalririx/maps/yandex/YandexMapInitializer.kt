package ru.zalririx.maps.yandex

import com.yandex.mapkit.MapKitFactory

/**
 * Forwards a MapKit API key to MapKitFactory from outside this module.
 */
object YandexMapInitializer {

    fun setApiKey(apiKey: String) {
        MapKitFactory.setApiKey(apiKey)
    }
}
