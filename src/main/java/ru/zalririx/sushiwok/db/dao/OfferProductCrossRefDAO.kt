/*
 * Room Flow queries loading an offer together with its products as an OfferAndProductsDto. The
 * offer can be looked up by api id, by promotion base id or by text id.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.domain.OfferAndProductsDto
import ru.zalririx.sushiwok.db.entities.OfferProductCrossRefEntity

@Dao
abstract class OfferProductCrossRefDAO : BaseDAO<OfferProductCrossRefEntity>() {
    @Transaction
    @Query("SELECT * FROM offer WHERE offer.api_id = :id")
    abstract fun getOfferAndProductsFlowByOfferId(id: Long): Flow<OfferAndProductsDto?>

    @Transaction
    @Query("SELECT * FROM offer WHERE offer.promotion_base_api_id = :id")
    abstract fun getOfferAndProductsFlowBySummaryId(id: Long): Flow<OfferAndProductsDto?>

    /**
     * Same as the other lookups but keyed by text_id.
     */
    @Transaction
    @Query("SELECT * FROM offer WHERE offer.text_id = :id")
    abstract fun getOfferAndProductsFlowByTextId(id: String): Flow<OfferAndProductsDto?>
}
