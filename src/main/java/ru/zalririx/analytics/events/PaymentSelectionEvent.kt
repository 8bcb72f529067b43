/*
 * A plain event sent as add_payment_info; each instance has its own payload.
 */
package ru.zalririx.analytics.events

public class PaymentSelectionEvent : AnalyticsEvent(name = "add_payment_info")
