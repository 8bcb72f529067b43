/*
 * Gives each order type an integer code and restores one from saved state or fragment arguments,
 * logging when no known type is found.
 */
package ru.zalririx.sushiwok.enums

import android.os.Bundle
import ru.zalririx.sushiwok.util.Logger

enum class OrderType(val code: Int) {
    DELIVERY(1),
    SELF_CATERING(2),
    ;

    companion object {
        private fun getByCode(code: Int): OrderType? {
            if (code == DELIVERY.code)
                return DELIVERY
            if (code == SELF_CATERING.code)
                return SELF_CATERING
            return null
        }

        /**
         * Saved state wins over arguments even when it lacks the key; getInt then yields 0, which
         * matches no code, so null is returned and logged.
         */
        fun readOrderType(arguments: Bundle?, savedInstanceState: Bundle?, ORDER_TYPE: String): OrderType? {
            val orderType =
                if (savedInstanceState != null) {
                    getByCode(savedInstanceState.getInt(ORDER_TYPE))
                } else {
                    arguments?.let { getByCode(it.getInt(ORDER_TYPE)) }
                }
            if (orderType == null) {
                Logger.error(message = "orderType unavailable")
            }
            return orderType
        }
    }
}
