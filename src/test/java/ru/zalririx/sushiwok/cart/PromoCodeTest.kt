/*
 * Fills the cart with two products through the data layer and opens the drawer until the backend's
 * 880 total shows, then types codes into the promo field and presses its check button. A good code
 * must bring the discounted total with its message, a wrong one the invalid-code error string.
 */
package ru.zalririx.sushiwok.cart

import android.view.View
import android.widget.EditText
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.util.AppUtils

/** Promo codes typed in the cart: a good one lowers the backend's total, a wrong one is refused. */
@RunWith(RobolectricTestRunner::class)
class PromoCodeTest {

    @Test
    fun aGoodPromoCodeLowersTheTotalAndAWrongOneIsRefused() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        val data = AppModule.appDic.dataLayer
        val products = AtomicReference<List<Product>>()
        data.getProductsInIdList(listOf(101L, 102L)) { products.set(it) }
        user.settle { products.get() != null }
        products.get().forEach { data.setToCart(it, 1, null) }
        user.settle()
        user.activity.findViewById<View>(R.id.shoppingCart).performClick()
        user.drawFrames()
        val price = { v: Float -> AppUtils.formatPrice(v, user.activity) }
        user.waitFor(price(880f))

        enter(user, "SALE10")
        // 10 % off 880, as the backend's calculation gives it, with the code's name under the message.
        var texts = user.waitFor(price(792f))
        assertTrue(texts.toString(), price(792f) in texts && texts.any { "Скидка 10%" in it })
        // Dismisses what the accepted code put on screen with its confirm button before the second
        // code is entered.
        user.tap(user.activity.getString(R.string.dialog_confirm))

        enter(user, "WRONG")
        texts = user.waitFor(user.activity.getString(R.string.sc_error_order_promo_code_invalid))
        assertTrue(texts.toString(), user.activity.getString(R.string.sc_error_order_promo_code_invalid) in texts)
    }

    /**
     * Sets the field's text at once rather than key by key, then clicks the check button; the
     * answer comes back asynchronously, so callers wait for the text they expect.
     */
    private fun enter(user: AppUser, code: String) {
        user.activity.findViewById<EditText>(R.id.promoCode).setText(code)
        user.activity.findViewById<View>(R.id.promoCodeCheck).performClick()
    }
}
