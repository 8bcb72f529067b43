/*
 * An ecommerce event sent as add_to_cart; each instance has its own payload.
 */
package ru.zalririx.analytics.events

public class AddToCartEvent : AnalyticsEcommerceEvent(name = "add_to_cart")
