// Stand-in for AppMetrica Push (com.yandex.android:mobmetricapushlib and its Firebase provider, not served by any
// registry). Written from the app's callers in src/main/java/ru/zalririx/push.
package com.yandex.appmetrica.push.firebase

import android.content.Context
import com.yandex.metrica.push.PushServiceControllerProvider

/** Tells the push SDK to use Firebase Cloud Messaging. */
class FirebasePushServiceControllerProvider(val context: Context) : PushServiceControllerProvider
