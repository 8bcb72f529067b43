/*
 * RxJava function that converts one cart row, a ProductInCartEntity, to a Product model through
 * its convertToModel.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Function

import ru.zalririx.sushiwok.db.entities.ProductInCartEntity
import ru.zalririx.sushiwok.model.Product

internal object ProductInCartEntityToModel : Function<ProductInCartEntity, Product> {
    override fun apply(t: ProductInCartEntity): Product {
        return t.convertToModel()
    }
}
