/*
 * Exposes Store rows to RxJava and coroutine callers. The three full-table reads differ only in
 * delivery: the Flowable emits again on every change, the Single emits once, and the suspend call
 * returns the list directly.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import ru.zalririx.sushiwok.db.entities.StoreEntity

@Dao
public abstract class StoreDAO : BaseDAO<StoreEntity>() {
  /**
   * Room emits nothing here while no store has this id.
   */
  @Query(value = "SELECT * FROM Store WHERE id = :id")
  public abstract fun findByAttribute(id: Long): Flowable<StoreEntity>

  @Transaction
  @Query(value = "DELETE FROM Store")
  public abstract fun deleteAll(): Completable

  @Query(value = "SELECT * FROM Store")
  public abstract fun loadAll(): Flowable<List<StoreEntity>>

  @Query(value = "SELECT * FROM Store")
  public abstract fun loadAllSingle(): Single<List<StoreEntity>>

  @Query(value = "SELECT * FROM Store")
  public abstract suspend fun getStoreList(): List<StoreEntity>
}
