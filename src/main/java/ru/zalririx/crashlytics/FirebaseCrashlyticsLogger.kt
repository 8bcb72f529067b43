package ru.zalririx.crashlytics

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import ru.zalririx.crashlytics.utils.setCustomKeys

class FirebaseCrashlyticsLogger(
    override val customKeysProvider: CrashlyticsCustomKeysProvider
) : CrashlyticsLogger {
    /**
     * Add breadcrumb log record
     * @param message The text of custom log message
     */
    override fun log(message: String) {
        // Keys are refreshed before each breadcrumb so later reports carry current values; any
        // Exception is swallowed rather than passed to the caller.
        try {
            Firebase.crashlytics.setCustomKeys(customKeysProvider.provideCustomKeys())
            Firebase.crashlytics.log(message)
        } catch (_: Exception) { }
    }

    /**
     * Add NonFatal exception
     * @param exception throwable
     */
    override fun log(exception: Exception) {
        try {
            // Unlike message logging, this does not refresh custom keys.
            Firebase.crashlytics.recordException(exception)
        } catch (_: Exception) { }
    }
}
