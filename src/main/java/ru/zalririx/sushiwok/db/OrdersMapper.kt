/*
 * Converts order rows to Order models, then sorts them by Order's natural ordering.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Function

import ru.zalririx.sushiwok.db.entities.OrderEntity
import ru.zalririx.sushiwok.model.Order

internal object OrdersMapper : Function<List<OrderEntity>, List<Order>> {
    override fun apply(it: List<OrderEntity>): List<Order> {
        return it.map { it.convertToModel() }
            .sorted()
    }
}
