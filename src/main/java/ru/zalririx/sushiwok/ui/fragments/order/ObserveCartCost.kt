/*
 * Collects cart cost updates for as long as the caller's coroutine runs. It passes each cost to
 * updateTotalCost only while no network is reported available.
 */
package ru.zalririx.sushiwok.ui.fragments.order

import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun OrderFragment.observeCartCost() {
    dic.shoppingCart.cartCostFlow.collect(FlowCollector<BigDecimal> { cost ->
        if (!dic.network.connectionStateMonitor.isNetworkAvailable) updateTotalCost(cost.toFloat())
    })
}
