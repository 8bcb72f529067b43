/*
 * Adapts a placemark to MarkerAdapter; its tag is the "tag" string of a Bundle kept as the
 * placemark's user data.
 */
package ru.zalririx.maps.yandex

import android.os.Bundle

import com.yandex.mapkit.map.PlacemarkMapObject

import ru.zalririx.maps.adapter.MarkerAdapter

internal class YandexMarkerAdaptee(marker: PlacemarkMapObject) : MarkerAdapter<PlacemarkMapObject>(marker) {
    fun getUserData(): Bundle? {
        val userData = marker.userData
        // User data of any other type, or none, gives null, so tag is null too.
        return if(userData is Bundle) userData else null
    }
    override val tag get() = getUserData()?.getString("tag")
}
