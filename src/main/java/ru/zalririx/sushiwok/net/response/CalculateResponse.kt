/*
 * Typed order response whose data carries the calculated order, exposed as order, or null when
 * data or its order is absent.
 */
package ru.zalririx.sushiwok.net.response

import ru.zalririx.sushiwok.model.OrderCalculated

class CalculateResponse : OrderBaseResponse<CalculateResponse.Data>() {

    class Data(errors: Any? = null, val order: OrderCalculated? = null) :
        OrderBaseResponse.Data()

    val order: OrderCalculated?
        get() {
            return data?.order
        }
}
