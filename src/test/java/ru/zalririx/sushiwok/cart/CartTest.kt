package ru.zalririx.sushiwok.cart

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.util.AppUtils

/** The cart drawer: quantities changed there are priced by the backend; the cart is cleared. */
@RunWith(RobolectricTestRunner::class)
class CartTest {

    @Test
    fun aQuantityChangedInTheCartIsPricedByTheBackendAndTheCartIsCleared() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        val data = AppModule.appDic.dataLayer
        val products = AtomicReference<List<Product>>()
        // The lookup answers through a callback, so the list is held in an AtomicReference and
        // settle keeps the app running until it has arrived.
        data.getProductsInIdList(listOf(101L, 102L)) { products.set(it) }
        user.settle { products.get() != null }
        // Each product goes in with a count of one, so the cart holds one Philadelphia and one
        // California before the drawer opens.
        products.get().forEach { data.setToCart(it, 1, null) }
        user.settle()

        user.activity.findViewById<View>(R.id.shoppingCart).performClick()
        user.drawFrames()
        val price = { v: Float -> AppUtils.formatPrice(v, user.activity) }
        // Philadelphia 490 + California 390, as the backend prices them.
        var texts = user.waitFor(price(880f))
        assertTrue(texts.toString(), texts.containsAll(listOf("Philadelphia", "California", price(880f))))

        // One more Philadelphia from its own row's add button: 880 + 490 = 1370 is the total the
        // backend should now send back.
        row(user, "Philadelphia").findViewById<View>(R.id.add_to_cart_btn).performClick()
        texts = user.waitFor(price(1370f))
        assertTrue(texts.toString(), price(1370f) in texts)

        assertTrue(user.tap(user.activity.getString(R.string.sc_clear_cart_title)))
        user.settle()
        // Recreated (as on a rotation), the dialog keeps its buttons: cancelled, then asked again and confirmed.
        user.recreate()
        assertTrue(user.tap(user.activity.getString(R.string.dialog_cancel)))
        user.activity.findViewById<View>(R.id.shoppingCart).performClick()
        user.drawFrames()
        assertTrue(user.tap(user.activity.getString(R.string.sc_clear_cart_title)))
        user.settle()
        confirmDialog(user)
        texts = user.waitFor(user.activity.getString(R.string.sc_cart_it_empty_label))
        assertTrue(texts.toString(), "Philadelphia" !in texts)
        // The stored cart is read back through the data layer too, so the empty-cart label on
        // screen isn't the only proof that it was cleared.
        val left = AtomicReference<Int>()
        data.getCartContentSingle { left.set(it.size) }
        user.settle { left.get() != null }
        assertEquals(0, left.get())
    }

    /** Taps OK in the dialog on screen (a tap by text would also match "WOK" on the home screen). */
    private fun confirmDialog(user: AppUser) {
        // Collects dialog fragments at any depth, since a dialog may be hosted by a child fragment
        // manager rather than the activity's own.
        fun dialogs(f: Fragment): List<DialogFragment> = listOfNotNull(f as? DialogFragment) + f.childFragmentManager.fragments.flatMap(::dialogs)
        fun ok(v: View): View? = if (v is TextView && v.text == "OK") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { ok(g.getChildAt(it)) } }
        user.activity.supportFragmentManager.fragments.flatMap(::dialogs)
            .firstNotNullOf { it.dialog?.window?.decorView?.let(::ok) }.performClick()
    }

    /**
     * Searches only the rows the RecyclerView has attached at the moment; first throws if none of
     * them shows that title.
     */
    private fun row(user: AppUser, title: String): View {
        val list = user.activity.findViewById<RecyclerView>(R.id.cartProductsList)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.productTitle)?.text == title }
    }
}
