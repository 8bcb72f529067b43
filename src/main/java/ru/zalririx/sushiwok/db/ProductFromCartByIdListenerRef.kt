/*
 * Adapts a ProductByIdListener to a Kotlin function type and forwards each product to
 * processProduct unchanged.
 */
package ru.zalririx.sushiwok.db

import ru.zalririx.sushiwok.db.listeners.ProductByIdListener
import ru.zalririx.sushiwok.model.Product

internal class ProductFromCartByIdListenerRef(val receiver: ProductByIdListener) : (Product) -> Unit {
    override fun invoke(product: Product) {
        receiver.processProduct(product)
    }
}
