package ru.zalririx.sushiwok.ui.profile

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.StandInBackend
import ru.zalririx.sushiwok.TEST_PHONE
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.signIn
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfilePage

/**
 * The profile after sign-in: the info page saves a name edit and a subscription on the backend, the
 * other pages show the card's discount and gifts, the promo codes and the messages (one is marked
 * viewed through its link button: on the backend and in the unread badge), and logout then account
 * deletion end the session.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Test
    fun theProfileShowsAndSavesTheUsersDataAndEndsTheSession() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.signIn()
        val backend = StandInBackend.backend
        val account = backend.users.single { it.phone == TEST_PHONE }
        assertTrue(user.texts().toString(), user.waitFor("Your discount: 5%").contains("Your discount: 5%"))

        user.activity.findViewById<EditText>(R.id.name_edit_text).apply { requestFocus(); setText("Ivan") }
        user.settle()
        assertEquals("Ivan", account.name)
        val sms = account.smsSubscription
        user.activity.findViewById<View>(R.id.smsSubscription).performClick()
        user.settle()
        assertEquals(!sms, account.smsSubscription)

        // Each page as the toolbar bell and the deep links open it (the tabs' slide does not settle on this host).
        user.activity.showProfileFragment(ProfilePage.PERSONAL_GIFT_LIST)
        assertTrue(user.texts().toString(), user.waitFor("Miso soup").any { it.contains("Miso soup") })
        user.activity.showProfileFragment(ProfilePage.PERSONAL_PROMO_LIST)
        assertTrue(user.texts().toString(), user.waitFor("VIP").any { it.contains("VIP") })
        assertEquals("2", user.activity.findViewById<TextView>(R.id.notificationsCount).text.toString())
        user.activity.findViewById<View>(R.id.notifications).performClick()
        assertTrue(user.texts().toString(), user.waitFor("Добро пожаловать").contains("Добро пожаловать"))
        // The page is as wide as the screen: once its picture has come, the first message fills the list and
        // the second is below; it is brought to the list's top.
        val messages = user.activity.findViewById<RecyclerView>(R.id.notificationsRecyclerView)
        val firstPicture = messages.getChildAt(0).findViewById<ImageView>(R.id.imageView)
        user.settle { firstPicture.drawable != null }
        (messages.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 0)
        assertTrue(user.texts().toString(), user.waitFor("Подарок к заказу").contains("Подарок к заказу"))
        messages.scrollToPosition(0)
        user.waitFor("Добро пожаловать")
        val message = ArrayList<View>().also { user.activity.window.decorView.findViewsWithText(it, "Добро пожаловать", View.FIND_VIEWS_WITH_TEXT) }
        generateSequence(message.first { it.isShown }) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.linkButton) }.performClick()
        user.settle(quietMs = 10_000) { account.viewed.isNotEmpty() }
        assertEquals(setOf(1L), account.viewed)
        user.settle()
        assertEquals("1", user.activity.findViewById<TextView>(R.id.notificationsCount).text.toString())

        user.activity.showProfileFragment(ProfilePage.PROFILE_INFO)
        user.settle()
        user.activity.findViewById<View>(R.id.logout).performClick()
        user.settle()
        assertNull(AppModule.appDic.appInfo.authToken)

        user.signIn()
        user.waitFor("Your discount: 5%")
        user.activity.findViewById<View>(R.id.delete_account).performClick()
        user.settle()
        assertNull(AppModule.appDic.appInfo.authToken)
        assertFalse(backend.users.any { it.phone == TEST_PHONE })
    }
}
