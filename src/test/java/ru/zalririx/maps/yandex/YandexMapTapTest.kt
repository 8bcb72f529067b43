/*
 * Checks marker taps on the Yandex map adapter under Robolectric: the map view is built through
 * YandexMapViewLifecycle, shown in an activity, its camera placed and a tagged marker added, then
 * a touch is sent at the marker's screen point. The delegate records each tapped marker's tag into
 * tappedTags, and the test expects exactly that tag, a camera latitude equal to the marker's, and
 * BLOCK_ZOOM.
 */
package ru.zalririx.maps.yandex

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.zalririx.maps.adapter.LocationFactory
import ru.zalririx.maps.adapter.MapAdapterDelegate
import ru.zalririx.maps.adapter.MapViewInterface
import ru.zalririx.maps.adapter.MarkerAdapter
import ru.zalririx.maps.adapter.PolygonAdapter
import ru.zalririx.maps.model.MapCameraPosition
import ru.zalririx.maps.model.MapCameraZoom

@RunWith(RobolectricTestRunner::class)
class YandexMapTapTest {

    /**
     * Filled in tap order by the delegate below, so the first assertion fails on a missed or
     * repeated report.
     */
    private val tappedTags = mutableListOf<Any?>()

    private val delegate = object : MapAdapterDelegate {
        override fun onMapReady(map: MapViewInterface<*>?) = Unit
        override fun mapViewDidTapInfoWindow(mapView: MapViewInterface<*>?, marker: MarkerAdapter<*>) = Unit
        override fun mapViewDidTapMarker(mapView: MapViewInterface<*>?, marker: MarkerAdapter<*>): Boolean {
            tappedTags += marker.tag
            return true
        }
        override fun mapViewDidTapPolygon(mapView: MapViewInterface<*>?, polygon: PolygonAdapter<*>) = Unit
        override fun onCameraMoveStarted(mapView: MapViewInterface<*>?, willMoveGesture: Boolean) = Unit
        override fun mapViewDidChangePosition(mapView: MapViewInterface<*>?, newPosition: MapCameraPosition) = Unit
        override fun mapViewIdleAtPosition(mapView: MapViewInterface<*>?, newPosition: MapCameraPosition) = Unit
    }

    @Test
    fun tapOnAMarkerCentresTheMapOnItAndReportsItsTag() {
        var map: MapViewInterface<*>? = null
        // map stays null until the init callback hands over the map interface; the later map!!
        // calls rely on it having run by then.
        val view = YandexMapViewLifecycle().init(RuntimeEnvironment.getApplication(), delegate) { map = it } as MapView
        // On a screen, as MapKit reports its camera's moves from the render loop of a shown map.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view, ViewGroup.LayoutParams(1000, 1000))
        ShadowLooper.idleMainLooper()
        // Moved without animation, so the camera is in place before the marker's point is
        // projected to the screen.
        map!!.moveCameraToPosition(MapCameraPosition(LocationFactory.create(55.75, 37.62), MapCameraZoom.CITY_ZOOM), animated = false)
        map!!.addMarker(LocationFactory.create(55.76, 37.64)) { tag("store-7") }

        // Same coordinates as the marker, so (x, y) is where its icon is drawn.
        val (x, y) = view.map.toScreen(Point(55.76, 37.64))
        val time = SystemClock.uptimeMillis()
        // A down and an up at one point, 50 ms apart, form a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Runs the queued tap handling before the assertions read its results.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf<Any?>("store-7"), tappedTags)
        assertEquals(55.76, map!!.cameraPosition.location.latitude, 1e-9)
        assertEquals(MapCameraZoom.BLOCK_ZOOM, map!!.cameraPosition.zoom)
    }
}
