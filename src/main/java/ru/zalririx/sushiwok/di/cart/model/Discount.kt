/*
 * Wraps a nullable discount amount whose equality and hash depend only on that amount.
 */
package ru.zalririx.sushiwok.di.cart.model

import ru.zalririx.sushiwok.util.Equatable
import ru.zalririx.sushiwok.util.hashValue

data class Discount(
        var value: Int?
): Equatable {

    override val equalityId: Int get() = value ?: 0

    override fun hashCode(): Int = hashValue(value)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Discount

        // Null and 0 are unequal here, even though both give an equalityId of 0.
        if (value != other.value) return false
        return equalityId == other.equalityId
    }
}
