/*
 * Enumerates wok component kinds, each paired with its lowercase raw string value.
 */
package ru.zalririx.sushiwok

enum class ComponentType(val rawValue: String) {
    WOK_BASE("wok_base"),
    WOK_VEGETABLES("wok_vegetables"),
    WOK_SAUCE("wok_sauce"),
    WOK_MEAT("wok_meat"),
    WOK_TOPPING("wok_topping"),
    WOK_ADD_SAUCE("wok_add_sauce")
}
