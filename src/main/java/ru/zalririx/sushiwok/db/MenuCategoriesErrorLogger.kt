/*
 * Logs any error from the menu-categories stream through Logger under the getMenuCategories label.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.util.Logger

internal object MenuCategoriesErrorLogger : Consumer<Throwable> {
    
    override fun accept(it: Throwable) {
        Logger.error(message = "Error in getMenuCategories: ${it.message}")
    }
}
