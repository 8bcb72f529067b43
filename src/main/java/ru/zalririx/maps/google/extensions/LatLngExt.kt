/*
 * Converts between Maps LatLng and Android Location; only latitude and longitude are carried
 * across, in either direction.
 */
package ru.zalririx.maps.google.extensions

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import ru.zalririx.maps.adapter.LocationFactory

internal fun LatLng.toLocation(): Location = LocationFactory.create(latitude, longitude)
internal fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)
