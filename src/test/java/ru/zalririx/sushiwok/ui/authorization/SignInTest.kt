package ru.zalririx.sushiwok.ui.authorization

import org.junit.Assert.assertEquals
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

/** Sign-in by phone and SMS code: the code the backend issued signs in and the token is kept. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun theIssuedSmsCodeSignsIn() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        val code = user.askSmsCode()

        user.confirmSmsCode(code)
        val token = AppModule.appDic.appInfo.authToken
        assertEquals(TEST_PHONE, StandInBackend.backend.tokens[token]?.phone)
        val after = user.settle()
        assertTrue(after.toString(), after.none { it.contains(user.activity.getString(R.string.auth_confirm_code), true) })
    }
}
