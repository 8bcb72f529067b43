/*
 * Logs any error from the cart-count stream through Logger under the getCartCount label.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.util.Logger

internal object CartCountErrorLogger : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        Logger.error(message = "Error in getCartCount: ${it.message}")
    }
}
