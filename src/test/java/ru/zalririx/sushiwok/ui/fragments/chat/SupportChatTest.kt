package ru.zalririx.sushiwok.ui.fragments.chat

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.openMenuItem
import ru.zalririx.sushiwok.signIn

/** The support chat of the menu, offered to a signed-in user of a city with a chat. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    @Test
    fun theChatOpensForASignedInUser() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.signIn()
        user.activity.onBackPressedDispatcher.onBackPressed()
        user.settle()
        user.openMenuItem(user.activity.getString(R.string.nav_drawer_chat))
        val chat = user.waitFor("No operator is connected")
        assertTrue(chat.toString(), chat.contains("No operator is connected"))
    }
}
