package ru.zalririx.sushiwok

import kotlinx.parcelize.Parcelize

/** Order amount is less than the minimum threshold */
@Parcelize
data class OrderInsufficientSum(
        val minSum: Float
) : ShoppingCartProcessError()
