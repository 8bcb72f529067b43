/*
 * An ecommerce event sent as remove_from_cart; each instance has its own payload.
 */
package ru.zalririx.analytics.events

public class RemoveFromCartEvent : AnalyticsEcommerceEvent(name = "remove_from_cart")
