/*
 * Holds a product id and quantity with optional toppings and their counts.
 */
package ru.zalririx.sushiwok.db.domain

import ru.zalririx.sushiwok.model.ProductInOrder

data class RepeatableProduct(
    val id: Long,
    val qnt: Int,
    val toppingList: ArrayList<ProductInOrder>?,
    val toppingsCount: ArrayList<Int>?,
)
