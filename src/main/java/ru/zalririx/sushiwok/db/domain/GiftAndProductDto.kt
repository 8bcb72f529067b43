/*
 * Room result pairing a product gift row with the product whose id equals the gift's product_id.
 */
package ru.zalririx.sushiwok.db.domain

import androidx.room.Embedded
import androidx.room.Relation
import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.db.entities.ProductGiftEntity
import ru.zalririx.sushiwok.util.Equatable

data class GiftAndProductDto(
    @Embedded
    val gift: ProductGiftEntity?,

    @Relation(parentColumn = "product_id", entityColumn = "id")
    val product: ProductEntity?,
) : Equatable {
    /**
     * A null gift yields 0, so all such results share that id.
     */
    override val equalityId: Int
        get() = gift?.id?.toInt() ?: 0
}
