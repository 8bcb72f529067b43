/*
 * Sorts a continuous map zoom into four named levels, each holding the zoom value at its lower
 * bound.
 */
package ru.zalririx.maps.model

enum class MapCameraZoom(val value: Float) {
    COUNTRY_ZOOM(5f),
    CITY_ZOOM(9f),
    BLOCK_ZOOM(15f),
    HOUSE_ZOOM(18f);

    companion object {
        /**
         * Example: 16.5 lies in 15..<18 and gives BLOCK_ZOOM, whose value is 15, so the fractional
         * part is lost.
         */
        fun from(value: Float): MapCameraZoom {
            return when {
                value >= 18f -> HOUSE_ZOOM
                value in 15f..<18f -> BLOCK_ZOOM
                value in 9f..<15f -> CITY_ZOOM
                value < 9f -> COUNTRY_ZOOM
                // only reached for NaN
                else -> BLOCK_ZOOM
            }
        }
    }
}
