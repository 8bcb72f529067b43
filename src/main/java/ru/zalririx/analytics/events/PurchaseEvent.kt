/*
 * An ecommerce event sent as purchase, with its value stored as JSON under event_ecommerce.
 */
package ru.zalririx.analytics.events

public class PurchaseEvent : AnalyticsEcommerceEvent(name = "purchase")
