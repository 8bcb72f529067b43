/*
 * Logs any error from the gift-product stream through Logger under the getGiftProduct label.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.util.Logger

internal object GiftProductErrorLogger : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        Logger.error(message = "Error in getGiftProduct: ${it.message}")
    }
}
