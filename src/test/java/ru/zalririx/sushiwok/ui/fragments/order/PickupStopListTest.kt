/*
 * Puts two products in the cart, opens the pickup store list through the cart drawer and picks a
 * store, which answers with a stop-list dialog naming the product it can't sell. The test finds
 * the dialog by its tag, clicks its OK through a recursive view search, and waits for the home
 * screen. It then checks that only the other product is left in the cart.
 */
package ru.zalririx.sushiwok.ui.fragments.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.signIn
import ru.zalririx.sushiwok.ui.fragments.cartRows

/** A store whose stop list holds a product of the cart refuses the pickup; the user's OK takes that product out of the cart. */
@RunWith(RobolectricTestRunner::class)
class PickupStopListTest {

    @Test
    fun aStoreThatCannotSellAProductRefusesThePickup() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.signIn()
        user.putInCart(101L, 105L)

        user.tapCartButton("Pickup")
        user.waitFor("проспект Просвещения, 19")
        assertTrue(user.tap("проспект Просвещения, 19"))
        val refusal = user.waitFor("Unavailable for method")
        assertTrue(refusal.toString(), refusal.containsAll(listOf("Remove or change address", "Cranberry drink")))

        val dialog = user.activity.supportFragmentManager.findFragmentByTag("StopListDialog") as DialogFragment
        assertTrue(click(dialog.dialog!!.window!!.decorView, "OK"))
        user.waitFor("Desserts")
        assertEquals(listOf(101L), user.cartRows { it.size == 1 }.map { it.productId })
    }

    /**
     * Searches the view tree depth-first and clicks the first TextView whose text matches,
     * ignoring case; any stops at the first child that reports a click, so at most one view is
     * clicked and false means no match.
     */
    private fun click(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString().equals(text, ignoreCase = true) -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }
}
