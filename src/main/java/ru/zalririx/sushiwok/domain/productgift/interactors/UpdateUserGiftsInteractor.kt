/*
 * Forwards a possibly null gift list to the repository's update unchanged, so a null list reaches
 * it as null.
 */
package ru.zalririx.sushiwok.domain.productgift.interactors

import ru.zalririx.sushiwok.db.domain.ProductGift
import ru.zalririx.sushiwok.domain.productgift.repository.ProductGiftRepository

class UpdateUserGiftsInteractor(
    private val repository: ProductGiftRepository,
) {

    suspend fun updateUserGifts(gifts: List<ProductGift>?) =
        repository.updateUserGifts(gifts)

}
