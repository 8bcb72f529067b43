/*
 * Reads and clears UserData through a live Flow and suspend calls, and each read maps at most one
 * row.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.entities.UserEntity

@Dao
public abstract class UserDao : BaseDAO<UserEntity>() {
  /**
   * Emits again on each UserData change, and with several rows only the first is returned.
   */
  @Query(value = "SELECT * FROM UserData")
  public abstract fun getUserFlow(): Flow<UserEntity?>

  @Query(value = "DELETE FROM UserData")
  public abstract suspend fun deleteAllSuspend()

  /**
   * Null while UserData is empty, as for getUserFlow.
   */
  @Query(value = "SELECT * FROM UserData")
  public abstract suspend fun getUser(): UserEntity?
}
