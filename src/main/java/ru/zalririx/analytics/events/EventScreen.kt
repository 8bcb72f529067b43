/*
 * Lists the screens an event can start from. Inside EventSource JSON these are written by constant
 * name, because no SerialName is given.
 */
package ru.zalririx.analytics.events

public enum class EventScreen(public val value: String) {
    FROM_CARD("from_card"),
    FROM_CART("from_cart"),
    FROM_CHECKOUT("from_checkout"),
    FROM_CONSTRUCTOR("from_constructor"),
    FROM_FAVORITE("from_favorite"),
    FROM_HISTORY("from_history"),
    FROM_LIST("from_list"),
    FROM_PROFILE("from_profile"),
    FROM_PROMO("from_promo"),
    FROM_TOPPINGS("from_toppings")
}
