/*
 * Describes where an event came from. toString gives its JSON, which AnalyticsEvent.withPlace
 * stores and getEventSource decodes.
 */
package ru.zalririx.analytics.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
public data class EventSource(
    val screen: EventScreen,
    val viewType: ViewType?,
    val identifier: String?,
) {
    override fun toString(): String {
        return Json.encodeToString(value = this)
    }
}
