/*
 * Walks through the wok constructor from the WOK category. The first step shows the bases, then
 * the test presses the next-step button until it is gone or hidden, collecting the texts that each
 * step shows. It checks that sauces and toppings appeared, taps the total, and reads the single
 * cart row for the wok's product id and two of its topping ids.
 */
package ru.zalririx.sushiwok.ui.fragments.constructor

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.fragments.cartRows

/** The wok constructor from the WOK list: its steps gone through, the built wok put in the cart. */
@RunWith(RobolectricTestRunner::class)
class WokConstructorTest {

    @Test
    fun aWokBuiltStepByStepGoesIntoTheCart() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.tap("WOK")
        user.waitFor("Assemble your wok")
        assertTrue(user.tap("Assemble your wok"))
        val base = user.waitFor("Udon noodles")
        assertTrue(base.toString(), base.containsAll(listOf("Udon noodles", "Rice")))

        val seen = LinkedHashSet(base)
        // Ten presses at most bound the loop, so a next-step button that never hides cannot hang
        // the test; the texts from each settle are added to a set that keeps the order they were
        // seen in.
        for (step in 0 until 10) {
            val next = user.activity.findViewById<View>(R.id.nextStep)
            if (next == null || !next.isShown) break
            next.performClick()
            seen += user.settle(quietMs = 500)
        }
        assertTrue(seen.toString(), seen.containsAll(listOf("Teriyaki sauce", "Chicken", "Sesame", "Spicy sauce")))
        assertTrue(user.texts().toString(), user.tap("Total"))
        user.settle()

        val wok = user.cartRows().single()
        assertEquals(200L, wok.productId)
        assertTrue(wok.toString(), wok.toppings.orEmpty().contains("501") && wok.toppings.orEmpty().contains("521"))
    }
}
