/*
 * Wraps a Consumer of store lists and forwards each list to it unchanged.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.model.Store

internal class StoresConsumerWrapper(private val consumer: Consumer<List<Store>>) : Consumer<List<Store>> {
    override fun accept(t: List<Store>) {
        consumer.accept(t)
    }
}
