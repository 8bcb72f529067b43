/*
 * Declares the init, start and stop hooks of a map view host; init takes a configuration callback.
 */
package ru.zalririx.maps

import android.content.Context
import ru.zalririx.maps.adapter.MapAdapterDelegate
import ru.zalririx.maps.adapter.MapViewInterface

interface MapViewLifecycle {
    fun init(context: Context, delegate: MapAdapterDelegate?, config: (MapViewInterface<*>) -> Unit): Any
    fun onStart()
    fun onStop()
}
