/*
 * An ecommerce event sent as view_item_list; each instance has its own payload.
 */
package ru.zalririx.analytics.events

public class ViewListEvent : AnalyticsEcommerceEvent(name = "view_item_list")
