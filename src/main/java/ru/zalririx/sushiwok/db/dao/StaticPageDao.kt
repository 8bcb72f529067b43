/*
 * Watches and clears the static_page table through coroutine Flows, which emit again after each
 * change to the table.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.entities.StaticPageDto

@Dao
public abstract class StaticPageDao : BaseDAO<StaticPageDto>() {
  /**
   * COUNT(id) skips rows whose id is null, and an empty table emits 0.
   */
  @Query(value = "SELECT COUNT(id) FROM static_page")
  public abstract fun getStaticPagesCountFlow(): Flow<Int>

  @Transaction
  @Query(value = "SELECT * FROM static_page")
  public abstract fun subscribeOnStaticPageList(): Flow<List<StaticPageDto>>

  @Query(value = "DELETE FROM static_page")
  public abstract suspend fun deleteAll()
}
