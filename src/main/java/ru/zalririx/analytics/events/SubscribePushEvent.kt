/*
 * A single shared event named push, so every use works on one payload map.
 */
package ru.zalririx.analytics.events

public data object SubscribePushEvent: AnalyticsEvent(name = "push")
