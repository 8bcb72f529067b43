package ru.zalririx.maps.model

import android.location.Location

/**
 * Two opposite corners of the visible map. Callers compare the coordinates themselves, so the
 * corners may come in either order.
 */
class MapBoundingBox(
    val leftBottom: Location,
    val rightTop: Location
)
