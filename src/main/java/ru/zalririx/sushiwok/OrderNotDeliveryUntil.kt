package ru.zalririx.sushiwok

import kotlinx.parcelize.Parcelize
import java.util.Date

/** Delivery is not available before [minDate] */
@Parcelize
data class OrderNotDeliveryUntil(
        val minDate: Date
) : ShoppingCartProcessError()
