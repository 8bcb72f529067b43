/*
 * RxJava error consumer that logs a throwable's message at error level with a getOrders prefix.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.util.Logger

internal object GetOrdersErrorConsumer : Consumer<Throwable> {
    override fun accept(eerror: Throwable) {
        Logger.error(message = "Error in getOrders: ${eerror.message}")
    }
}
