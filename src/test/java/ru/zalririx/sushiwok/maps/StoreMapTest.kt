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

/** The drawer's stores open the city's (Yandex) map: its stores as markers and in the list; a store's balloon leads to its review. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesOnDevice::class])
class StoreMapTest {

    private fun mapView(view: View): MapView? = view as? MapView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { mapView(group.getChildAt(it)) } }

    private fun tap(map: MapView, point: Point) {
        val (x, y) = map.map.toScreen(point)
        val time = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theDrawerShowsTheCityStoresOnTheMapAndABalloonLeadsToTheStoreReview() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.activity.findViewById<View>(R.id.toolbarHome).performClick()
        user.drawFrames()
        assertTrue(user.tap("Stores"))
        user.drawFrames()
        val screen = user.waitFor("Невский")
        val fragment = user.activity.supportFragmentManager.fragments.filterIsInstance<MapsFragment>().single()
        val map = mapView(fragment.requireView())!!
        // The city's two stores in the list under the map (Moscow's store is not among them).
        assertTrue(screen.toString(), screen.containsAll(listOf("Невский проспект, 28", "проспект Просвещения, 19")))
        assertTrue(screen.toString(), screen.none { it.contains("Тверская") })

        // A store's marker opens its balloon; the balloon's button leads to the review of that store.
        val store = Point(60.0516, 30.3327)
        tap(map, store)
        user.settle()
        tap(map, store)
        user.settle()
        val review = shadowOf(user.activity).nextStartedActivity
        assertEquals(ReviewActivity::class.java.name, review?.component?.className)
        val extras = review.extras!!.let { bundle -> bundle.keySet().joinToString { bundle.get(it).toString() } }
        assertTrue(extras, extras.contains("проспект Просвещения, 19"))
    }
}
