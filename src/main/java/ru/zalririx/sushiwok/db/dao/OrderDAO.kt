/*
 * Room queries for the orders table: clearing it as a Completable or suspend call and reading it
 * as Single, Flowable or suspend snapshots.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import ru.zalririx.sushiwok.db.entities.OrderEntity

@Dao
abstract class OrderDAO : BaseDAO<OrderEntity>() {

    /**
     * Deferred: nothing is deleted until the Completable is subscribed.
     */
    @Query("DELETE FROM orders")
    abstract fun deleteAll(): Completable

    @Query("DELETE FROM orders")
    abstract suspend fun deleteAllSuspend()

    /**
     * The Single fails with Room's empty-result error when no order has this hash.
     */
    @Query("SELECT * FROM orders WHERE hash = :hash")
    abstract fun getByHash(hash: String): Single<OrderEntity>

    /**
     * Re-emits the full list each time the orders table changes.
     */
    @Query("SELECT * FROM orders")
    abstract fun loadAll(): Flowable<List<OrderEntity>>

    @Query("SELECT * FROM orders")
    abstract fun loadAllSingle(): Single<List<OrderEntity>>

    @Query("SELECT * FROM orders")
    abstract suspend fun getAllSuspend(): List<OrderEntity>

}
