/*
 * RxJava error consumer that logs a throwable's message at error level with a getStarredProducts
 * prefix.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.util.Logger

internal object GetStarredProductsErrorConsumer : Consumer<Throwable> {
    override fun accept(eerror: Throwable) {
        Logger.error(message = "Error in getStarredProducts: ${eerror.message}")
    }
}
