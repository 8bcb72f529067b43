package ru.zalririx.crashlytics

import android.os.Handler
import android.os.Looper

abstract class CrashlyticsExceptionHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    protected val customKeysProvider: CrashlyticsCustomKeysProvider,
) : Thread.UncaughtExceptionHandler {
    abstract fun provideAdditionalInfo()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Off the main thread the keys are only posted, so the default handler may run before they
        // are set.
        if (thread == Looper.getMainLooper().thread) {
            provideAdditionalInfo()
        } else {
            Handler(Looper.getMainLooper()).post {
                provideAdditionalInfo()
            }
        }

        // A null default handler means the exception goes no further.
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
