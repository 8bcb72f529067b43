package ru.zalririx.sushiwok

import kotlinx.parcelize.Parcelize

/** Delivery is not available */
@Parcelize
object OrderNotDelivery : ShoppingCartProcessError()
