/*
 * Push service built around a new PushServiceDelegateImpl; token callbacks go to the superclass.
 */
package ru.zalririx.sushiwok.push

import ru.zalririx.push.YandexPushService

class SushiWokRuPushService: YandexPushService(PushServiceDelegateImpl()) {
    override fun onNewToken(token: String) {
        super<YandexPushService>.onNewToken(token)
    }
}
