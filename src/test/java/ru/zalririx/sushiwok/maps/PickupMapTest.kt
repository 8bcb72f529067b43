package ru.zalririx.sushiwok.maps

import com.yandex.mapkit.geometry.Point
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.signIn
import ru.zalririx.sushiwok.ui.fragments.order.putInCart
import ru.zalririx.sushiwok.ui.fragments.order.tapCartButton

/** On a device with Play services the cart's Pickup opens the store map; the store picked on it fills the pickup order. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesOnDevice::class])
class PickupMapTest {

    @Test
    fun theStorePickedOnTheMapFillsThePickupOrder() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.signIn()
        user.putInCart(101L)

        user.tapCartButton("Pickup")
        val stores = user.waitFor("Невский")
        assertTrue(stores.toString(), stores.containsAll(listOf("Невский проспект, 28", "проспект Просвещения, 19")))
        // The store's row brings its marker into view; the marker, then its balloon's take-away button.
        assertTrue(user.tap("Невский проспект, 28"))
        user.settle()
        val map = user.mapView()
        val store = Point(59.9357, 30.326)
        map.tap(store)
        user.settle()
        map.tap(store)
        val order = user.waitFor("Pickup checkout")
        assertTrue(order.toString(), "Pickup checkout" in order && "Pickup at Невский проспект, 28" in order)
    }
}
