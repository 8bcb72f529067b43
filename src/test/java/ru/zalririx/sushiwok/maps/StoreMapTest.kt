package ru.zalririx.sushiwok.maps

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.maps.fragment.MapsFragment
import ru.zalririx.sushiwok.ui.activities.ReviewActivity

/** What a device with Google Play services answers (the app shows a map only there), and Robolectric doesn't. */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServicesOnDevice {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/** The map view of the map screen on top. */
fun AppUser.mapView(): MapView =
    activity.supportFragmentManager.fragments.filterIsInstance<MapsFragment>().single().requireView()
        .findViewById<ViewGroup>(R.id.some_definitely_unique_map_id).getChildAt(0) as MapView

/** A tap on the map where [point] is drawn. */
fun MapView.tap(point: Point) {
    val (x, y) = map.toScreen(point)
    val time = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
}

/** The drawer's stores open the city's (Yandex) map: its stores as markers and in the list; a store's balloon leads to its review. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesOnDevice::class])
class StoreMapTest {

    @Test
    fun theDrawerShowsTheCityStoresOnTheMapAndABalloonLeadsToTheStoreReview() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.activity.findViewById<View>(R.id.toolbarHome).performClick()
        user.drawFrames()
        assertTrue(user.tap("Stores"))
        user.drawFrames()
        val screen = user.waitFor("Невский")
        val map = user.mapView()
        // The city's two stores in the list under the map (Moscow's store is not among them).
        assertTrue(screen.toString(), screen.containsAll(listOf("Невский проспект, 28", "проспект Просвещения, 19")))
        assertTrue(screen.toString(), screen.none { it.contains("Тверская") })

        // A store's marker opens its balloon; the balloon's button leads to the review of that store.
        val store = Point(60.0516, 30.3327)
        map.tap(store)
        user.settle()
        map.tap(store)
        user.settle()
        val review = shadowOf(user.activity).nextStartedActivity
        assertEquals(ReviewActivity::class.java.name, review?.component?.className)
        val extras = review.extras!!.let { bundle -> bundle.keySet().joinToString { bundle.get(it).toString() } }
        assertTrue(extras, extras.contains("проспект Просвещения, 19"))
    }
}
