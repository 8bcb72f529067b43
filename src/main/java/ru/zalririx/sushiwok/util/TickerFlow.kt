/*
 * Cold flow that emits Unit after the initial delay and then once every period, without end, until
 * the collector cancels.
 */
package ru.zalririx.sushiwok.util

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

fun tickerFlow(period: Duration, initialDelay: Duration = Duration.ZERO) = flow {
    delay(initialDelay)
    while (true) {
        emit(Unit)
        delay(period)
    }
}
