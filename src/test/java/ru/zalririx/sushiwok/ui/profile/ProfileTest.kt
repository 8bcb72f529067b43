package ru.zalririx.sushiwok.ui.profile

import android.view.View
import android.widget.EditText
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

/**
 * The profile after sign-in: the info tab saves an edit and a subscription on the backend, the
 * other tabs show the card's gifts, the promo codes and the messages (one is marked viewed), and
 * logout then account deletion end the session.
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
        assertTrue(user.waitFor("Your discount: 5%").toString(), user.texts().contains("Your discount: 5%"))

        user.activity.findViewById<EditText>(R.id.name_edit_text).setText("Ivan")
        user.settle()
        assertEquals("Ivan", account.name)
        val sms = account.smsSubscription
        user.activity.findViewById<View>(R.id.smsSubscription).performClick()
        user.settle()
        assertEquals(!sms, account.smsSubscription)

        assertTrue(user.tap(user.activity.getString(R.string.profile_gifts_page_title)))
        assertTrue(user.waitFor("Miso soup").toString(), user.texts().any { it.contains("Miso soup") })
        assertTrue(user.tap(user.activity.getString(R.string.profile_promos_page_title)))
        assertTrue(user.waitFor("VIP").toString(), user.texts().any { it.contains("VIP") })
        assertTrue(user.tap(user.activity.getString(R.string.profile_notifications_page_title)))
        user.waitFor("Добро пожаловать")
        assertTrue(user.tap("Добро пожаловать"))
        user.settle()
        assertEquals(setOf(1L), account.viewed)

        assertTrue(user.tap(user.activity.getString(R.string.profile_info_page_title)))
        user.settle()
        user.activity.findViewById<View>(R.id.logout).performClick()
        user.settle()
        assertNull(AppModule.appDic.appInfo.authToken)
        assertTrue(backend.tokens.isEmpty() || backend.tokens.values.all { it === account })

        user.signIn()
        user.activity.findViewById<View>(R.id.delete_account).performClick()
        user.settle()
        assertNull(AppModule.appDic.appInfo.authToken)
        assertFalse(backend.users.any { it.phone == TEST_PHONE })
    }
}
