/*
 * Forwards a refresh of the user's order history to the order repository and returns its Result of
 * orders unchanged.
 */
package ru.zalririx.sushiwok.domain.order.interactors

import kotlin.Result
import ru.zalririx.sushiwok.domain.order.repository.OrderRepository
import ru.zalririx.sushiwok.model.Order

class RefreshUserOrderHistoryInteractor(
    private val orderRepository: OrderRepository
) {
    suspend fun refreshUserOrderHistory(): Result<List<Order>> = orderRepository.refreshUserOrderHistory()
}
