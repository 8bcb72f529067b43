package ru.zalririx.crashlytics

interface CrashlyticsLogger {

    val customKeysProvider: CrashlyticsCustomKeysProvider

    /**
     * Add breadcrumb log record
     * @param message The text of custom log message
     */
    fun log(message: String)

    /**
     * Add NonFatal exception
     * @param exception throwable
     */
    fun log(exception: Exception)
}
