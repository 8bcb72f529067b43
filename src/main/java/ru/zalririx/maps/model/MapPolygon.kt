/*
 * Mutable polygon model holding outline points, a string colour and a click flag.
 */
package ru.zalririx.maps.model

import android.location.Location

class MapPolygon(
    var id: Int?,
    var title: String?,
    var color: String,
    var bounds: List<Location>,
    var clickable: Boolean
)
