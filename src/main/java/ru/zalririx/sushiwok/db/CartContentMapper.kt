/*
 * Maps each cart row to a Product model through its own convertToModel, keeping order and size; an
 * empty list maps to an empty list.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Function

import ru.zalririx.sushiwok.db.entities.ProductInCartEntity
import ru.zalririx.sushiwok.model.Product

internal class CartContentMapper(
    private val companion: ProductInCartEntity.Companion,
) : Function<List<ProductInCartEntity>, List<Product>> {

    override fun apply(it: List<ProductInCartEntity>): List<Product> {
        return it.map { it.convertToModel() }
    }
}
