/*
 * Turns incoming push messages into notifications that open MainActivity, and reports tokens and
 * displayed pushes to the backend. A new token is sent together with the device UUID from the DI
 * container. For a received message, the title, body and the "id" and "link" data fields are
 * extracted and shown on a single app channel. The push id is reported as processed only after the
 * notification is posted. When there is a link, it becomes the activity intent's data, along with
 * the push id.
 */
package ru.zalririx.sushiwok.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri

import androidx.core.app.NotificationCompat

import ru.zalririx.push.PushServiceDelegate
import ru.zalririx.push.PushUtils
import ru.zalririx.push.RemoteNotification
import ru.zalririx.push.RemotePushChannelInfo
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.RESTClientImpl
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.di.DIContainerInterface
import ru.zalririx.sushiwok.extensions.getColorFromAttr
import ru.zalririx.sushiwok.ui.activities.MainActivity
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.NotificationID

class PushServiceDelegateImpl : PushServiceDelegate {

    /**
     * Resolved lazily from the app module's container the first time a token is sent.
     */
    private val dic: DIContainerInterface by lazy { AppModule.appDic }

    companion object {
        /**
         * Public extra keys under which the push id and a notification id are put on the activity
         * intent.
         */
        const val PUSH_UUID = "push_uuid"
        const val PUSH_INTENT_ID_KEY = "push_intent_id_key"

        private const val NOTIFICATION_ID_KEY = "id"
        private const val NOTIFICATION_DEEPLINK_KEY = "link"
        private const val NOTIFICATION_CHANNEL_ID = "sushiwok_channel_id_01"
        private const val NOTIFICATION_CHANNEL_NAME = "sushiwokNotificationChannel"
        private const val NOTIFICATION_CHANNEL_DESCRIPTION = "channel for sushiwok notifications"
    }
    override fun onNewToken(token: String, context: Context) {
        Logger.debug(message = "newToken: $token")
        sendRegistrationTokenToServer(token)
    }

    override fun onMessageReceived(remoteNotification: RemoteNotification, context: Context) {
        val title = remoteNotification.title
        val body = remoteNotification.body

        val pushId = remoteNotification.data[NOTIFICATION_ID_KEY]
        val link = remoteNotification.data[NOTIFICATION_DEEPLINK_KEY]

        // The push is reported to the server only when the notification was actually posted; if
        // the channel is disabled, both steps are skipped.
        val isShown = sendCustomNotification(context, title, body, link, pushId)
        if (isShown) {
            registerPushNotification(pushId)
        }
    }

    private fun sendCustomNotification(
        context: Context,
        title: String?,
        msg: String?,
        extraPayload: String?,
        pushId: String?
    ): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channelInfo = RemotePushChannelInfo(
            channelId = NOTIFICATION_CHANNEL_ID,
            channelName = NOTIFICATION_CHANNEL_NAME,
            channelDescription = NOTIFICATION_CHANNEL_DESCRIPTION
        )

        // Channel settings passed along: red notification light on, vibration off.
        PushUtils.createNotificationChannelIfNeeded(notificationManager, channelInfo) {
            enableLights(true)
            lightColor = Color.RED
            enableVibration(false)
        }

        // Returns before anything is built when notifications on this channel are disabled.
        val isEnabled = PushUtils.isPushServiceEnabled(context, NOTIFICATION_CHANNEL_ID)
        if (!isEnabled) {
            return false
        }

        val activityIntent = Intent(context, MainActivity::class.java)
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activityIntent.action = Intent.ACTION_VIEW

        // Without a link, the intent carries neither data nor the push id extras, so the activity
        // opens without a target.
        if (extraPayload != null) {
            activityIntent.data = Uri.parse(extraPayload)
            activityIntent.putExtra(PUSH_UUID, pushId)
            activityIntent.putExtra(PUSH_INTENT_ID_KEY, NotificationID.onlyGet())
        }

        // The current time truncated to Int serves as the request code, so consecutive
        // notifications usually get separate PendingIntents instead of sharing one. FLAG_ONE_SHOT
        // makes each one usable only once.
        val contentIntent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), activityIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val mBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .setDefaults(-1) // -1 is DEFAULT_ALL
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.ic_push_logo)
            .setColor(context.getColorFromAttr(R.attr.pushColor))
            .setContentTitle(title)
            .setContentText(msg)

        val notification = mBuilder.build()
        notificationManager.notify(NotificationID.get(), notification)
        return true
    }

    private fun sendRegistrationTokenToServer(token: String) {
        val api = RESTClientImpl()
        // Without a device UUID, the token is dropped and nothing is sent.
        val deviceId = dic.appInfo.deviceUUID ?: return
        api.identifyDevice(deviceId, token)
    }

    private fun registerPushNotification(pushId: String?) {
        // Pushes without an "id" data field are not reported.
        pushId ?: return
        RESTClientImpl().processPushNotification(pushId)
    }
}
