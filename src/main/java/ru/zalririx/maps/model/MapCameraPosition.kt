/*
 * Pairs a location with a zoom level; the secondary constructor buckets a raw float zoom through
 * MapCameraZoom.from.
 */
package ru.zalririx.maps.model

import android.location.Location

class MapCameraPosition(
    val location: Location,
    val zoom: MapCameraZoom) {

    constructor(location: Location, zoom: Float) : this(location, MapCameraZoom.from(zoom))
}
