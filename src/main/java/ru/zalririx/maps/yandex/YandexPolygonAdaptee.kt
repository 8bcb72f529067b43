/*
 * Adapts a polygon to PolygonAdapter; its tag is the raw user data object, with no Bundle lookup
 * as placemarks use.
 */
package ru.zalririx.maps.yandex

import com.yandex.mapkit.map.PolygonMapObject

import ru.zalririx.maps.adapter.PolygonAdapter

internal class YandexPolygonAdaptee(polygon: PolygonMapObject) : PolygonAdapter<PolygonMapObject>(polygon){
    override val tag get() = polygon?.userData
}
