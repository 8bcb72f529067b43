package ru.zalririx.sushiwok.maps

import android.view.View
import com.yandex.mapkit.map.PolygonMapObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import ru.zalririx.maps.adapter.PolygonAdapter
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.maps.fragment.MapsFragment

/** The drawer's Delivery opens the city's map with its delivery zones; the point chosen on it gets its delivery conditions. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesOnDevice::class])
class DeliveryZonesTest {

    @Test
    fun theDeliveryMapShowsTheZonesAndTheConditionsAtTheChosenPoint() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.activity.findViewById<View>(R.id.toolbarHome).performClick()
        user.drawFrames()
        // The drawer's delivery row shows the city's delivery hours: round the clock here, once the city's info has come.
        assertTrue(user.tap(if (user.activity.provideCurrentCity()?.roundTheClockDelivery == true) "Around the clock" else "Delivery"))
        user.drawFrames()
        // The map opens at the city centre, whose address it shows; the backend's two zones are drawn on it.
        val screen = user.waitFor("Невский проспект, 28")
        assertTrue(screen.toString(), screen.any { it.endsWith("Невский проспект, 28") })
        val fragment = user.activity.supportFragmentManager.fragments.filterIsInstance<MapsFragment>().single()
        val zones = ReflectionHelpers.getField<List<PolygonAdapter<*>>>(ReflectionHelpers.getField(fragment, "mapManager"), "allocatedPolygons")
            .map { (it.polygon as PolygonMapObject).geometry.outerRing.points.first().let { p -> p.latitude to p.longitude } }
        assertEquals(listOf(59.9 to 30.25, 60.0 to 30.25), zones)

        // The point chosen: the conditions of its zone (the centre's: from 600 ₽, delivery 150 ₽).
        fragment.requireView().findViewById<View>(R.id.buttonChooseLocation).performClick()
        val conditions = user.waitFor("600")
        assertTrue(conditions.toString(), "600 ₽" in conditions && "from 150 ₽" in conditions)
    }
}
