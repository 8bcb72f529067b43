/*
 * Common contract for analytics backends, where each implementation receives app events through
 * log.
 */
package ru.zalririx.analytics

import ru.zalririx.analytics.events.AnalyticsEvent

interface AnalyticsLogger {

    fun log(event: AnalyticsEvent)
}
