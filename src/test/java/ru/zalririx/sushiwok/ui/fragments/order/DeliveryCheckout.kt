package ru.zalririx.sushiwok.ui.fragments.order

import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.core.view.GravityCompat
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.RuntimeEnvironment
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.db.DataSourceImpl
import ru.zalririx.sushiwok.model.Product

/** Puts one of each product [ids] into the cart's database. */
fun AppUser.putInCart(vararg ids: Long) {
    val data = DataSourceImpl.instance(RuntimeEnvironment.getApplication())
    val products = AtomicReference<List<Product>>()
    data.getProductsInIdList(ids.toList()) { products.set(it) }
    settle { products.get() != null }
    products.get().forEach { data.setToCart(it, 1, null) }
    settle()
}

/** Taps the cart drawer's button [label] (Delivery or Pickup); the app acts on it once the drawer has closed. */
fun AppUser.tapCartButton(label: String) {
    activity.getDrawer()?.openDrawer(GravityCompat.END, false)
    settle()
    check(tap(label)) { "no $label button in ${texts()}" }
    settle(500)
    // The drawer's close, which a device animates, ends here at once; the app acts on it.
    activity.getDrawer()?.closeDrawer(GravityCompat.END, false)
}

/** The cart drawer's Delivery button; the checkout opens once the drawer has closed. */
fun AppUser.openDeliveryCheckout(): List<String> {
    tapCartButton("Delivery")
    return waitFor("Delivery checkout")
}

/** The checkout's form. */
val AppUser.checkoutForm: View
    get() = activity.supportFragmentManager.findFragmentByTag(OrderFragment.FRAGMENT_TAG)!!.requireView()

/** The checkout's address button opens the search; [query] is searched and the app's [suggestion] tapped. */
fun AppUser.chooseAddress(query: String, suggestion: String): List<String> {
    checkoutForm.findViewById<View>(R.id.select_address_btn).performClick()
    settle()
    activity.findViewById<SearchView>(R.id.address_search_view).setQuery(query, true)
    waitFor(suggestion)
    check(tap(suggestion)) { "no suggestion $suggestion in ${texts()}" }
    return settle()
}

/** Taps the button [label] of the dialog on screen (a tap by text could hit the same word elsewhere). */
fun AppUser.tapInDialog(label: String) {
    fun dialogs(f: Fragment): List<DialogFragment> = listOfNotNull(f as? DialogFragment) + f.childFragmentManager.fragments.flatMap(::dialogs)
    fun button(v: View): View? = if (v is TextView && v.text.toString().equals(label, ignoreCase = true)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }
    activity.supportFragmentManager.fragments.flatMap(::dialogs)
        .firstNotNullOf { it.dialog?.window?.decorView?.let(::button) }.performClick()
    settle()
}
