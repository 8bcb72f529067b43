/*
 * Holds one gift product row and turns it into the ProductGift domain model. The expiration date
 * becomes text through StringDateConverter, and countInCart stays on the entity only. Equality and
 * hashing are written out by hand rather than taken from the data class.
 */
package ru.zalririx.sushiwok.db.entities

import java.util.Date

import ru.zalririx.sushiwok.db.converters.StringDateConverter
import ru.zalririx.sushiwok.db.domain.ProductGift
import ru.zalririx.sushiwok.db.util.EntityModelConverter
import ru.zalririx.sushiwok.util.hashValue

data class ProductGiftEntity (
    var id: Long,

    val availableQuantity: Int,

    var dateExpiration: Date?,                  // converted into a string for the model

    var countInCart: Int

) : EntityModelConverter<ProductGift>{

    override fun convertToModel(): ProductGift {
        return ProductGift(
            productId = id,
            quantity =  availableQuantity,
            expirationDate = StringDateConverter.dateToString(dateExpiration)
        )
    }

    /**
     * Hashes only quantity, date and countInCart, leaving id out; rows that are equal under equals
     * also share these three fields, so they still hash alike.
     */
    override fun hashCode(): Int {
        return hashValue(availableQuantity, dateExpiration, countInCart)
    }


    override fun equals(other: Any?): Boolean {
        if (other !is ProductGiftEntity) {
            return false
        }
        return deepEquals(other)
    }

    private fun deepEquals(other: ProductGiftEntity) = (
            id == other.id &&
            availableQuantity == other.availableQuantity &&
            dateExpiration == other.dateExpiration &&
            countInCart == other.countInCart
            )

    companion object {
        const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"
    }
}
