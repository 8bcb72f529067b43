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

/** Sign-in by phone and SMS code: a wrong code is refused, the issued one signs in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun theIssuedSmsCodeSignsInAndAWrongOneIsRefused() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        val code = user.askSmsCode()

        user.confirmSmsCode(if (code == 999999) 100000 else code + 1)
        val refused = user.waitFor(user.activity.getString(R.string.wrong_sms))
        assertTrue(refused.toString(), refused.contains(user.activity.getString(R.string.wrong_sms)))
        assertNull(AppModule.appDic.appInfo.authToken)

        user.confirmSmsCode(code)
        val token = AppModule.appDic.appInfo.authToken
        assertEquals(TEST_PHONE, StandInBackend.backend.tokens[token]?.phone)
        val profile = user.settle()
        assertTrue(profile.toString(), profile.none { it.contains(user.activity.getString(R.string.auth_confirm_code), true) })
    }
}
