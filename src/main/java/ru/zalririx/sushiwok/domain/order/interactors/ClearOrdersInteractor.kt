/*
 * Passes an order-clearing request straight to the order repository and adds no logic of its own.
 */
package ru.zalririx.sushiwok.domain.order.interactors

import ru.zalririx.sushiwok.domain.order.repository.OrderRepository

class ClearOrdersInteractor(
    private val orderRepository: OrderRepository
) {
    suspend fun clearOrders() = orderRepository.clearOrders()
}
