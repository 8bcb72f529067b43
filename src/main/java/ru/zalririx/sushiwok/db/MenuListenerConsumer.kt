/*
 * Unpacks each aggregated full menu and hands its menu and wok components to the MenuListener in
 * one call.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.db.listeners.MenuListener

internal class MenuListenerConsumer(
    private val listener: MenuListener,
) : Consumer<AggregatorFullMenu> {
    
    override fun accept(it: AggregatorFullMenu) {
        listener.processFullListProducts(it.menu, it.wokComponents)
    }
}
