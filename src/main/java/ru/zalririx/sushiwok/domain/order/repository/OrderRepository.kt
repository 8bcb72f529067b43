/*
 * Contract for refreshing the order history and clearing stored orders.
 */
package ru.zalririx.sushiwok.domain.order.repository

import ru.zalririx.sushiwok.model.Order

interface OrderRepository {
    suspend fun refreshUserOrderHistory(): Result<List<Order>>
    suspend fun clearOrders()
}
