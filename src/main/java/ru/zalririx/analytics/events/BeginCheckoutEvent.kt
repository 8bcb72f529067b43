/*
 * An ecommerce event sent as begin_checkout; each instance has its own payload.
 */
package ru.zalririx.analytics.events

public class BeginCheckoutEvent : AnalyticsEcommerceEvent("begin_checkout")
