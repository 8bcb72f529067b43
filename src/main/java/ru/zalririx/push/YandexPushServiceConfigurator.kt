/*
 * Starts AppMetrica push with a Firebase-backed controller when configure is called, using the
 * Application passed in.
 */
package ru.zalririx.push

import android.app.Application

import com.yandex.appmetrica.push.firebase.FirebasePushServiceControllerProvider
import com.yandex.metrica.push.YandexMetricaPush

class YandexPushServiceConfigurator(private val application: Application) : PushServiceConfigurator {

    override fun configure() {
        YandexMetricaPush.init(application, FirebasePushServiceControllerProvider(application))
    }
}
