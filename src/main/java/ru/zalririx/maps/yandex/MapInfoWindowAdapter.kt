/*
 * Declares the hook that builds an info window for a tapped marker.
 */
package ru.zalririx.maps.yandex

import ru.zalririx.maps.adapter.MarkerAdapter

interface MapInfoWindowAdapter<T: MarkerAdapter<*>> {

    fun showInfoWindow(anchorMarker: T): T?
}
