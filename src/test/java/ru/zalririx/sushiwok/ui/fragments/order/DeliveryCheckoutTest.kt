package ru.zalririx.sushiwok.ui.fragments.order

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.StandInBackend
import ru.zalririx.sushiwok.signIn

/** A signed-in customer with a filled cart orders a delivery to an address found by the search. */
@RunWith(RobolectricTestRunner::class)
class DeliveryCheckoutTest {

    @Test
    fun aDeliveryToASearchedAddressIsOrderedAndShownAfter() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.signIn()
        user.putInCart(101L, 102L)
        val checkout = user.openDeliveryCheckout()
        assertTrue(checkout.toString(), checkout.containsAll(listOf("Enter address", "+7 999 123-45-67", "Place order")))

        user.chooseAddress("Невский 28", "Невский проспект, 28")
        val form = user.checkoutForm
        mapOf(R.id.name to "Ivan", R.id.entrance to "2", R.id.apartment to "15", R.id.floor to "3", R.id.comment to "Ring twice")
            .forEach { (id, text) -> form.findViewById<TextView>(id).setText(text) }
        form.findViewById<View>(R.id.add_to_cart_btn).performClick()
        // The delivery check's price for the zone, added to the cart's total.
        val filled = user.settle()
        assertTrue(filled.toString(), filled.containsAll(listOf("150 ₽", "986 ₽")))
        form.findViewById<View>(R.id.main_button).performClick()
        user.settle { StandInBackend.backend.orders.isNotEmpty() }

        val order = StandInBackend.backend.orders.single()
        assertEquals("Невский проспект", order.getAsJsonObject("address").get("street").asString)
        assertEquals(listOf("ch", "2", "Ring twice"), listOf("payment_type", "cutlery_qty", "comment").map { order.get(it).asString })
        // The post-order screen: the food at the card's 5 % off the 880 ₽ cart, the zone's delivery price, their sum.
        val shown = user.waitFor(order.get("hash").asString).joinToString("\n")
        listOf("Ivan", "Невский проспект, 28/15, entr. 2", "Pay by cash", "836 ₽", "150 ₽", "986 ₽").forEach { assertTrue(shown, it in shown) }
    }
}
