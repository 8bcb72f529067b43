/*
 * Room queries for the gift table, alone or joined with product rows as GiftAndProductDto. They
 * come in Single, Flowable, LiveData, Flow and suspend forms, plus deletion of every gift.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.db.entities.ProductGiftEntity

@Dao
abstract class ProductGiftDAO : BaseDAO<ProductGiftEntity>() {

    /**
     * The Single fails with Room's empty-result error when no gift has this apiId.
     */
    @Transaction
    @Query("SELECT * FROM gift WHERE apiId = :id")
    abstract fun findByAttributeSingle(id: Long): Single<ProductGiftEntity>

    /** запрос всех подарков вместе с товарами */
    @Transaction
    @Query("SELECT * FROM product INNER JOIN gift ON product.api_id = gift.productId ")
    abstract fun loadAllGifts(): Flowable<List<GiftAndProductDto>>

    /** запрос всех подарков вместе с товарами */
    @Transaction
    @Query("SELECT * FROM product INNER JOIN gift ON product.api_id = gift.productId ")
    abstract fun loadAllGiftsLiveData(): LiveData<List<GiftAndProductDto>>

    /**
     * Flow version of the same join. The inner join drops gifts whose productId has no product
     * row.
     */
    @Transaction
    @Query("SELECT * FROM product INNER JOIN gift ON product.api_id = gift.productId ")
    abstract fun getAllGiftsFlow(): Flow<List<GiftAndProductDto>>

    /**
     * Gift rows only, without product data, emitted once.
     */
    @Transaction
    @Query("SELECT * FROM gift")
    abstract fun loadAllGiftsSingle(): Single<List<ProductGiftEntity>>

    /**
     * Only gifts with is_in_cart set to 1.
     */
    @Transaction
    @Query("SELECT * FROM gift WHERE is_in_cart = 1")
    abstract fun loadAllGiftsInCartSingle(): Single<List<ProductGiftEntity>>

    @Transaction
    @Query("SELECT * FROM gift")
    abstract suspend fun getAllGiftsSuspend(): List<ProductGiftEntity>

    /**
     * An empty id list matches nothing and gives an empty list.
     */
    @Transaction
    @Query("SELECT * FROM gift WHERE apiId IN(:ids)")
    abstract fun loadGiftListWithIdsSingle(ids: List<Long>): Single<List<ProductGiftEntity>>

    /**
     * Deferred until subscribed; deleteAllSuspend runs the same statement as a suspend call.
     */
    @Query("DELETE FROM gift")
    abstract fun deleteAll(): Completable

    @Query("DELETE FROM gift")
    abstract suspend fun deleteAllSuspend()

}
