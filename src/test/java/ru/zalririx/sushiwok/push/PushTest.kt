/*
 * Drives the push service by hand. onNewToken must register the token for this device with
 * StandInBackend, and onMessageReceived must post a notification on the app's channel and report
 * the push as delivered. Pressing the notification hands its intent to the running MainActivity,
 * which must open the linked product card and report the push as opened. settle(until) runs the
 * app until the backend's maps show each change.
 */
package ru.zalririx.sushiwok.push

import android.Manifest
import android.app.Instrumentation
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.StandInBackend
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.ui.fragments.productcard.ProductFragment
import ru.zalririx.stubs.backend.str

/** A new push token reaches the backend; a push shows a notification that opens its product. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun aTokenIsSentAndAPushIsShownAndItsPressOpensTheLink() {
        val app = RuntimeEnvironment.getApplication()
        // A user who allows notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        val backend = StandInBackend.backend
        // The backend keys registered tokens by this device UUID.
        val device = AppModule.appDic.appInfo.deviceUUID!!

        // Built by Robolectric, so its callbacks are called directly here rather than by the
        // messaging service.
        val service = Robolectric.buildService(SushiWokRuPushService::class.java).create().get()
        service.onNewToken("token-42")
        user.settle(until = { backend.devices[device]?.str("push_token") == "token-42" })
        assertEquals("token-42", backend.devices[device]?.str("push_token"))

        // A data-only message. "id" keys the backend's pushes map, and "link" names the product to
        // open.
        service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(
            "id" to "push-7", "title" to "Rolls at half price", "body" to "Today only", "link" to "sushiwok://product/cheesecake",
        )).build())
        user.settle(until = { backend.pushes["push-7"] != null })
        assertEquals("delivered", backend.pushes["push-7"])

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Exactly one notification is expected.
        val notification = manager.allNotifications.single()
        assertEquals("sushiwok_channel_id_01", notification.channelId)
        assertTrue(manager.notificationChannels.any { it.id == notification.channelId })
        assertEquals("Rolls at half price", shadowOf(notification).contentTitle)

        // The press: MainActivity (singleTask) gets the notification's intent.
        val pressed = shadowOf(notification.contentIntent).savedIntent
        // Robolectric starts nothing on its own, so the pending intent's saved intent is delivered
        // by hand.
        Instrumentation().callActivityOnNewIntent(user.activity, pressed)
        // The product is not on screen before the intent, so finding it next shows that the link
        // opened it.
        assertFalse("Cheesecake" in user.texts())
        user.waitFor("Cheesecake")
        // The product's card.
        assertTrue(user.activity.supportFragmentManager.fragments.any { it is ProductFragment })
        // The "opened" report comes after the card is shown, so it is awaited separately.
        user.settle(until = { backend.pushes["push-7"] == "opened" })
        assertEquals("opened", backend.pushes["push-7"])
    }
}
