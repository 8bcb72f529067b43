/*
 * Holds a gifted product's id, quantity and optional expiration date, copied field by field from
 * its API form by fromApi.
 */
package ru.zalririx.sushiwok.db.domain

import ru.zalririx.sushiwok.model.ProductGiftApi

data class ProductGift(
    val productId: Long,
    val quantity: Int,
    val expirationDate: String?,
) {
    companion object {
        fun fromApi(gift: ProductGiftApi): ProductGift {
            return ProductGift(
                gift.productId,
                gift.quantity,
                gift.expirationDate,
            )
        }
    }
}
