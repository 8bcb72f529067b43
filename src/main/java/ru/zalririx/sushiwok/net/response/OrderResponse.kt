/*
 * Order response whose data adds an order object; hash reads data.order.hash and is null if any
 * level is missing.
 */
package ru.zalririx.sushiwok.net.response

class OrderResponse : OrderBaseResponse<OrderResponse.Data>() {
    companion object {
        const val OK = -1
    }

    class Data(
        val order: Order? = null
    ) : OrderBaseResponse.Data()

    class Order(val hash: String? = null)

    val hash: String?
        get() = data?.order?.hash

}
