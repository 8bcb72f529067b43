/*
 * Creates a map fragment whose map, once loaded, goes to a GoogleMapAdapterDelegate. The caller
 * receives the fragment as Any and has to attach it before the map can load.
 */
package ru.zalririx.maps.google

import android.content.Context
import com.google.android.gms.maps.SupportMapFragment
import ru.zalririx.maps.MapViewLifecycle
import ru.zalririx.maps.adapter.MapAdapterDelegate
import ru.zalririx.maps.adapter.MapViewInterface

class GoogleMapViewLifecycle : MapViewLifecycle {
    override fun init(context: Context, delegate: MapAdapterDelegate?, config: (MapViewInterface<*>) -> Unit): Any =
        SupportMapFragment().apply {
            val mapInit = GoogleMapAdapterDelegate(context, delegate, config)
            getMapAsync(mapInit)
        }

    override fun onStart() {}
    override fun onStop() {}
}
