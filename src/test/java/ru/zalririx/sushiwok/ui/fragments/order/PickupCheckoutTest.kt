package ru.zalririx.sushiwok.ui.fragments.order

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.StandInBackend
import ru.zalririx.sushiwok.signIn
import ru.zalririx.sushiwok.ui.fragments.cartRows

/**
 * A signed-in customer picks a store from the list for pickup; the order reaches the backend and the post-order
 * screen, then the profile's order history, whose Repeat puts its products back in the cart.
 */
@RunWith(RobolectricTestRunner::class)
class PickupCheckoutTest {

    @Test
    fun aStoreChosenForPickupTakesTheOrderWhichHistoryRepeats() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.signIn()
        user.putInCart(101L, 102L)

        user.tapCartButton("Pickup")
        user.waitFor("Невский проспект, 28")
        assertTrue(user.texts().toString(), user.tap("Невский проспект, 28"))
        val checkout = user.waitFor("Pickup checkout")
        assertTrue(checkout.toString(), checkout.containsAll(listOf("Pickup at Невский проспект, 28", "Pay in store")))

        user.activity.findViewById<EditText>(R.id.name).setText("Anna")
        assertTrue(user.tap("Place order"))
        val done = user.waitFor("Thank you for your order!")
        assertTrue(done.toString(), done.any { it.contains("Невский проспект, 28") })
        val order = StandInBackend.backend.orders.single()
        assertEquals(true, order.get("is_pickup").asBoolean)
        assertEquals("Anna", order.get("name").asString)
        // The checkout's cutlery sets come as the order's cutlery item beside the cart's products.
        val items = order.getAsJsonArray("items").map { it.asJsonObject.get("product_id").asLong }
        assertEquals(setOf(101L, 102L), items.toSet() - 1139L)
        assertTrue(user.cartRows { it.isEmpty() }.isEmpty())

        // Back from the post-order screen: the profile's order history lists the order, and Repeat refills the cart.
        user.activity.onBackPressedDispatcher.onBackPressed()
        val history = user.waitFor("Order №${order.get("hash").asString}")
        assertTrue(history.toString(), history.containsAll(listOf("Orders", "Philadelphia", "California")))
        assertTrue(user.tap("Repeat"))
        assertEquals(setOf(101L, 102L), user.cartRows { it.size == 2 }.map { it.productId }.toSet())
    }
}
