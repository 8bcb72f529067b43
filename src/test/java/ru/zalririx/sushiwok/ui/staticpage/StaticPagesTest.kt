/*
 * Walks the app through a Robolectric test as a user would: it starts in a city, waits for
 * "Desserts" to show, opens the terms item of the navigation menu, checks that both document
 * titles are listed, then taps one and waits for its text.
 */
package ru.zalririx.sushiwok.ui.staticpage

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.openMenuItem

/** The documents of the menu: the pages synced at launch, one opened in its dialog. */
@RunWith(RobolectricTestRunner::class)
class StaticPagesTest {

    @Test
    fun aDocumentOfTheListOpensWithItsText() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.openMenuItem(user.activity.getString(R.string.nav_drawer_terms_and_conditions))
        val list = user.waitFor("Offer rules")
        // The list is passed as the assertion message, so a failure shows what was on screen.
        assertTrue(list.toString(), list.containsAll(listOf("Delivery terms", "Offer rules")))

        assertTrue(user.tap("Delivery terms"))
        val page = user.waitFor("free from 1200")
        // The check passes if any shown text contains the sentence, so the text around it does not
        // matter.
        assertTrue(page.toString(), page.any { it.contains("Delivery from 600 ₽, free from 1200 ₽.") })
    }
}
