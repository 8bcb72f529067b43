// Stand-in for AppMetrica Push (com.yandex.android:mobmetricapushlib and its Firebase provider, not served by any
// registry). Written from the app's callers in src/main/java/ru/zalririx/push.
package com.yandex.metrica.push.firebase

import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.yandex.metrica.push.YandexMetricaPush

/**
 * The push SDK's messaging service. A push is the SDK's when its data carries [SDK_PAYLOAD_KEY]; the
 * stand-in shows nothing itself and hands such a push (its data, without that key) on to the app's
 * own FirebaseMessagingService, as Firebase would hand it any other message.
 */
open class MetricaMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) = processToken(this, token)

    override fun onMessageReceived(message: RemoteMessage) = processPush(this, message)

    fun processToken(context: Context, token: String) {
        YandexMetricaPush.token = token
    }

    fun processPush(context: Context, message: RemoteMessage) {
        val handler = context as? FirebaseMessagingService ?: return
        if (handler is MetricaMessagingService) return
        val data = message.data.filterKeys { it != SDK_PAYLOAD_KEY }
        handler.onMessageReceived(RemoteMessage.Builder(message.to ?: "app").setData(data).build())
    }

    companion object {
        const val SDK_PAYLOAD_KEY = "appmetrica_push"

        @JvmStatic
        fun isNotificationRelatedToSDK(message: RemoteMessage): Boolean = message.data.containsKey(SDK_PAYLOAD_KEY)
    }
}
