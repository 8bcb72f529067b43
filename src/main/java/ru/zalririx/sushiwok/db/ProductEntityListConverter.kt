/*
 * RxJava map function that converts a list of ProductEntity rows to Product models one by one,
 * keeping their order; getProductsInIdList applies it.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Function

import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.model.Product

internal class ProductEntityListConverter(private val companion: ProductEntity.Companion) : Function<List<ProductEntity>, List<Product>> {
    override fun apply(t: List<ProductEntity>): List<Product> {
        return t.map { it.convertToModel() }
    }
}
