/*
 * A single shared event named showActionsBar, so every use works on one payload map.
 */
package ru.zalririx.analytics.events

public data object OpenSpecialOffersEvent : AnalyticsEvent(name = "showActionsBar")
