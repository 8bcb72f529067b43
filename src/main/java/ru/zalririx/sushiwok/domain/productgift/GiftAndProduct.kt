/*
 * Holds a product and a gift record together, either of which may be absent.
 */
package ru.zalririx.sushiwok.domain.productgift

import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.db.domain.ProductGift
import ru.zalririx.sushiwok.model.Product

class GiftAndProduct(
    val product: Product?,
    val productGift: ProductGift?,
) {

    companion object {

        /**
         * A null DTO side stays null instead of being converted.
         */
        fun fromDto(dto: GiftAndProductDto) = GiftAndProduct(
            product = dto.product?.convertToModel(),
            productGift = dto.gift?.convertToModel(),
        )
    }
}
