/*
 * Exposes an uncaught-exception handler and a crash logger as one provider.
 */
package ru.zalririx.crashlytics

interface CrashlyticsProvider {

    val exceptionHandler: CrashlyticsExceptionHandler

    val logger: CrashlyticsLogger
}
