/*
 * Wraps a single order read from data.order; order is null when data or its order field is
 * missing.
 */
package ru.zalririx.sushiwok.net.response

import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class OrderHistoryResponse : NetBaseResponse() {

    private var data: Data? = null

    private class Data (
            var order: Order? = null
    )

    val order: Order?
        get() = data?.order

}
