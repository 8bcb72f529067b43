/*
 * Passes each list of menu categories unchanged to the wrapped delegate Consumer, adding no
 * filtering or state.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.model.MenuCategory

internal class MenuCategoriesConsumer(
    private val delegate: Consumer<List<MenuCategory>>,
) : Consumer<List<MenuCategory>> {
    
    override fun accept(categories: List<MenuCategory>) {
        return delegate.accept(categories)
    }
}
