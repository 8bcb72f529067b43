/*
 * Ties a MapKit MapView to the MapViewLifecycle calls: init initializes MapKit, builds the view,
 * wraps it in a YandexMapAdapterDelegate and passes the adapter's map interface to config. onStart
 * and onStop reach the view only through the stored adapter, so before init runs they touch only
 * MapKitFactory.
 */
package ru.zalririx.maps.yandex

import android.content.Context

import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.mapview.MapView

import ru.zalririx.maps.MapViewLifecycle
import ru.zalririx.maps.adapter.MapAdapterDelegate
import ru.zalririx.maps.adapter.MapViewAdapter
import ru.zalririx.maps.adapter.MapViewInterface

internal class YandexMapViewLifecycle: MapViewLifecycle {
    private var mapAdapter: MapViewAdapter? = null

    override fun init(
        context: Context,
        delegate: MapAdapterDelegate?,
        config: (MapViewInterface<*>) -> Unit
    ): Any {
        MapKitFactory.initialize(context)
        val view = MapView(context)
        mapAdapter = YandexMapAdapterDelegate(view, delegate)
        mapAdapter?.mapView?.let(config)
        return view
    }

    override fun onStart() {
        MapKitFactory.getInstance().onStart()
        val view = mapAdapter?.mapView?.mapView
        (view as? MapView)?.onStart()
    }

    override fun onStop() {
        val view = mapAdapter?.mapView?.mapView
        (view as? MapView)?.onStop()
        // The view stops before MapKit, the reverse of the order used in onStart.
        MapKitFactory.getInstance().onStop()
    }
}
