/*
 * Info window contract: bind receives the item attached to the tapped marker.
 */
package ru.zalririx.maps.adapter

interface MapInfoWindow {
    fun bind(data: Any)
}
