// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served by any registry): a plain map that keeps
// its objects and camera in memory and draws only a background. Written from the app's callers in
// src/main/java/ru/zalririx/maps/yandex.
package com.yandex.mapkit

import android.content.Context

/** Holds the API key and the one [MapKit]; [initialize] must come before [getInstance]. */
object MapKitFactory {
    var apiKey: String? = null
        private set
    private var instance: MapKit? = null

    @JvmStatic
    fun setApiKey(apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun initialize(context: Context) {
        if (instance == null) instance = MapKit()
    }

    @JvmStatic
    fun getInstance(): MapKit = instance ?: throw IllegalStateException("MapKitFactory.initialize was not called")
}

/** Counts the started map screens; maps are live while it is above zero. */
class MapKit internal constructor() {
    var startedCount = 0
        private set

    fun onStart() {
        startedCount++
    }

    fun onStop() {
        if (startedCount > 0) startedCount--
    }
}
