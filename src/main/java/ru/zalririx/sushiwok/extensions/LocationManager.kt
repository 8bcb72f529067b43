/*
 * Chooses a location provider and the best cached fix across all providers. bestLastKnownLocation
 * runs each provider's last known fix through isBetterThan against the running best.
 * bestRecentlyLastKnownLocation then drops that winner if it is older than the given interval.
 */
package ru.zalririx.sushiwok.extensions

import android.annotation.SuppressLint
import android.location.Criteria
import android.location.Location
import android.location.LocationManager

@SuppressLint("MissingPermission")
fun Location.isBetterThan(currentBestLocation: Location?, timeInterval: Int = 120000): Boolean {

    // Any fix older than timeInterval ms (120000 by default) is rejected, even when there is no
    // current best.
    if (time < System.currentTimeMillis() - timeInterval)
        return false

    // A new location is always better than no location
    if (currentBestLocation == null) {
        return true
    }

    // Check whether the new location fix is newer or older
    val timeDelta = time - currentBestLocation.time
    // The two fixes must lie within timeInterval of each other. For example, with the default
    // interval, a 150000 ms gap fails here.
    if (timeDelta !in -timeInterval..timeInterval) {
        return false
    }
    val isNewer = timeDelta > 0

    // Check whether the new location fix is more or less accurate
    val accuracyDelta = accuracy - currentBestLocation.accuracy
    // A smaller accuracy radius means a tighter fix, so an equal or smaller value counts as
    // better. A radius more than 200 m wider counts as significantly worse.
    val isMoreAccurate = accuracyDelta <= 0
    val isSignificantlyLessAccurate = accuracyDelta > 200f

    // Check if the old and new location are from the same provider
    val isFromSameProvider =
        provider.equals(currentBestLocation.provider, false)

    // Determine location quality using a combination of timeliness and accuracy
    return when {
        // A fix that is at least as accurate always wins. A newer fix wins only if it comes from
        // the same provider and is no more than 200 m worse.
        isMoreAccurate -> true
        isNewer && !isSignificantlyLessAccurate && isFromSameProvider -> true
        else -> false
    }
}

@SuppressLint("MissingPermission")
fun LocationManager.bestProvider(forCriteria: Criteria? = null): String? {
    var locationManagerCriteria = forCriteria
    if (forCriteria == null) {
        locationManagerCriteria = Criteria()
        locationManagerCriteria.accuracy = Criteria.NO_REQUIREMENT
        locationManagerCriteria.powerRequirement = Criteria.POWER_LOW
        locationManagerCriteria.isAltitudeRequired = false
        locationManagerCriteria.isBearingRequired = false
        locationManagerCriteria.isSpeedRequired = false
        locationManagerCriteria.isCostAllowed = false
        locationManagerCriteria.horizontalAccuracy = Criteria.ACCURACY_LOW
        locationManagerCriteria.verticalAccuracy = Criteria.ACCURACY_LOW
    }
    // Passing true restricts the platform's answer to enabled providers. If it finds none, GPS,
    // network and passive are tried in that order, and null is returned when none of them is
    // enabled.
    var bestProvider = getBestProvider(locationManagerCriteria!!, true)
    if (bestProvider == null) {
        bestProvider = when {
            isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            isProviderEnabled(LocationManager.PASSIVE_PROVIDER) -> LocationManager.PASSIVE_PROVIDER
            else -> return null
        }
    }
    return bestProvider
}

@SuppressLint("MissingPermission")
fun LocationManager.bestLastKnownLocation(): Location? {
    var bestLocation = null as Location?
    allProviders.forEach { provider ->
        val location = getLastKnownLocation(provider)
        // The first recent non-null fix always wins, because isBetterThan returns true against a
        // null best.
        if (location != null && location.isBetterThan(bestLocation))
            bestLocation = location
    }
    return bestLocation
}

@SuppressLint("MissingPermission")
fun LocationManager.bestRecentlyLastKnownLocation(timeInterval: Int): Location? {
    bestLastKnownLocation()?.let { lastKnownLocation ->
        if (lastKnownLocation.time < (System.currentTimeMillis() - timeInterval)) { return null }
        return lastKnownLocation
    }
    return null
}
