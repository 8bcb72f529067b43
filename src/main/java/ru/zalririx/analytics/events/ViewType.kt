/*
 * The kind of view an event came from, stored inside EventSource; BUTTON is its only constant.
 */
package ru.zalririx.analytics.events

public enum class ViewType(public val value: String) {
    BUTTON(value = "button")
}
