// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served by any registry): a plain map that keeps
// its objects and camera in memory and draws only a background. Written from the app's callers in
// src/main/java/ru/zalririx/maps/yandex.
package com.yandex.mapkit.map

import android.view.View
import com.yandex.mapkit.Animation
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Logo
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

/**
 * The map of a MapView: camera, objects and listeners, with a Web Mercator projection between the
 * view's pixels and coordinates (256 px for the world at zoom 0). Camera moves are immediate; their reports are not.
 */
class Map internal constructor(private val view: View) {

    fun interface CameraCallback {
        fun onMoveFinished(completed: Boolean)
    }

    var cameraPosition: CameraPosition = CameraPosition(Point(0.0, 0.0), 0f, 0f, 0f)
        private set

    val mapObjects = MapObjectCollection()

    val logo = Logo()

    private val cameraListeners = mutableListOf<CameraListener>()
    private val inputListeners = mutableListOf<InputListener>()

    fun addCameraListener(listener: CameraListener) {
        cameraListeners += listener
    }

    fun addInputListener(listener: InputListener) {
        inputListeners += listener
    }

    fun move(position: CameraPosition) = moveCamera(position, CameraUpdateReason.APPLICATION, true)

    fun move(position: CameraPosition, animation: Animation, callback: CameraCallback?) {
        moveCamera(position, CameraUpdateReason.APPLICATION, true)
        // Finished after the move's reports, as MapKit calls back at the end of the animation.
        view.post { callback?.onMoveFinished(true) }
    }

    /** The position that shows the whole geometry inside the focus rect (the whole view when null). */
    fun cameraPosition(geometry: Geometry, azimuth: Float, tilt: Float, focus: ScreenRect?): CameraPosition {
        val box = geometry.boundingBox
        val width = (focus?.let { it.right - it.left } ?: view.width.toFloat()).coerceAtLeast(1f)
        val height = (focus?.let { it.bottom - it.top } ?: view.height.toFloat()).coerceAtLeast(1f)
        val spanX = (box.northEast.longitude - box.southWest.longitude) / 360.0
        val spanY = worldY(box.southWest.latitude) - worldY(box.northEast.latitude)
        val zoomX = if (spanX > 0) log2(width / (TILE * spanX)) else MAX_ZOOM
        val zoomY = if (spanY > 0) log2(height / (TILE * spanY)) else MAX_ZOOM
        val zoom = min(min(zoomX, zoomY), MAX_ZOOM).coerceAtLeast(0.0).toFloat()
        val center = Point(
            latitude((worldY(box.southWest.latitude) + worldY(box.northEast.latitude)) / 2),
            (box.southWest.longitude + box.northEast.longitude) / 2
        )
        return CameraPosition(center, zoom, azimuth, tilt)
    }

    val visibleRegion: VisibleRegion
        get() {
            val w = view.width.toFloat()
            val h = view.height.toFloat()
            return VisibleRegion(toPoint(0f, 0f), toPoint(w, 0f), toPoint(0f, h), toPoint(w, h))
        }

    /** The coordinates under a pixel of the view. */
    fun toPoint(x: Float, y: Float): Point {
        val scale = worldSize()
        val worldX = centerX() + (x - view.width / 2f) / scale
        val worldY = worldY(cameraPosition.target.latitude) + (y - view.height / 2f) / scale
        return Point(latitude(worldY.coerceIn(0.0, 1.0)), worldX * 360.0 - 180.0)
    }

    /** The pixel of the view a point is drawn at, as (x, y). */
    fun toScreen(point: Point): Pair<Float, Float> {
        val scale = worldSize()
        val x = ((point.longitude + 180.0) / 360.0 - centerX()) * scale + view.width / 2f
        val y = (worldY(point.latitude) - worldY(cameraPosition.target.latitude)) * scale + view.height / 2f
        return x.toFloat() to y.toFloat()
    }

    /** The camera moves at once; its listeners hear of it from the view's loop, so a view not yet laid out reports once it is. */
    internal fun moveCamera(position: CameraPosition, reason: CameraUpdateReason, finished: Boolean) {
        cameraPosition = position
        view.post { cameraListeners.toList().forEach { it.onCameraPositionChanged(this, position, reason, finished) } }
    }

    internal fun tap(x: Float, y: Float, long: Boolean) {
        val point = toPoint(x, y)
        if (!long) {
            val hit = mapObjects.hitTest(this, x, y, point)
            if (hit != null && mapObjects.tapListeners.toList().any { it.onMapObjectTap(hit, point) }) return
        }
        inputListeners.toList().forEach { if (long) it.onMapLongTap(this, point) else it.onMapTap(this, point) }
    }

    private fun worldSize() = TILE * Math.pow(2.0, cameraPosition.zoom.toDouble())

    private fun centerX() = (cameraPosition.target.longitude + 180.0) / 360.0

    companion object {
        private const val TILE = 256.0
        private const val MAX_ZOOM = 21.0

        /** Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
        internal fun worldY(latitude: Double): Double {
            val lat = max(min(latitude, 85.0511), -85.0511) * PI / 180
            return (1 - ln(tan(lat) + 1 / Math.cos(lat)) / PI) / 2
        }

        internal fun latitude(worldY: Double) = atan(Math.sinh(PI * (1 - 2 * worldY))) * 180 / PI
    }
}
