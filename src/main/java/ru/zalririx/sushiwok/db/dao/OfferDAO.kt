/*
 * Room queries for the offer table: whole-table reads, existence counts by three different keys,
 * and clearing.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.entities.OfferEntity

@Dao
abstract class OfferDAO : BaseDAO<OfferEntity>() {

    @Query("SELECT * FROM offer")
    abstract fun getOfferListFlow(): Flow<List<OfferEntity>>

    @Query("SELECT * FROM offer")
    abstract suspend fun getOfferList(): List<OfferEntity>

    /**
     * Counting with api_id != 0 means an id of 0 always counts 0 rows. These count queries are
     * blocking, not suspend.
     */
    @Query("SELECT COUNT(*) FROM offer WHERE offer.api_id = :id AND api_id != 0")
    abstract fun checkIfOfferExistsByOfferId(id: Long): Int

    /**
     * Same rule for the summary id column: 0 never matches.
     */
    @Query("SELECT COUNT(*) FROM offer WHERE offer.promotion_base_api_id = :id AND promotion_base_api_id != 0")
    abstract fun checkIfOfferExistsBySummaryId(id: Long): Int

    /**
     * Counts rows whose text_id equals the given string; rows with a null text_id never count.
     */
    @Query("SELECT COUNT(*) FROM offer WHERE offer.text_id = :id AND text_id = :id AND text_id IS NOT NULL")
    abstract fun checkIfOfferExistsByTextId(id: String): Int

    @Query("SELECT * FROM offer WHERE offer.api_id = :byApiId")
    abstract suspend fun isOfferExist(byApiId: Long): Boolean

    /**
     * Removes every offer row in one statement.
     */
    @Query("DELETE FROM offer")
    abstract suspend fun clearOfferList()
}
