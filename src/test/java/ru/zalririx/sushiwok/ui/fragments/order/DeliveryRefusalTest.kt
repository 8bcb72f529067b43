package ru.zalririx.sushiwok.ui.fragments.order

import androidx.core.view.GravityCompat
import java.time.LocalDateTime
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.StandInBackend
import ru.zalririx.sushiwok.signIn
import ru.zalririx.sushiwok.util.AppUtils

/**
 * Delivery refused with the app's messages: the cart's Delivery button for a cart under the city's minimum, then the
 * delivery check for an address outside the zones and for a zone whose minimum the cart doesn't reach.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryRefusalTest {

    @Test
    fun aCartUnderTheMinimumAndAnAddressOutsideTheZonesAreRefused() {
        // The second zone's store opens 10:00-22:00 and not on Mondays: the backend's time is a Wednesday noon.
        StandInBackend.clock = { LocalDateTime.of(2026, 12, 16, 12, 0) }
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.signIn()
        user.putInCart(101L)
        user.activity.getDrawer()?.openDrawer(GravityCompat.END, false)
        user.settle()
        user.tap("Delivery")
        val underMinimum = user.waitFor("Attention")
        assertTrue(underMinimum.toString(), underMinimum.contains("The minimum order for delivery is 600 ₽"))
        user.tapInDialog("OK")

        user.putInCart(102L)
        user.openDeliveryCheckout()
        user.chooseAddress("Пулковское 41", "Пулковское шоссе, 41")
        val outside = user.waitFor("Attention")
        assertTrue(outside.toString(), outside.contains("There is no delivery to this address"))
        user.tapInDialog("Choose another address")

        user.chooseAddress("Просвещения 19", "проспект Просвещения, 19")
        val underZoneMinimum = user.waitFor("Attention")
        val message = "The minimum order sum is " + AppUtils.formatPrice(1000f, user.activity, false)
        assertTrue(underZoneMinimum.toString(), underZoneMinimum.contains(message))
        assertTrue(StandInBackend.backend.orders.isEmpty())
    }
}
