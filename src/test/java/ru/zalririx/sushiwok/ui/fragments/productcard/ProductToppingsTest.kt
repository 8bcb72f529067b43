/*
 * Opens Philadelphia from the Rolls list, opens its toppings and picks Cream cheese, then adds the
 * product to the cart. It checks the single cart row: the product id, a topping list that holds
 * one topping id and not the other, and the row's price.
 */
package ru.zalririx.sushiwok.ui.fragments.productcard

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.ui.fragments.cartRows

/** A product opened from its list goes into the cart with a topping chosen on its card. */
@RunWith(RobolectricTestRunner::class)
class ProductToppingsTest {

    @Test
    fun aProductWithAToppingGoesIntoTheCart() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.tap("Rolls")
        user.waitFor("Philadelphia")
        assertTrue(user.tap("Philadelphia"))
        user.waitFor("Put in cart")
        assertTrue(user.texts().toString(), user.tap("Toppings"))
        val toppings = user.waitFor("Tobiko")
        assertTrue(toppings.toString(), toppings.containsAll(listOf("Cream cheese", "Tobiko")))
        assertTrue(user.tap("Cream cheese"))
        // The longer quiet time gives the card time to finish reacting to the chosen topping
        // before Add to cart is tapped.
        user.settle(quietMs = 500)
        assertTrue(user.texts().toString(), user.tap("Add to cart"))
        user.settle()

        val row = user.cartRows().single()
        assertEquals(101L, row.productId)
        assertTrue(row.toString(), row.toppings.orEmpty().contains("601") && !row.toppings.orEmpty().contains("602"))
        assertEquals(550f, row.price)
    }
}
