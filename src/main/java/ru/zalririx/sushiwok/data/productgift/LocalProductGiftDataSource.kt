/*
 * Keeps the local table of a user's product gifts in step with a list from the server.
 * updateUserGifts matches the incoming gifts to stored products by id and parses their expiration
 * strings with the app locale. It drops expired gifts, then inserts, updates or deletes rows
 * against what is already stored. A null or empty list clears the table instead. getAllGiftsFlow
 * exposes the stored gifts as a flow of GiftAndProductDto lists.
 */
package ru.zalririx.sushiwok.data.productgift

import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.db.dao.ProductDAO
import ru.zalririx.sushiwok.db.dao.ProductGiftDAO
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.db.entities.ProductGiftEntity
import ru.zalririx.sushiwok.di.DILocalDataSourceProvider
import ru.zalririx.sushiwok.di.localization.DILocalizationProvider
import ru.zalririx.sushiwok.extensions.DateUtil
import ru.zalririx.sushiwok.model.ProductGiftApi

class LocalProductGiftDataSource(
    private val localizationProvider: DILocalizationProvider,
    localDataSourceProvider: DILocalDataSourceProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private val productGiftDao = localDataSourceProvider.database.productGiftDao()
    private val productDao = localDataSourceProvider.database.productDao()

    fun getAllGiftsFlow(): Flow<List<GiftAndProductDto>> {
        return productGiftDao.getAllGiftsFlow()
    }

    suspend fun clearGifts() {
        productGiftDao.deleteAllSuspend()
    }

    suspend fun updateUserGifts(gifts: List<ProductGiftApi>?) {
        if (gifts.isNullOrEmpty()) {
            clearGifts()
            return
        }
        // When two gifts share a productId, associateBy keeps the last one.
        val giftsMap = gifts.associateBy { it.productId }
        val products = productDao.getEntitiesWhere(giftsMap.keys.toList())
        val giftsDateFormatter =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", localizationProvider.localization.appLocale)
        // Only products found in the product table are mapped, so a gift whose productId has no
        // stored product is dropped.
        val dtoGifts = products.mapNotNull { product ->
            giftsMap[product.id]?.let {
                ProductGiftEntity(
                    product.id,
                    it.quantity,
                    it.expirationDate?.let { giftsDateFormatter.parse(it) },
                    0
                )
            }
        }.filter { it.dateExpiration.dateGreaterThanNowOrNull() }
        val oldDtoGifts = productGiftDao.getAllGiftsSuspend()
        // With nothing stored there is nothing to diff against, so every fresh gift is inserted.
        if (oldDtoGifts.isEmpty()) {
            productGiftDao.insertSuspend(dtoGifts)
        } else {
            val toInsert = dtoGifts.toSet()
            val toDelete = mutableSetOf<ProductGiftEntity>()
            val toUpdate = mutableSetOf<ProductGiftEntity>()
            // Stored gifts with an identical new gift are updated, all others are removed
            oldDtoGifts.forEach { old ->
                val newDto =
                    toInsert.firstOrNull { it.id == old.id && it.dateExpiration == old.dateExpiration && it.availableQuantity == old.availableQuantity }
                if (newDto != null) {
                    toUpdate.add(newDto)
                } else {
                    toDelete.add(old)
                }
            }
            // Subtracting the matched gifts keeps them from also being inserted.
            val toInsertToTable = toInsert - toDelete - toUpdate
            productGiftDao.insertSuspend(toInsertToTable.toList())
            productGiftDao.updateSuspend(toUpdate.toList())
            productGiftDao.deleteSuspend(toDelete.toList())
        }
    }

    /**
     * Returns true when the date is null or later than DateUtil.now.
     */
    private fun Date?.dateGreaterThanNowOrNull(): Boolean {
        return this?.let { date ->
            date > DateUtil.now
        } ?: true
    }
}
