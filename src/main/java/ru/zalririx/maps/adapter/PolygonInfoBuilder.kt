/*
 * Collects polygon vertices, colours, clickability and tag into a Bundle that the map
 * implementation reads back through the companion keys.
 */
package ru.zalririx.maps.adapter

import android.location.Location
import android.os.Bundle

class PolygonInfoBuilder {

    private val bundle = Bundle()

    fun bounds(bounds: List<Location>) {
        // The list is copied into an ArrayList, the list type the Bundle accepts.
        bundle.putParcelableArrayList(BOUNDS, ArrayList(bounds))
    }

    fun strokeColor(color: Int) {
        bundle.putInt(STROKE_COLOR, color)
    }

    fun fillColor(color: Int) {
        bundle.putInt(FILL_COLOR, color)
    }

    fun clickable(isClickable: Boolean) {
        bundle.putBoolean(CLICKABLE, isClickable)
    }

    fun tag(tag: Any) {
        bundle.putString(TAG, tag.toString())
    }

    /**
     * Returns the live bundle itself, so later setter calls still change it.
     */
    fun build(): Bundle {
        return bundle
    }

    companion object {
        const val BOUNDS = "bounds"
        const val STROKE_COLOR = "stroke_color"
        const val FILL_COLOR = "fill_color"
        const val CLICKABLE = "clickable"
        const val TAG = "tag"
    }
}
