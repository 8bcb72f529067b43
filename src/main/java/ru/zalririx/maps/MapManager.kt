/*
 * Defines how callers control a map: read the camera centre, toggle zoom controls, move the
 * camera, and replace the shown places, polygons and single markers. In every camera move, animate
 * defaults to true.
 */
package ru.zalririx.maps

import android.location.Location
import ru.zalririx.maps.model.MapCameraPosition
import ru.zalririx.maps.model.MapMarker
import ru.zalririx.maps.model.MapPolygon
import ru.zalririx.maps.model.Paddings
import ru.zalririx.maps.model.WrappedMapPlace

interface MapManager {
    val mapCenter: Location?
    var isZoomScrollVisible: Boolean

    fun setMapClickablePadding(padding: Paddings)
    fun moveCameraTo(position: MapCameraPosition, animate: Boolean = true)
    fun moveCameraTo(location: Location, animate: Boolean = true)
    fun moveCameraToInitialPosition(animate: Boolean = true)
    fun showPlaces(show: Boolean, places: List<WrappedMapPlace> = emptyList())
    fun showPolygons(show: Boolean, polygons: List<MapPolygon> = emptyList())

    fun addMarkerToMap(mapMarker: MapMarker)
}
