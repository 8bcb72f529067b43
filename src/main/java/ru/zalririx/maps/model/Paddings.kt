package ru.zalririx.maps.model

/**
 * Insets of the map area, in pixels.
 */
data class Paddings(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) {
    companion object {
        val ZERO = Paddings(0, 0, 0, 0)
    }
}
