/*
 * Adapts an RxJava Consumer of cart rows into a Kotlin function value, so the list passes straight
 * through to it.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.db.entities.ProductInCartEntity

internal class CartContentSingleConsumer(
    private val consumer: Consumer<List<ProductInCartEntity>>,
) : (List<ProductInCartEntity>) -> Unit {

    override fun invoke(products: List<ProductInCartEntity>) {
        consumer.accept(products)
    }
}
