/*
 * Callback contract through which a map implementation reports readiness, taps on markers, info
 * windows and polygons, and camera movement, passing along the map view that raised each event.
 */
package ru.zalririx.maps.adapter

import ru.zalririx.maps.model.MapCameraPosition

interface MapAdapterDelegate {
    fun onMapReady(map: MapViewInterface<*>?)

    fun mapViewDidTapInfoWindow(mapView: MapViewInterface<*>?, marker: MarkerAdapter<*>)

    fun mapViewDidTapMarker(mapView: MapViewInterface<*>?, marker: MarkerAdapter<*>): Boolean

    fun mapViewDidTapPolygon(mapView: MapViewInterface<*>?, polygon: PolygonAdapter<*>)

    fun onCameraMoveStarted(mapView: MapViewInterface<*>?, willMoveGesture: Boolean)

    fun mapViewDidChangePosition(mapView: MapViewInterface<*>?, newPosition: MapCameraPosition)

    fun mapViewIdleAtPosition(mapView: MapViewInterface<*>?, newPosition: MapCameraPosition)
}
