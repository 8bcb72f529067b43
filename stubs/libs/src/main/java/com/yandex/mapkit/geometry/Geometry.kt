// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served by any registry): a plain map that keeps
// its objects and camera in memory and draws only a background. Written from the app's callers in
// src/main/java/ru/zalririx/maps/yandex.
package com.yandex.mapkit.geometry

class Point(val latitude: Double, val longitude: Double)

class Polyline(val points: List<Point>)

class LinearRing(val points: List<Point>)

class Polygon(val outerRing: LinearRing, val innerRings: List<LinearRing>)

class BoundingBox(val southWest: Point, val northEast: Point)

/** A shape a camera position can be fitted to. */
class Geometry private constructor(val boundingBox: BoundingBox) {
    companion object {
        @JvmStatic
        fun fromBoundingBox(boundingBox: BoundingBox) = Geometry(boundingBox)
    }
}

object BoundingBoxHelper {
    /** The smallest box holding every point of the polyline. */
    @JvmStatic
    fun getBounds(polyline: Polyline): BoundingBox {
        require(polyline.points.isNotEmpty()) { "A polyline without points has no bounds" }
        return BoundingBox(
            Point(polyline.points.minOf { it.latitude }, polyline.points.minOf { it.longitude }),
            Point(polyline.points.maxOf { it.latitude }, polyline.points.maxOf { it.longitude })
        )
    }
}
