/*
 * Adapts an RxJava Consumer of product lists to a Kotlin function and passes each list straight
 * through.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.model.Product

internal class ProductsListConsumerRef(val receiver: Consumer<List<Product>>) : (List<Product>) -> Unit {
    override fun invoke(listProducts: List<Product>) {
        receiver.accept(listProducts)
    }
}
