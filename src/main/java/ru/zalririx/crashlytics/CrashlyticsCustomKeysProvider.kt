package ru.zalririx.crashlytics

/**
 * Called on every message log and on each crash, so values should reflect current state.
 */
interface CrashlyticsCustomKeysProvider {
    /**
     * @return Map of custom keys for Firebase Crashlytics, where key is String and value is primitive: Long, Int, Float, Boolean or String
     */
    fun provideCustomKeys(): Map<String, Any>
}
