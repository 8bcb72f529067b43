/*
 * Firebase-backed crash handler that attaches the provider's custom keys to Crashlytics before the
 * default handler runs.
 */
package ru.zalririx.crashlytics

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import ru.zalririx.crashlytics.utils.setCustomKeys

class FirebaseCrashlyticsHandler(
    defaultHandler: Thread.UncaughtExceptionHandler?,
    customKeysProvider: CrashlyticsCustomKeysProvider
) : CrashlyticsExceptionHandler(defaultHandler, customKeysProvider) {
    override fun provideAdditionalInfo() {
        // Keys are requested from the provider at crash time, not at construction.
        Firebase.crashlytics.setCustomKeys(customKeysProvider.provideCustomKeys())
    }
}
