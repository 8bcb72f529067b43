/*
 * Declares the gift storage operations: a non-suspending flow for observing gift and product
 * pairs, and suspend calls that clear or update gifts.
 */
package ru.zalririx.sushiwok.domain.productgift.repository

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.db.domain.ProductGift
import ru.zalririx.sushiwok.domain.productgift.GiftAndProduct

interface ProductGiftRepository {

    fun getProductGiftFlow(): Flow<List<GiftAndProduct>>

    suspend fun clearGifts()

    suspend fun updateUserGifts(gifts: List<ProductGift>?)

}
