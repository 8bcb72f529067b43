/*
 * Forwards each cart count unchanged to the wrapped delegate Consumer.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

internal class CartCountConsumer(
    private val delegate: Consumer<Int>,
) : Consumer<Int> {

    override fun accept(value: Int) {
        delegate.accept(value)
    }
}
