/*
 * Implements MapManager over a MapViewInterface that arrives through the onMapReady callback.
 * Until then map is null and every map call is skipped, though showPlaces still records its
 * places. Map events go on to an optional MapViewDelegate. Marker tags are decoded from JSON back
 * into WrappedMapPlace, and polygon tags are cast to MapPolygon. The class keeps the adapters it
 * added, so each showPlaces, showPolygons or addMarkerToMap call first removes what the previous
 * call put on the map.
 */
package ru.zalririx.maps

import android.graphics.Color
import android.location.Location
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.zalririx.maps.adapter.MapAdapterDelegate
import ru.zalririx.maps.adapter.MapViewInterface
import ru.zalririx.maps.adapter.MarkerAdapter
import ru.zalririx.maps.adapter.PolygonAdapter
import ru.zalririx.maps.model.MapCameraPosition
import ru.zalririx.maps.model.MapCameraZoom
import ru.zalririx.maps.model.MapMarker
import ru.zalririx.maps.model.MapPolygon
import ru.zalririx.maps.model.Paddings
import ru.zalririx.maps.model.WrappedMapPlace

class MapManagerImpl(
    private val mapPlaceSerializer: Json,
    private val initialPosition: MapCameraPosition?,
    private val delegate: MapViewDelegate?
) : MapManager,
    MapAdapterDelegate {

    private var map: MapViewInterface<*>? = null
    /**
     * Keyed by MapMarker equality, so adding an equal marker again replaces the earlier one
     * instead of stacking a copy.
     */
    private val allocatedCustomMarkers: HashMap<MapMarker, MarkerAdapter<*>> = HashMap()
    /**
     * The last list given to showPlaces, kept even when hidden or before the map exists; initial
     * camera bounds and visible-place filtering both read it.
     */
    private var mapPlaces: List<WrappedMapPlace> = emptyList()
    private var allocatedMapPlaces: List<MarkerAdapter<*>> = emptyList()
    private var allocatedPolygons: List<PolygonAdapter<*>> = emptyList()

    override val mapCenter: Location?
        get() = map?.cameraPosition?.location

    override var isZoomScrollVisible: Boolean
        get() = map?.isZoomScrollVisible ?: false
        set(value) {
            map?.let { it.isZoomScrollVisible = value }
        }

    override fun setMapClickablePadding(padding: Paddings) {
        map?.setMapClickablePadding(padding)
    }

    override fun onMapReady(map: MapViewInterface<*>?) {
        this.map = map
        delegate?.onMapReady(map)
        // Runs last because it needs map to be set; the jump is unanimated.
        moveCameraToInitialPosition(false)
    }

    override fun onCameraMoveStarted(mapView: MapViewInterface<*>?, willMoveGesture: Boolean) {
        delegate?.onCameraMoveStarted(mapView, willMoveGesture)
    }

    override fun mapViewDidChangePosition(mapView: MapViewInterface<*>?, newPosition: MapCameraPosition) {
        delegate?.mapViewDidChangePosition(mapView, newPosition)
    }

    override fun mapViewIdleAtPosition(
        mapView: MapViewInterface<*>?,
        newPosition: MapCameraPosition
    ) {
        // When the camera settles, the delegate gets the places inside the visible box and the new
        // centre.
        delegate?.onCameraMoved(getVisiblePlaces(), newPosition.location)
    }

    override fun mapViewDidTapMarker(
        mapView: MapViewInterface<*>?,
        marker: MarkerAdapter<*>
    ): Boolean {
        // Place markers carry their WrappedMapPlace as a JSON tag. A non-String tag or an absent
        // delegate gives false; otherwise the delegate's answer is returned.
        val mapPlaceString = marker.tag as? String
        return (mapPlaceString?.let {
            delegate?.mapViewDidTapMarker(
                mapPlaceSerializer.decodeFromString(it)
            )
        }) ?: false
    }

    override fun mapViewDidTapInfoWindow(mapView: MapViewInterface<*>?, marker: MarkerAdapter<*>) {
        val mapPlaceString = marker.tag as? String
        mapPlaceString?.let { delegate?.mapViewDidTapInfoWindow(mapPlaceSerializer.decodeFromString(it)) }
    }

    override fun mapViewDidTapPolygon(mapView: MapViewInterface<*>?, polygon: PolygonAdapter<*>) {
        (polygon.tag as? MapPolygon)?.let { delegate?.mapViewDidTapPolygon(it) }
    }

    override fun moveCameraTo(position: MapCameraPosition, animate: Boolean) {
        map?.moveCameraToPosition(position, animate)
    }

    override fun moveCameraTo(location: Location, animate: Boolean) {
        moveCameraTo(MapCameraPosition(location, MapCameraZoom.BLOCK_ZOOM), animate)
    }

    override fun moveCameraToInitialPosition(animate: Boolean) {
        // With no places the camera goes to initialPosition, if one was given; otherwise it fits
        // the bounds of all place locations.
        if (mapPlaces.isEmpty()) {
            initialPosition?.let { moveCameraTo(it, animate) }
        } else {
            map?.moveCameraToBounds(mapPlaces.map { it.location }, animate)
        }
    }

    override fun showPlaces(show: Boolean, places: List<WrappedMapPlace>) {
        mapPlaces = places
        // Old markers are removed before new ones are built, so hiding or replacing never leaves
        // stale markers.
        allocatedMapPlaces.forEach { map?.removeMarker(it) }
        val places: List<MarkerAdapter<*>> =
            if (show) {
                // mapNotNull drops places whose marker was not created, which is all of them while
                // map is null.
                places.mapNotNull { mapPlace ->
                    map?.addMarker(mapPlace.location) {
                        title(mapPlace.title)
                        iconRes(mapPlace.iconRes)
                        // mapViewDidTapMarker and mapViewDidTapInfoWindow decode this string
                        // later.
                        tag(mapPlaceSerializer.encodeToString(mapPlace))
                    }
                }
            } else emptyList()
        allocatedMapPlaces = places
    }

    override fun showPolygons(show: Boolean, polygons: List<MapPolygon>) {
        allocatedPolygons.forEach { map?.removePolygon(it) }
        val polygons: List<PolygonAdapter<*>> = if (show) {
            polygons.mapNotNull { mapPolygon ->
                val parsedColor = Color.parseColor(mapPolygon.color)
                map?.addPolygon {
                    strokeColor(parsedColor)
                    fillColor(parsedColor)
                    clickable(mapPolygon.clickable)
                    // Unlike places, the polygon object itself is the tag, read back in
                    // mapViewDidTapPolygon.
                    tag(mapPolygon)
                    bounds(mapPolygon.bounds)
                }
            }
        } else {
            emptyList()
        }
        allocatedPolygons = polygons
    }

    override fun addMarkerToMap(mapMarker: MapMarker) {
        // If location is null, the old entry is still removed and nothing new is added.
        map?.removeMarker(allocatedCustomMarkers[mapMarker])
        allocatedCustomMarkers.remove(mapMarker)
        mapMarker.location?.let { location ->
            map?.addMarker(location) {
                titleRes(mapMarker.title)
                iconRes(mapMarker.iconRes)
            }?.let {
                allocatedCustomMarkers[mapMarker] = it
            }
        }
    }

    private fun getVisiblePlaces(): List<WrappedMapPlace> {
        map?.visibleBoundingBox?.let { bbox ->
            val minLat: Double
            val maxLat: Double
            // Corners are sorted per axis so each range is ascending: rightTop latitude 10 with
            // leftBottom latitude 20 gives 10..20.
            if (bbox.rightTop.latitude < bbox.leftBottom.latitude) {
                minLat = bbox.rightTop.latitude
                maxLat = bbox.leftBottom.latitude
            } else {
                minLat = bbox.leftBottom.latitude
                maxLat = bbox.rightTop.latitude
            }

            val minLon: Double
            val maxLon: Double
            if (bbox.rightTop.longitude < bbox.leftBottom.longitude) {
                minLon = bbox.rightTop.longitude
                maxLon = bbox.leftBottom.longitude
            } else {
                minLon = bbox.leftBottom.longitude
                maxLon = bbox.rightTop.longitude
            }

            // Both bounds are inclusive; a null map or box gives an empty list.
            return mapPlaces
                .filter { it.latitude in minLat..maxLat && it.longitude in minLon..maxLon }
        } ?: return emptyList()
    }
}
