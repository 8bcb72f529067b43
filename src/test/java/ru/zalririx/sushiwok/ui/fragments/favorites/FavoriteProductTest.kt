package ru.zalririx.sushiwok.ui.fragments.favorites

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.stubs.backend.User
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.StandInBackend
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfilePage

/** A signed-in user stars a product on its card: the backend keeps it, the favourites list shows it. */
@RunWith(RobolectricTestRunner::class)
class FavoriteProductTest {

    @Test
    fun aStarredProductReachesTheBackendAndTheFavouritesList() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        // Signed in as the sign-in screens leave it: the backend's token for the user, stored by the app.
        val customer = User(7, "79990000007", "2026-01-01 00:00:00")
        StandInBackend.backend.users += customer
        StandInBackend.backend.tokens["favorites-test-token"] = customer
        AppModule.appDic.appInfo.authToken = "favorites-test-token"

        user.tap("Rolls")
        user.waitFor("Philadelphia")
        user.tap("Philadelphia")
        user.waitFor("Put in cart")
        assertTrue(user.activity.findViewById<android.view.View>(R.id.star_button).performClick())
        user.settle()
        assertEquals(setOf(101L), customer.favorites)

        // The favourites page of the profile, as the drawer's account item and its tab lead to it.
        user.activity.showProfileFragment(ProfilePage.FAVORITE_PRODUCT_LIST)
        user.settle()
        val favorites = user.waitFor("Philadelphia")
        assertTrue(favorites.toString(), "Philadelphia" in favorites && "California" !in favorites)
    }
}
