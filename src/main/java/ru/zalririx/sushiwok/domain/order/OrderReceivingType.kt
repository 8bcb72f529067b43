/*
 * Turns a raw numeric status code into an OrderReceivingStatus, reading the codes differently for
 * delivery and pickup orders. Either subclass can also be built from a status directly, and
 * receivingStatus holds the result.
 */
package ru.zalririx.sushiwok.domain.order

import ru.zalririx.sushiwok.domain.order.OrderReceivingStatus.*

sealed class OrderReceivingType(val receivingStatus: OrderReceivingStatus) {
    /*
    Delivery
    -------------------
    1 - Заказ в обработке
    2 – На кухне
    3 - Ожидание курьера
    4 - В доставке
    5 - Выполнено
    6 - Отменен
     */
    class Delivery constructor(receivingStatus: OrderReceivingStatus) : OrderReceivingType(receivingStatus) {
        constructor(rawValue: Int) : this(resolveReceivingStatus(rawValue))
        companion object {
            // Codes outside 1–6, such as 0 or 7, fall back to ACCEPTED instead of failing.
            fun resolveReceivingStatus(rawValue: Int) : OrderReceivingStatus = when(rawValue) {
                1 -> ACCEPTED
                2 -> ON_KITCHEN
                3 -> EXPECT_FOR_COURIER
                4 -> IN_DELIVERY
                5 -> DONE
                6 -> CANCELED
                else -> ACCEPTED
            }
        }
    }
    /*
    Pickup
    -------------------
    1 – Заказ в обработке
    2 – На кухне
    3, 4, 5 - Выполнено
    6 - Отменен
     */
    class Pickup constructor(receivingStatus: OrderReceivingStatus) : OrderReceivingType(receivingStatus) {
        constructor(rawValue: Int) : this(resolveReceivingStatus(rawValue))

        companion object {
            fun resolveReceivingStatus(rawValue: Int): OrderReceivingStatus = when(rawValue) {
                1 -> ACCEPTED
                2 -> ON_KITCHEN
                // Pickup has no courier stage, so codes 3, 4 and 5 all map to DONE. Unknown codes
                // again fall back to ACCEPTED.
                3,4,5 -> DONE
                6 -> CANCELED
                else -> ACCEPTED
            }
        }
    }
}
