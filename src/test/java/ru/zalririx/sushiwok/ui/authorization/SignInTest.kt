package ru.zalririx.sushiwok.ui.authorization

import org.junit.Assert.assertEquals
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
import ru.zalririx.sushiwok.askSmsCode
import ru.zalririx.sushiwok.confirmSmsCode
import ru.zalririx.sushiwok.enterText

/** Sign-in by phone and SMS code: a wrong code is refused, the issued one signs in and the token is kept. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun theIssuedSmsCodeSignsInAndAWrongOneIsRefused() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        val code = user.askSmsCode()

        // The refusal is a short snackbar: looked for at once, not after the screen has settled.
        user.enterText((if (code == 999999) 100000 else code + 1).toString())
        assertTrue(user.tap(user.activity.getString(R.string.auth_confirm_code)))
        val wrong = user.activity.getString(R.string.wrong_sms)
        assertTrue(user.texts().toString(), user.waitFor(wrong).contains(wrong))
        assertNull(AppModule.appDic.appInfo.authToken)

        user.confirmSmsCode(code)
        val token = AppModule.appDic.appInfo.authToken
        assertEquals(TEST_PHONE, StandInBackend.backend.tokens[token]?.phone)
        val after = user.settle()
        assertTrue(after.toString(), after.none { it.contains(user.activity.getString(R.string.auth_confirm_code), true) })
    }
}
