/*
 * Drives the app as a user: it waits for the home screen, signs in, presses back, and opens the
 * chat from the menu drawer until its no-operator notice shows. It then types and sends a message
 * and checks it in three places: the chat view's session, the session's account name, and the
 * screen's texts.
 */
package ru.zalririx.sushiwok.ui.fragments.chat

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.webim.chatview.ui.ChatView
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.enterText
import ru.zalririx.sushiwok.openMenuItem
import ru.zalririx.sushiwok.signIn

/** The menu's support chat of a city with a chat, for a signed-in user: a sent message reaches the chat service. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    @Test
    fun aSignedInUsersMessageReachesTheChat() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.signIn()
        user.activity.onBackPressedDispatcher.onBackPressed()
        user.settle()
        user.openMenuItem(user.activity.getString(R.string.nav_drawer_chat))
        assertTrue(user.texts().toString(), user.waitFor("No operator is connected").contains("No operator is connected"))

        user.enterText("Where is my order?")
        assertTrue(user.tap("Send"))
        user.settle()
        // The session is read only after settle; it is nullable, so if there is no session both
        // assertions fail on null instead of throwing.
        val session = user.activity.findViewById<ChatView>(R.id.chatView).session
        assertEquals(listOf("Where is my order?"), session?.sentMessages)
        assertEquals("sushiwok", session?.accountName)
        assertTrue(user.texts().contains("Where is my order?"))
    }
}
