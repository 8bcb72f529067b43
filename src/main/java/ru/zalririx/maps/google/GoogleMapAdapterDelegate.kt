/*
 * Connects a GoogleMap to a MapAdapterDelegate. The map is requested asynchronously with this
 * object as the callback. onMapReady then wraps the map in a GoogleMapAdaptee, runs configMap on
 * it, registers this object for camera, marker, info window and polygon events, and only then
 * tells the delegate the map is ready. Each later event wraps the native Marker or Polygon in an
 * adaptee and forwards it together with mapView. With a null delegate, every event does nothing.
 */
package ru.zalririx.maps.google

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import ru.zalririx.maps.adapter.MapAdapterDelegate
import ru.zalririx.maps.adapter.MapViewAdapter

class GoogleMapAdapterDelegate(
    private val context: Context,
    private val delegate: MapAdapterDelegate?,
    private val configMap: (GoogleMapAdaptee) -> Unit
) : OnMapReadyCallback,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnPolygonClickListener,
    MapViewAdapter {

    /**
     * Null until onMapReady sets it; the listeners are attached only after that, so event
     * callbacks see it set.
     */
    override var mapView: GoogleMapAdaptee? = null

    override fun onMapReady(googleMap: GoogleMap) {
        mapView = GoogleMapAdaptee(context, googleMap)
        mapView?.let(configMap)
        googleMap.uiSettings.isMapToolbarEnabled = true
        googleMap.setOnPolygonClickListener(this)
        googleMap.setOnCameraMoveStartedListener(this)
        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnCameraIdleListener(this)
        // Every tap reaches the delegate through onMarkerClick; returning false keeps the map's
        // default marker handling: centring the camera and showing the info window.
        googleMap.setOnMarkerClickListener { onMarkerClick(it); false }
        googleMap.setOnInfoWindowClickListener(this)
        // Called last so the delegate receives a configured map that already has every listener
        // attached.
        delegate?.onMapReady(mapView)
    }

    override fun onCameraMoveStarted(p0: Int) {
        // True only for user gestures; API and developer-started camera animations report false.
        delegate?.onCameraMoveStarted(mapView, p0 == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
    }

    override fun onCameraMove() {
        mapView?.cameraPosition?.let { cameraPosition ->
            delegate?.mapViewDidChangePosition(mapView, cameraPosition)
        }
    }

    override fun onCameraIdle() {
        mapView?.cameraPosition?.let { cameraPosition ->
            delegate?.mapViewIdleAtPosition(mapView, cameraPosition)
        }
    }

    /**
     * Returns the delegate's answer, or false when there is no delegate.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val markerAdaptee = GoogleMarkerAdaptee(marker)
        return delegate?.mapViewDidTapMarker(mapView, markerAdaptee) ?: false
    }

    override fun onInfoWindowClick(marker: Marker) {
        val markerAdaptee = GoogleMarkerAdaptee(marker)
        delegate?.mapViewDidTapInfoWindow(mapView, markerAdaptee)
    }

    override fun onPolygonClick(polygon: Polygon) {
        val polygonAdaptee = GooglePolygonAdaptee(polygon)
        delegate?.mapViewDidTapPolygon(mapView, polygonAdaptee)
    }
}
