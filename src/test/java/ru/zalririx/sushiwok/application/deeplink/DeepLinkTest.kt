/*
 * Starts the app in a city with a view intent carrying a product link, then checks that the
 * product's title reaches the screen and that a ProductFragment is among the activity's fragments.
 */
package ru.zalririx.sushiwok.application.deeplink

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.ui.fragments.productcard.ProductFragment

/** A link that starts the app waits for the chosen city's menu, then opens its screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Test
    fun aProductLinkOpensTheProductCardOnceTheMenuHasLoaded() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sushiwok://product/california"))
        val user = AppUser.startInCity(intent = link)
        val card = user.waitFor("California")
        assertTrue(card.toString(), "California" in card)
        // The text check alone doesn't tell which screen shows the title; the fragment check ties
        // it to the product card itself.
        assertTrue(user.activity.supportFragmentManager.fragments.any { it is ProductFragment })
    }
}
