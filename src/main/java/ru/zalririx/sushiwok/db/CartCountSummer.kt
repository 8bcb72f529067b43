/*
 * Totals the cart by summing countInCart over all rows, so rows of 2 and 3 give 5.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Function

import ru.zalririx.sushiwok.db.entities.ProductInCartEntity

internal object CartCountSummer : Function<List<ProductInCartEntity>, Int> {
    override fun apply(it: List<ProductInCartEntity>): Int {
        // An empty cart sums to 0.
        return it.sumOf { it.countInCart }
    }
}
