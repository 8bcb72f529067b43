/*
 * Keeps the locally stored user notifications in step with a fresh list and exposes the table as
 * flows. updateUserNotifications matches rows by apiId and then inserts, updates and deletes. The
 * other suspend methods run their DAO call on the injected dispatcher, and the flow getters return
 * DAO flows directly.
 */
package ru.zalririx.sushiwok.data.usernotifications

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.db.dao.UserNotificationDAO
import ru.zalririx.sushiwok.db.entities.UserNotificationEntity
import ru.zalririx.sushiwok.di.DILocalDataSourceProvider

class LocalUserNotificationDataSource(
    localDataSourceProvider: DILocalDataSourceProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    private val userNotificationsDao: UserNotificationDAO =
        localDataSourceProvider.database.userNotificationDao()

    /**
     * Reconciles stored rows with newList by apiId, and duplicates in newList collapse through
     * toSet before matching.
     */
    suspend fun updateUserNotifications(newList: List<UserNotificationEntity>) {
        withContext(dispatcher) {
            val listFromDB = userNotificationsDao.loadAll()
            val notificationsForDelete = mutableSetOf<UserNotificationEntity>()
            val notificationsForUpdate = mutableSetOf<UserNotificationEntity>()
            // The also block fills the update and delete sets before subtract runs, so insert
            // keeps only new entities matched by no stored row. For example, stored apiIds 1,2 and
            // new 1,3 give update {new 1}, delete {stored 2} and insert {3}.
            val notificationsForInsert = newList.toSet().also { newListSet ->

                listFromDB.forEach { notEntity ->
                    newListSet.firstOrNull { entityFromDB ->
                        entityFromDB.apiId == notEntity.apiId
                    }
                        ?.let {
                            // The incoming entity, not the stored one, is queued, so the update
                            // writes the new values.
                            notificationsForUpdate.add(it)
                        }
                        ?: notificationsForDelete.add(notEntity)
                }
            }.subtract(notificationsForDelete).subtract(notificationsForUpdate)

            userNotificationsDao.insertSuspend(notificationsForInsert.toList())
            userNotificationsDao.updateSuspend(notificationsForUpdate.toList())
            userNotificationsDao.deleteSuspend(notificationsForDelete.toList())
        }
    }

    fun getUserNotificationsFlow(): Flow<List<UserNotificationEntity>> {
        return userNotificationsDao.userNotificationsFlow()
    }

    suspend fun clearUserNotifications() {
        withContext(dispatcher) {
            userNotificationsDao.deleteAllSuspend()
        }
    }

    /**
     * Ids arrive as a Set, so each id is sent once.
     */
    suspend fun markUserNotificationsAsViewed(notifications: Set<Long>): Unit = withContext(dispatcher) {
        userNotificationsDao.setViewed(notifications.toList())
    }

    fun getNotViewedUserNotificationsCountFlow(): Flow<Int> =
        userNotificationsDao.getUserNotificationCountFlow(false)

    fun userNotificationsIsEmptyFlow(): Flow<Boolean> = userNotificationsDao.userNotificationsIsEmptyFlow()
}
