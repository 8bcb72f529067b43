/*
 * RxJava function that converts one ProductEntity to a Product through the entity's own
 * convertToModel.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Function

import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.model.Product

internal object ProductEntityToModel : Function<ProductEntity, Product> {
    override fun apply(t: ProductEntity): Product {
        return t.convertToModel()
    }
}
