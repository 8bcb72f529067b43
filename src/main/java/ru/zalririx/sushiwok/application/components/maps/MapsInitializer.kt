/*
 * Functional interface that applies an API key to a map type; the default instance ignores every
 * call and configures nothing.
 */
package ru.zalririx.sushiwok.application.components.maps

import ru.zalririx.sushiwok.maps.MapType

fun interface MapsInitializer {
    fun applyApiKey(mapType: MapType, apiKey: String)

    companion object {
        /**
         * Инициализатор по умолчанию, ничего не делает.
         */
        val default: MapsInitializer = MapsInitializer { _, _ -> }
    }
}
