/*
 * Extends FirebasePushService so AppMetrica push messages go to MetricaMessagingService instead of
 * the delegate; every new token goes to both.
 */
package ru.zalririx.push

import com.google.firebase.messaging.RemoteMessage
import com.yandex.metrica.push.firebase.MetricaMessagingService

open class YandexPushService(delegate: PushServiceDelegate) : FirebasePushService(delegate) {


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        MetricaMessagingService().processToken(this, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages related to the SDK skip super, so the delegate never receives them.
        if(MetricaMessagingService.isNotificationRelatedToSDK(remoteMessage)){
            MetricaMessagingService().processPush(this, remoteMessage)
        } else super.onMessageReceived(remoteMessage)
    }

}
