/*
 * Wraps a list of orders from data.orders; orders is null when data or that list is missing.
 */
package ru.zalririx.sushiwok.net.response

import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class OrdersHistoryResponse : NetBaseResponse() {

    private var data: Data? = null

    private class Data (
            val orders: List<Order>? = null
    )

    val orders: List<Order>?
        get() = data?.orders

}
