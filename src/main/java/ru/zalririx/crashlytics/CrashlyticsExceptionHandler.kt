package ru.zalririx.crashlytics

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

abstract class CrashlyticsExceptionHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    protected val customKeysProvider: CrashlyticsCustomKeysProvider,
) : Thread.UncaughtExceptionHandler {
    abstract fun provideAdditionalInfo()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Off the main thread the keys are posted, and the default handler waits (at most a second)
        // until they are set.
        if (thread == Looper.getMainLooper().thread) {
            provideAdditionalInfo()
        } else {
            val keysSet = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post {
                try {
                    provideAdditionalInfo()
                } finally {
                    keysSet.countDown()
                }
            }
            keysSet.await(1, TimeUnit.SECONDS)
        }

        // A null default handler means the exception goes no further.
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
