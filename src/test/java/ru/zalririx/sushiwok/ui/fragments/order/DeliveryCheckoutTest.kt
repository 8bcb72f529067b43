package ru.zalririx.sushiwok.ui.fragments.order

import android.view.View
import android.widget.SearchView
import androidx.core.view.GravityCompat
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.db.DataSourceImpl
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.signIn

/** A signed-in customer with a filled cart starts a delivery checkout and goes on to the address search. */
@RunWith(RobolectricTestRunner::class)
class DeliveryCheckoutTest {

    @Test
    fun theCartsDeliveryButtonOpensTheCheckoutAndItsAddressSearch() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.signIn()
        val data = DataSourceImpl.instance(RuntimeEnvironment.getApplication())
        val products = AtomicReference<List<Product>>()
        data.getProductsInIdList(listOf(101L, 102L)) { products.set(it) }
        user.settle { products.get() != null }
        products.get().forEach { data.setToCart(it, 1, null) }
        user.settle()

        user.activity.getDrawer()?.openDrawer(GravityCompat.END, false)
        assertTrue(user.settle().toString(), user.tap("Delivery"))
        user.settle(500)
        // The drawer's close, which a device animates, ends here at once; the checkout opens on it.
        user.activity.getDrawer()?.closeDrawer(GravityCompat.END, false)
        val checkout = user.waitFor("Delivery checkout")
        assertTrue(checkout.toString(), checkout.containsAll(listOf("Enter address", "+7 999 123-45-67", "Place order")))

        assertTrue(user.tap("Enter address"))
        user.settle()
        val search = user.activity.findViewById<SearchView>(R.id.address_search_view)
        assertEquals(View.VISIBLE, search.visibility)
    }
}
