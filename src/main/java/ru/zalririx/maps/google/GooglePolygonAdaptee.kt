/*
 * Wraps a Polygon and exposes its tag as stored, of any type, or null.
 */
package ru.zalririx.maps.google

import com.google.android.gms.maps.model.Polygon
import ru.zalririx.maps.adapter.PolygonAdapter

class GooglePolygonAdaptee(polygon: Polygon) : PolygonAdapter<Polygon>(polygon) {
    override val tag: Any?
        get() = polygon?.tag
}
