/*
 * Keeps an info-window visibility flag for a placemark inside the Bundle held as its user data.
 */
package ru.zalririx.maps.yandex.extensions

import android.annotation.SuppressLint
import android.os.Bundle

import com.yandex.mapkit.map.PlacemarkMapObject

@SuppressLint("RestrictedApi")
private const val IS_INFO_WINDOW = "info_window_is_visible"

@get:SuppressLint("RestrictedApi")
internal val PlacemarkMapObject.isInfoWindow: Boolean get() {
    val data = userData as? Bundle
     // With no Bundle, or no stored flag, the result is false.
     return data?.getBoolean(IS_INFO_WINDOW) ?: false
}

@SuppressLint("RestrictedApi")
internal fun PlacemarkMapObject.setInfoWindow(value: Boolean){
    // With no Bundle as user data the setter does nothing, so the getter keeps returning false.
    val data = userData as? Bundle
    data?.putBoolean(IS_INFO_WINDOW, value)
}
