/*
 * Reads and clears ProductInOrder rows in Room, offering the same full-table query as a live
 * Flowable, a one-shot Single and a suspend call, so RxJava and coroutine callers share one table.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import ru.zalririx.sushiwok.db.entities.ProductInOrderEntity

@Dao
public abstract class ProductInOrderDAO : BaseDAO<ProductInOrderEntity>() {
  @Transaction
  @Query(value = "DELETE FROM ProductInOrder")
  public abstract fun deleteAll(): Completable

  @Query(value = "SELECT * FROM ProductInOrder")
  public abstract fun loadAll(): Flowable<List<ProductInOrderEntity>>

  @Query(value = "SELECT * FROM ProductInOrder")
  public abstract fun loadAllSingle(): Single<List<ProductInOrderEntity>>

  @Query(value = "SELECT * FROM ProductInOrder")
  public abstract suspend fun getAllSuspend(): List<ProductInOrderEntity>

  /**
   * Room emits nothing on this Flowable while no row has the given id.
   */
  @Query(value = "SELECT * FROM ProductInOrder WHERE id = :id")
  public abstract fun findByAttribute(id: Long): Flowable<ProductInOrderEntity>

  @Query(value = "SELECT * FROM ProductInOrder WHERE orderHash = :orderHash")
  public abstract fun getListByOrderHash(orderHash: String): Flowable<List<ProductInOrderEntity>>

  /**
   * Room expands the list into one placeholder per id, so an empty list yields an empty result.
   */
  @Query(value = "SELECT * FROM ProductInOrder WHERE id IN (:ids)")
  public abstract fun loadProductsWithIds(ids: List<Long>): Flowable<List<ProductInOrderEntity>>
}
