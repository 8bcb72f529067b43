/*
 * Runs blocks on the main thread, either now or after a delay. It can also run them in the
 * background, on a given executor or on a shared pool of four threads.
 */
package ru.zalririx.sushiwok.extensions

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object Dispatching {

    fun mainAsync(block: () -> Unit) {
        // Each call makes a new Handler, but all of them post to the main looper's queue, so
        // mainAsync blocks run in the order they were posted.
        Handler(Looper.getMainLooper()).post {
            block()
        }
    }

    fun mainAsyncAfter(delayMs: Long, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                block()
            },
            delayMs,
        )
    }

    private val pool = Executors.newFixedThreadPool(4)

    fun globalAsync(executor: ExecutorService? = null, block: () -> Unit) {
        (executor ?: pool).execute {
            block()
        }
    }
}
