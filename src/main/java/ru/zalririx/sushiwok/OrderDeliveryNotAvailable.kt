package ru.zalririx.sushiwok

import kotlinx.parcelize.Parcelize

/** Order delivery is not available; [stoppedProducts] lists the stopped products */
@Parcelize
data class OrderDeliveryNotAvailable(
        val stoppedProducts: List<Long>?
) : ShoppingCartProcessError()
