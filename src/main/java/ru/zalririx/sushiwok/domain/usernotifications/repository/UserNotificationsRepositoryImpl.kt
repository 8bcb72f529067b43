/*
 * Keeps a local copy of user notifications in step with a remote source and serves all reads from
 * that copy. A sync fetches from the remote source, maps the response to entities and writes them
 * locally. The list, unviewed-count and empty-state flows all read local storage, so they reflect
 * the server only after a sync. Marking as viewed goes to the server first and touches local data
 * only on success, while clearing affects local storage alone.
 */
package ru.zalririx.sushiwok.domain.usernotifications.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.zalririx.sushiwok.application.deeplink.DeepLink
import ru.zalririx.sushiwok.data.usernotifications.LocalUserNotificationDataSource
import ru.zalririx.sushiwok.data.usernotifications.RemoteUserNotificationDataSource
import ru.zalririx.sushiwok.ui.profile.notifications.model.UserNotificationDomain
import ru.zalririx.sushiwok.ui.profile.notifications.model.asUserNotification
import ru.zalririx.sushiwok.ui.profile.notifications.model.asUserNotificationEntity
import ru.zalririx.sushiwok.util.Logger

class UserNotificationsRepositoryImpl(
    private val remoteDataSource: RemoteUserNotificationDataSource,
    private val localDataSource: LocalUserNotificationDataSource
) : UserNotificationsRepository {

    override suspend fun syncUserNotifications(): Result<Unit> {
        val getUserNotificationResult = remoteDataSource.getUserNotifications()
        // When the remote call fails, its failure is returned before anything is written locally.
        val entities = getUserNotificationResult.getOrElse { return Result.failure(it) }?.map { it.asUserNotificationEntity() } ?: emptyList()
        // A successful response with a null list still passes an empty list to the local update.
        localDataSource.updateUserNotifications(entities)
        return getUserNotificationResult.map { Unit }
    }

    override fun getUserNotificationsFlow(): Flow<List<UserNotificationDomain>> {
        return localDataSource.getUserNotificationsFlow()
            .map { entities -> entities.map { it.asUserNotification(DeepLink) } }
    }

    override suspend fun clearUserNotifications() {
        localDataSource.clearUserNotifications()
    }

    override suspend fun markUserNotificationAsViewed(notificationIds: Set<Long>) {
        val markViewedRemotelyResult = remoteDataSource.markUserNotificationsAsViewed(notificationIds)
        // On failure, local state is left unchanged and no error reaches the caller.
        if (markViewedRemotelyResult.isSuccess)
            localDataSource.markUserNotificationsAsViewed(notificationIds)
        Logger.debug(">>>>", "markviewed remotely: $notificationIds")
    }

    override fun getNotViewedUserNotificationsCountFlow(): Flow<Int> {
        return localDataSource.getNotViewedUserNotificationsCountFlow()
    }

    override fun userNotificationsIsEmptyFlow(): Flow<Boolean> {
        return localDataSource.userNotificationsIsEmptyFlow()
    }

}
