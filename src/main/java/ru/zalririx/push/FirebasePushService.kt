/*
 * Forwards Firebase token updates and incoming messages to a PushServiceDelegate, passing the
 * service itself as the Context.
 */
package ru.zalririx.push

import android.content.Context

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

open class FirebasePushService(private val delegate: PushServiceDelegate): FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        delegate.onNewToken(token, this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Title and body prefer the notification payload, then the data keys "title" and "body",
        // then an empty string; a data-only message with body "Hi" and no title gives title "" and
        // body "Hi".
        delegate.onMessageReceived(
            RemoteNotification(
                title = remoteMessage.notification?.title ?: remoteMessage.data[NOTIFICATION_TITLE_KEY] ?: "",
                body = remoteMessage.notification?.body ?: remoteMessage.data[NOTIFICATION_MESSAGE_KEY] ?: "",
                data = remoteMessage.data
            ),
            this
        )
    }

    companion object {
        private const val NOTIFICATION_MESSAGE_KEY = "body"
        private const val NOTIFICATION_TITLE_KEY = "title"
    }
}
