package ru.zalririx.sushiwok.ui.fragments.productpager

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.ui.fragments.textsDownTheProductList

/** A category tapped on the home screen opens the list of the backend's products in it. */
@RunWith(RobolectricTestRunner::class)
class CategoryProductsTest {

    @Test
    fun aCategoryTileOpensTheListOfItsProducts() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        assertTrue(user.tap("Rolls"))
        user.waitFor("Philadelphia")
        val list = user.textsDownTheProductList()
        assertTrue(list.toString(), list.containsAll(listOf("Philadelphia", "California", "Pickup-only set")))
    }
}
