/*
 * Logs any error from the cart-content stream through Logger under the getCartContent label.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.util.Logger

internal object CartContentErrorLogger : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        Logger.error(message = "Error in getCartContent: ${it.message}")
    }
}
