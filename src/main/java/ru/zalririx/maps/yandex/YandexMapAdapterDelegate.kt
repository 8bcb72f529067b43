/*
 * Listens to MapKit camera, map-tap and object-tap events and turns them into MapAdapterDelegate
 * callbacks, passing the YandexMapAdaptee it owns. Camera callbacks are grouped into moves: the
 * first callback of a move closes any info window and reports the start, and the finishing
 * callback reports idle. A tap on a marker first centres the camera on it. Only after that move
 * completes does it show the info window, so the window survives the camera-start cleanup.
 */
package ru.zalririx.maps.yandex

import android.content.Context

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.mapview.MapView

import ru.zalririx.maps.adapter.MapAdapterDelegate
import ru.zalririx.maps.adapter.MapViewAdapter
import ru.zalririx.maps.model.MapCameraPosition
import ru.zalririx.maps.model.MapCameraZoom
import ru.zalririx.maps.yandex.extensions.isInfoWindow
import ru.zalririx.maps.yandex.extensions.toLocation

internal class YandexMapAdapterDelegate(
    map: MapView,
    private val delegate: MapAdapterDelegate?
) : MapViewAdapter,
    CameraListener,
    MapObjectTapListener,
    InputListener {

    override var mapView: YandexMapAdaptee? = YandexMapAdaptee(map)
    private var context: Context = map.context

    /**
     * The three listeners are registered before onMapReady, so the delegate's first camera or tap
     * events are not missed.
     */
    init {
        mapView
            ?.mapView
            ?.map
            ?.addCameraListener(this)

        mapView
            ?.mapView
            ?.map
            ?.mapObjects
            ?.addTapListener(this)

        mapView
            ?.mapView
            ?.map
            ?.addInputListener(this)

        delegate?.onMapReady(mapView)
    }

    /**
     * Set for any camera update reason, not only gestures. It is true from the first callback of a
     * move until the one with finished set.
     */
    private var gestureStarted: Boolean = false

    override fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        updateReason: CameraUpdateReason,
        finished: Boolean
    ) {
        val position = MapCameraPosition(
            location = cameraPosition.target.toLocation(),
            zoom = cameraPosition.zoom
        )

        // The delegate learns whether the move came from user gestures or from code.
        if (!gestureStarted) {
            mapView?.removeInfoWindow()

            gestureStarted = true
            delegate
                ?.onCameraMoveStarted(
                    mapView,
                    updateReason == CameraUpdateReason.GESTURES
                )
        }

        delegate
            ?.mapViewDidChangePosition(
                mapView,
                position
            )
        if (finished) {
            gestureStarted = false
            delegate
                ?.mapViewIdleAtPosition(
                    mapView,
                    position
                )
        }
    }

    override fun onMapTap(p0: Map, p1: Point) {
        mapView?.removeInfoWindow()
    }

    override fun onMapLongTap(p0: Map, p1: Point) {}

    /**
     * Every tap returns false, so the tap is not consumed. A new adaptee wraps the placemark on
     * each tap.
     */
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        if (mapObject is PlacemarkMapObject) {
            mapView?.removeInfoWindow()

            val adapterMarker = YandexMarkerAdaptee(mapObject)

            // A tap on an info window only notifies the delegate. A tap on any other placemark
            // closes the open window and flies to it at BLOCK_ZOOM.
            if (mapObject.isInfoWindow) {
                delegate
                    ?.mapViewDidTapInfoWindow(mapView, adapterMarker)
            } else {
                mapView
                    ?.moveCameraToPosition(
                        MapCameraPosition(
                            location = mapObject.geometry.toLocation(),
                            zoom = MapCameraZoom.BLOCK_ZOOM.value
                        )
                    ) {
                        // Runs whatever the completion flag is, so the window appears even if the
                        // move did not finish.
                        mapView?.showInfoWindow(adapterMarker)
                        delegate
                            ?.mapViewDidTapMarker(
                                mapView,
                                adapterMarker
                            )
                    }
            }
        } else if (mapObject is PolygonMapObject) {
            delegate
                ?.mapViewDidTapPolygon(
                    mapView,
                    YandexPolygonAdaptee(mapObject)
                )
        }
        return false
    }
}
