/*
 * Marker model whose equality compares all four fields while its hash uses only the id.
 */
package ru.zalririx.maps.model

import android.location.Location

import java.util.UUID

data class MapMarker(
    var id: UUID = UUID.randomUUID(),
    val title: Int? = null,
    val iconRes: Int? = null,
    val location: Location?
) {
    /**
     * Markers that are equal always share an id, so hashing the id alone stays consistent with
     * equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapMarker

        if (id != other.id) return false
        if (title != other.title) return false
        if (iconRes != other.iconRes) return false
        if (location != other.location) return false

        return true
    }
}
