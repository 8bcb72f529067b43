/*
 * Fetches orders remotely, stores them through the local source, and clears that local store on
 * request.
 */
package ru.zalririx.sushiwok.domain.order.repository

import ru.zalririx.sushiwok.data.order.LocalOrderDataSource
import ru.zalririx.sushiwok.data.order.RemoteOrderDataSource
import ru.zalririx.sushiwok.model.Order

internal class OrderRepositoryImpl(
    private val remoteDataSource: RemoteOrderDataSource,
    private val localDataSource: LocalOrderDataSource,
) : OrderRepository {

    /**
     * A failed fetch passes through without touching local data. A null response stores an empty
     * list, and the value updateOrders returns becomes the result.
     */
    override suspend fun refreshUserOrderHistory(): Result<List<Order>> =
        remoteDataSource.getOrders().map { response ->
            val orders = response?.orders.orEmpty()
            localDataSource.updateOrders(orders)
        }

    override suspend fun clearOrders() = localDataSource.clearOrders()
}
