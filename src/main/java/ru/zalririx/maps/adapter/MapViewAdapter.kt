/*
 * Exposes the map view, possibly null, held by an implementing component.
 */
package ru.zalririx.maps.adapter

interface MapViewAdapter {
    val mapView: MapViewInterface<*>?
}
