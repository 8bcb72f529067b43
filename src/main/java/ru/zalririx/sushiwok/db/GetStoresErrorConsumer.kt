/*
 * RxJava error consumer that logs a throwable's message at error level with a getStores prefix.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.util.Logger

internal object GetStoresErrorConsumer : Consumer<Throwable> {
    override fun accept(eerror: Throwable) {
        Logger.error(message = "Error in getStores: ${eerror.message}")
    }
}
