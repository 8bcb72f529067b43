/*
 * Exposes a map setup: an initializer, API keys applied per map type, supported types and an
 * optional per-type lifecycle.
 */
package ru.zalririx.sushiwok.application.components.maps

import ru.zalririx.maps.MapViewLifecycle
import ru.zalririx.sushiwok.maps.MapType

interface MapComponent {
    val mapInitializer: MapsInitializer
    val appliedApiKeys: Map<MapType, String>
    val supportedMaps: List<MapType>

    fun getLifecycle(mapType: MapType): MapViewLifecycle?
}
