package ru.zalririx.maps.adapter

import android.location.Location

/**
 * Builds a Location that carries only a latitude and a longitude.
 */
object LocationFactory {
    fun create(latitude: Double, longitude: Double): Location = Location("").apply {
        this.latitude = latitude
        this.longitude = longitude
    }
}
