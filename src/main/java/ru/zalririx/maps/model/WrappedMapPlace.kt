/*
 * Serializable place record that stores raw coordinates and serializes userData polymorphically.
 */
package ru.zalririx.maps.model

import android.location.Location

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

import ru.zalririx.maps.adapter.LocationFactory

@Serializable
class WrappedMapPlace(
    val id: Long,
    val title: String?,
    val iconRes: Int,
    val latitude: Double,
    val longitude: Double,
    @Polymorphic
    val userData: Any
) {
    /**
     * This getter has no backing field, so serialization skips it and it builds a new Location on
     * every read.
     */
    val location: Location
        get() = LocationFactory.create(latitude, longitude)
}
