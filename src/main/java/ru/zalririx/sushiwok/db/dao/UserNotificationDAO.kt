/*
 * Room access to the user_notification table. It offers reads ordered newest first by descending
 * id, an emptiness flag, counts by viewed state, the largest id, deletes and bulk marking as
 * viewed; the Flow queries emit again whenever the table changes.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.db.entities.UserNotificationEntity

@Dao
abstract class UserNotificationDAO : BaseDAO<UserNotificationEntity>() {
    @Transaction
    @Query("SELECT * FROM user_notification ORDER BY id DESC")
    abstract fun userNotificationsFlow(): Flow<List<UserNotificationEntity>>

    @Query("SELECT * FROM user_notification ORDER BY id DESC")
    abstract suspend fun loadAll(): List<UserNotificationEntity>

    /**
     * Gives true only when the table has no rows, since NOT EXISTS yields 1 then.
     */
    @Query("SELECT NOT EXISTS (SELECT 1 FROM user_notification)")
    abstract fun userNotificationsIsEmptyFlow(): Flow<Boolean>

    @Query("SELECT MAX(id) FROM user_notification")
    abstract suspend fun userNotificationsMaxId(): Long

    @Query("DELETE FROM user_notification")
    abstract suspend fun deleteAll()

    @Delete
    abstract suspend fun delete(entity: UserNotificationEntity)

    @Query("DELETE FROM user_notification")
    abstract suspend fun deleteAllSuspend()

    @Query("SELECT COUNT(*) FROM user_notification WHERE viewed = :viewed")
    abstract fun getUserNotificationCountFlow(viewed: Boolean): Flow<Int>

    /**
     * Each listed id is bound as its own parameter, and ids with no row are skipped.
     */
    @Query("UPDATE user_notification SET viewed = 1 WHERE id in (:notificationIds)")
    abstract suspend fun setViewed(notificationIds: List<Long>)
}
