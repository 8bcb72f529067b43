/*
 * Serializable set of four map states, encodable with kotlinx.serialization.
 */
package ru.zalririx.sushiwok.enums

import kotlinx.serialization.Serializable

@Serializable
enum class MapState {
    SHOPS,
    DELIVERY,
    SELF_CATERING,
    DELIVERY_INFO
}
