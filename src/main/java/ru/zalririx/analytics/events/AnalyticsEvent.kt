/*
 * Base for all analytics events. Each event has a name and a mutable map of string attributes.
 * Setters write into that map and return the same instance, so calls can be chained.
 */
package ru.zalririx.analytics.events

import kotlinx.serialization.json.Json

public sealed class AnalyticsEvent(public val name: String) {
    public val payload: MutableMap<String, String> = mutableMapOf()

    public fun addAttribute(
        key: CommonAttributes,
        value: String,
    ): AnalyticsEvent {
        payload[key.value] = value
        return this
    }

    public fun withPlace(eventSource: EventSource): AnalyticsEvent {
        // EventSource.toString returns JSON, and getEventSource decodes that JSON back.
        payload[EVENT_SOURCE] = eventSource.toString()
        return this
    }

    public fun getEventSource(): EventSource? {
        // Returns null when withPlace was never called on this event.
        return payload.getOrDefault(EVENT_SOURCE, null)?.let { Json.decodeFromString(it) }
    }

    public companion object {
        private const val EVENT_SOURCE = "event_source"
    }
}
