/*
 * Converts MapKit Points to Android Locations and back, copying only latitude and longitude.
 */
package ru.zalririx.maps.yandex.extensions

import android.location.Location

import com.yandex.mapkit.geometry.Point

import ru.zalririx.maps.adapter.LocationFactory

internal fun Point.toLocation(): Location = LocationFactory.create(latitude, longitude)

internal fun Location.toYandexPoint(): Point = Point(latitude, longitude)
