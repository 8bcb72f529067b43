/*
 * Logs any error from the menu stream through Logger under the getMenu label.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.util.Logger

internal object MenuErrorLogger : Consumer<Throwable> {
    
    override fun accept(it: Throwable) {
        Logger.error(message = "Error in getMenu: ${it.message}")
    }
}
