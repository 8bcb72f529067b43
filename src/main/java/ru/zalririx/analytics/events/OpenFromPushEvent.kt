/*
 * A plain event sent as opened_from_push; each instance has its own payload.
 */
package ru.zalririx.analytics.events

public class OpenFromPushEvent : AnalyticsEvent(name = "opened_from_push")
