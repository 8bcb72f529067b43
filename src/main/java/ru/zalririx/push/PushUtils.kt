/*
 * Helpers for Android notification checks and channel setup. isPushServiceEnabled reports whether
 * pushes on a given channel can be shown, and createNotificationChannelIfNeeded creates a channel
 * at default importance only when none with that id exists.
 */
package ru.zalririx.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat

object PushUtils {

    fun isPushServiceEnabled(
        context: Context,
        channelId: String
    ): Boolean {
        // False when notifications are off app-wide or, on API 26+, the channel does not exist or
        // its importance is none.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
        // Before API 26 there are no channels, so the app-wide check alone decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = notificationManager.getNotificationChannel(channelId)
        return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannelIfNeeded(
        notificationManager: NotificationManager,
        remotePushChannelInfo: RemotePushChannelInfo,
        handler: NotificationChannel.() -> Unit
    ) {
        // An existing channel returns early, so the handler and the info's name and description
        // are not applied to it again.
        if (notificationManager.getNotificationChannel(remotePushChannelInfo.id) != null) {
            return
        }

        NotificationChannel(
            remotePushChannelInfo.id,
            remotePushChannelInfo.name,
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply {
            description = remotePushChannelInfo.description
            // handler runs after description is set, so it may override it, and before
            // createNotificationChannel registers the channel.
            handler(this)
        }.also { notificationManager.createNotificationChannel(it) }
    }
}
