package ru.zalririx.maps.adapter

import android.location.Location
import ru.zalririx.maps.model.MapBoundingBox
import ru.zalririx.maps.model.MapCameraPosition
import ru.zalririx.maps.model.Paddings

/**
 * T is the native map type, exposed as mapView for provider-specific calls.
 */
interface MapViewInterface<T> {

    val mapView: T

    val visibleBoundingBox: MapBoundingBox

    val cameraPosition: MapCameraPosition

    /**
     * Тут задаем паддинги, которые относительно координат ограничивают поле карты,
     * внутри которой отображаются события при клике на карту
     */
    fun setMapClickablePadding(padding: Paddings)

    /**
     * Сдвигает камеру к заданной позиции.
     */
    fun moveCameraToPosition(
        position: MapCameraPosition?,
        animated: Boolean = true,
        completion: (Boolean) -> Unit = { _ -> }
    )

    /**
     * Сдвигает камеру к заданному прямоугольнику.
     */
    fun moveCameraToBounds(bounds: List<Location>?, animated: Boolean = true)

    /**
     * Устанавливает information window для меток которые отображаются на карте.
     */
    fun setMapInfoWindow(infoWindow: MapInfoWindow?)

    /**
     * Options are collected by the builder lambda. The returned adapter is the handle that
     * removeMarker accepts later.
     */
    fun addMarker(position: Location, markerInfo: MarkerInfoBuilder.() -> Unit): MarkerAdapter<*>

    /**
     * Accepts null, so callers can pass a handle that may never have been created.
     */
    fun removeMarker(marker: MarkerAdapter<*>?)

    fun addPolygon(polygonInfo: PolygonInfoBuilder.() -> Unit): PolygonAdapter<*>

    fun removePolygon(polygon: PolygonAdapter<*>?)

    /**
     * Removes every marker and polygon, including ones whose adapters callers still hold.
     */
    fun clearMap()

    var isZoomScrollVisible: Boolean
}
