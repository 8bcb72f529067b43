/*
 * Models one option of a cart item, where max decides whether it is paid and what count it starts
 * with. Equality and equalityId both come from a hash of every field except defaultPaid.
 */
package ru.zalririx.sushiwok.domain.shoppingCart

import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.util.Equatable
import ru.zalririx.sushiwok.util.hashValue

/**
 * currentCount starts at quantity unless max is 0. For example, quantity 2 with max 0 gives 0.
 */
data class Complectation(val id: Long,
                         val quantity: Int,
                         val max: Int,
                         var product: Product?,
                         val defaultPaid: Boolean,
                         val currentCount: Int = if (max == 0) 0 else quantity
) : Equatable {
    override val equalityId: Int
        get() = hashCode()

    /**
     * A max of zero marks the option as paid, and any other max marks it free.
     */
    val isPaid: Boolean
        get() = max == 0

    val isFree: Boolean
        get() = !isPaid

    // Equality is based on the hash of the fields, defaultPaid is not part of it
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Complectation
        return equalityId == other.equalityId
    }

    override fun hashCode(): Int = hashValue(id, quantity, max, product, currentCount)
}
