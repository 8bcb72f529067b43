/*
 * An ecommerce event sent as view_card; each instance has its own payload.
 */
package ru.zalririx.analytics.events

public class ViewCardEvent : AnalyticsEcommerceEvent(name = "view_card")
