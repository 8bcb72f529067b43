/*
 * Keys for addAttribute; each value is the key written into the payload.
 */
package ru.zalririx.analytics.events

public enum class CommonAttributes(public val value: String) {
    PAYMENT_TYPE(value = "payment_type"),
    LOCATION_ID(value = "location_id"),
    DEEPLINK(value = "deeplink")
}
