/*
 * Holds a delivery area as polygons of raw [lat, lng] arrays plus a color string. It is
 * Parcelable, and getLocations turns each polygon into Location objects.
 */
package ru.zalririx.sushiwok.model

import android.location.Location
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class DeliveryZone(
        var polygons: List<List<DoubleArray>>,
        var color: String,
        var id: Int? = null,
        var title: String? = null
) : Parcelable {

    // Converts each [lat, lng] pair to a Location, skipping incomplete points
    fun getLocations(): List<List<Location>> {
        val result = ArrayList<List<Location>>(polygons.size)
        polygons.forEach { polygon: List<DoubleArray> ->
            val r = ArrayList<Location>(polygon.size)
            polygon.forEach { n ->
                val lat = n.getOrNull(0)
                val lng = n.getOrNull(1)
                if (lat != null && lng != null)
                    r.add(
                            Location(null as String?).apply {
                                latitude = lat
                                longitude = lng
                            }
                    )
            }
            // Polygons left empty after skipping are still added, so result indexes match
            // polygons.
            result.add(r)
        }
        return result
    }
}
