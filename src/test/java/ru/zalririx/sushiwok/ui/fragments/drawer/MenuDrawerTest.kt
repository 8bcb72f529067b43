package ru.zalririx.sushiwok.ui.fragments.drawer

import android.Manifest
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R

/** The menu drawer: each item reaches its screen; call and Telegram start their intents. */
@RunWith(RobolectricTestRunner::class)
// The drawer is drawn to slide, and the documents list it opens is drawn with Compose vectors.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuDrawerTest {

    @Test
    fun theMenuItemsReachTheirScreensAndCallAndTelegramStartTheirIntents() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        val screens = listOf(
            "Offers" to "OfferListFragment",
            "Terms and conditions" to "StaticPageListFragment",
            "Stores" to "StoreListFragment",
            "Delivery" to "AddressSearchFragment",
            "My account" to "AuthorizationFlowFragment",
            "Saint Petersburg" to "CountryListFlowFragment",
        )
        for ((item, screen) in screens) {
            open(user)
            // The delivery row shows the city's delivery hours: round the clock here, once the city's info has come.
            val label = if (item == "Delivery" && user.activity.provideCurrentCity()?.roundTheClockDelivery == true) "Around the clock" else item
            assertTrue(label, user.tap(label))
            user.drawFrames()
            assertEquals(item, screen, top(user))
            if (item == "Offers") assertTrue(user.texts().toString(), "A gift roll from 1500 ₽" in user.texts())
            user.activity.showHome()
            user.drawFrames()
            assertEquals(item, "CategoriesFragment", top(user))
        }

        // A call permission request that the system interrupts (an empty result) ends, so the next call is asked.
        open(user)
        assertTrue(user.tap("Call phone"))
        user.interruptPermissionRequest()
        user.settle()
        val app = shadowOf(user.activity.application)
        app.grantPermissions(Manifest.permission.CALL_PHONE)
        open(user)
        assertTrue(user.tap("Call phone"))
        user.settle()
        val call = app.nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call?.action)
        assertEquals("tel:+78120000000", call.dataString)

        open(user)
        assertTrue(user.tap("Telegram"))
        user.settle()
        val telegram = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, telegram?.action)
        assertEquals("https://t.me/shop_example_spb", telegram.dataString)
    }

    private fun open(user: AppUser) {
        user.activity.findViewById<View>(R.id.toolbarHome).performClick()
        user.drawFrames()
    }

    private fun top(user: AppUser): String? =
        user.activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)?.javaClass?.simpleName
}
