// Stand-in for AppMetrica Push (com.yandex.android:mobmetricapushlib and its Firebase provider, not served by any
// registry). Written from the app's callers in src/main/java/ru/zalririx/push.
package com.yandex.metrica.push

import android.content.Context

/** Something that hands the push SDK its transport (Firebase here). */
interface PushServiceControllerProvider

/** Holds the push set-up and the latest push token the SDK was given. */
object YandexMetricaPush {
    var provider: PushServiceControllerProvider? = null
        private set
    var token: String? = null
        internal set

    @JvmStatic
    fun init(context: Context, provider: PushServiceControllerProvider) {
        this.provider = provider
    }
}
