/*
 * A single shared event named app_open, so every use works on one payload map.
 */
package ru.zalririx.analytics.events

public data object StartApplicationEvent : AnalyticsEvent(name = "app_open")
