/*
 * Adds a typed ecommerce value to the base event by storing any serializable value as JSON under
 * one payload key and decoding it back. Reads must ask for the same type that was written.
 */
package ru.zalririx.analytics.events

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

public sealed class AnalyticsEcommerceEvent(name: String): AnalyticsEvent(name) {

    @PublishedApi
    internal inline fun <reified T> getEcommerceValue(): T? {
        // Returns null when no value was stored. If the stored JSON does not match T, decoding
        // throws.
        return payload[EVENT_ECOMMERCE]?.let { rawValue ->
            Json.decodeFromString(rawValue)
        }
    }

    @PublishedApi
    internal inline fun <reified T> withEcommerceValue(
        value: T
    ): AnalyticsEcommerceEvent {
        // Each call replaces any earlier value, so only the last write is kept.
        payload[EVENT_ECOMMERCE] = Json.encodeToString(value)
        return this
    }

    public companion object {
        public const val EVENT_ECOMMERCE: String = "event_ecommerce"
    }
}
