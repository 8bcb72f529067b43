// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served by any registry): a plain map that keeps
// its objects and camera in memory and draws only a background. Written from the app's callers in
// src/main/java/ru/zalririx/maps/yandex.
package com.yandex.mapkit.map

import android.graphics.PointF
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import kotlin.math.hypot

abstract class MapObject internal constructor() {
    var userData: Any? = null
}

class PlacemarkMapObject internal constructor(var geometry: Point, var icon: ImageProvider?) : MapObject() {
    var view: ViewProvider? = null
        private set
    var iconStyle: IconStyle = IconStyle()
        private set

    fun setView(view: ViewProvider, style: IconStyle) {
        this.view = view
        this.iconStyle = style
    }
}

class PolygonMapObject internal constructor(var geometry: Polygon) : MapObject() {
    var strokeColor: Int = 0xFF000000.toInt()
    var fillColor: Int = 0
}

/** Where a placemark image is anchored, as fractions of its size. */
class IconStyle {
    var anchorPoint: PointF = PointF(0.5f, 0.5f)
        private set

    fun setAnchor(anchor: PointF): IconStyle = apply { anchorPoint = anchor }
}

/** The objects on a map, in the order they were added (the last on top). */
class MapObjectCollection internal constructor() {
    private val objects = mutableListOf<MapObject>()
    internal val tapListeners = mutableListOf<MapObjectTapListener>()

    fun addPlacemark(point: Point): PlacemarkMapObject = PlacemarkMapObject(point, null).also { objects += it }

    fun addPlacemark(point: Point, image: ImageProvider): PlacemarkMapObject =
        PlacemarkMapObject(point, image).also { objects += it }

    fun addPolygon(polygon: Polygon): PolygonMapObject = PolygonMapObject(polygon).also { objects += it }

    fun remove(mapObject: MapObject) {
        objects.remove(mapObject)
    }

    fun clear() = objects.clear()

    fun addTapListener(listener: MapObjectTapListener) {
        tapListeners += listener
    }

    /** The topmost placemark within touch reach of the pixel, else the topmost polygon holding the point. */
    internal fun hitTest(map: Map, x: Float, y: Float, point: Point): MapObject? {
        objects.asReversed().filterIsInstance<PlacemarkMapObject>().firstOrNull {
            val (px, py) = map.toScreen(it.geometry)
            hypot(px - x, py - y) <= TOUCH_RADIUS_PX
        }?.let { return it }
        return objects.asReversed().filterIsInstance<PolygonMapObject>().firstOrNull { contains(it.geometry, point) }
    }

    private fun contains(polygon: Polygon, point: Point): Boolean {
        fun inRing(ring: List<Point>): Boolean {
            var inside = false
            var j = ring.lastIndex
            for (i in ring.indices) {
                val a = ring[i]
                val b = ring[j]
                if ((a.latitude > point.latitude) != (b.latitude > point.latitude) &&
                    point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude
                ) inside = !inside
                j = i
            }
            return inside
        }
        return inRing(polygon.outerRing.points) && polygon.innerRings.none { inRing(it.points) }
    }

    private companion object {
        const val TOUCH_RADIUS_PX = 48f
    }
}
