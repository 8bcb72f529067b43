/*
 * Provides no-op defaults for the map events MapManagerImpl forwards, so subclasses override only
 * what they need. mapViewDidTapMarker alone returns a value, true by default, and MapManagerImpl
 * hands that value back to the map adapter.
 */
package ru.zalririx.maps

import android.location.Location
import ru.zalririx.maps.adapter.MapViewInterface
import ru.zalririx.maps.model.MapCameraPosition
import ru.zalririx.maps.model.MapPolygon
import ru.zalririx.maps.model.WrappedMapPlace

open class MapViewDelegate {
    open fun onMapReady(map: MapViewInterface<*>?) {}
    open fun onCameraMoveStarted(mapView: MapViewInterface<*>?, willMoveGesture: Boolean) {}
    open fun onCameraMoved(visiblePlaces: List<WrappedMapPlace>, center: Location?) {}
    open fun mapViewDidChangePosition(mapView: MapViewInterface<*>?, newPosition: MapCameraPosition) {}
    open fun mapViewDidTapMarker(place: WrappedMapPlace): Boolean { return true }
    open fun mapViewDidTapInfoWindow(place: WrappedMapPlace) {}
    open fun mapViewDidTapPolygon(polygon: MapPolygon) {}
}
