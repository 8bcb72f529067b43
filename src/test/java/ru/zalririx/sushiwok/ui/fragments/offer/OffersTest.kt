/*
 * Opens the offers list from the drawer and waits until both offers are shown. It taps the
 * gift-roll offer and checks its details screen: part of the offer's description, and the gift and
 * dessert products listed under it.
 */
package ru.zalririx.sushiwok.ui.fragments.offer

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.openMenuItem

/** The offers of the menu: the list of the backend's offers, and one offer's details with its products. */
@RunWith(RobolectricTestRunner::class)
class OffersTest {

    @Test
    fun anOfferOfTheListOpensWithItsDescriptionAndProducts() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.openMenuItem(user.activity.getString(R.string.nav_drawer_offers))
        val list = user.waitFor("Secret roll with a promo code")
        assertTrue(list.toString(), list.containsAll(listOf("A gift roll from 1500 ₽", "Secret roll with a promo code")))

        assertTrue(user.tap("A gift roll from 1500 ₽"))
        val details = user.waitFor("Cheesecake")
        // any with contains is used because the description comes as one longer text that only
        // includes this phrase.
        assertTrue(details.toString(), details.any { it.contains("выберите подарок") })
        assertTrue(details.toString(), details.containsAll(listOf("Cucumber roll (gift)", "Cheesecake")))
    }
}
