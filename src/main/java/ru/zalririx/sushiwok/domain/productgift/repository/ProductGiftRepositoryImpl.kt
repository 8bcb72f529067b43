package ru.zalririx.sushiwok.domain.productgift.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.zalririx.sushiwok.data.productgift.LocalProductGiftDataSource
import ru.zalririx.sushiwok.db.domain.ProductGift
import ru.zalririx.sushiwok.domain.productgift.GiftAndProduct
import ru.zalririx.sushiwok.model.ProductGiftApi

class ProductGiftRepositoryImpl(
    private val localDataSource: LocalProductGiftDataSource,
) : ProductGiftRepository {

    override fun getProductGiftFlow(): Flow<List<GiftAndProduct>> =
        localDataSource.getAllGiftsFlow().map { gifts ->
            gifts.map { GiftAndProduct.fromDto(it) }
        }

    override suspend fun clearGifts() = localDataSource.clearGifts()

    /**
     * Converts each gift to the API shape. A null list stays null
     * rather than becoming empty, so the data source handles null.
     */
    override suspend fun updateUserGifts(gifts: List<ProductGift>?) =
        localDataSource.updateUserGifts(
            gifts?.map { ProductGiftApi(
                productId = it.productId,
                quantity = it.quantity,
                expirationDate = it.expirationDate,
            ) }
        )

}
