/*
 * A single shared event named cleaning, so every use works on one payload map.
 */
package ru.zalririx.analytics.events

public data object ClearCartEvent : AnalyticsEvent(name = "cleaning")
