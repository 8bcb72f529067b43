package ru.zalririx.sushiwok.domain.usernotifications.repository

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.ui.profile.notifications.model.UserNotificationDomain

/**
 * In UserNotificationsRepositoryImpl, only sync and mark-viewed reach the remote source. The other
 * members work on local storage.
 */
interface UserNotificationsRepository {

    /**
     * Synchronizes user notifications.
     */
    suspend fun syncUserNotifications(): Result<Unit>

    /**
     * Returns a [Flow] with list of locally stored [UserNotificationDomain]s.
     */
    fun getUserNotificationsFlow(): Flow<List<UserNotificationDomain>>

    /**
     * Clear locally stored user notifications.
     */
    suspend fun clearUserNotifications()

    /**
     * Returns nothing, so callers cannot tell whether the remote or local update happened.
     */
    suspend fun markUserNotificationAsViewed(notificationIds: Set<Long>)

    /**
     * Returns a [Flow] with count of user notifications not viewed yet.
     */
    fun getNotViewedUserNotificationsCountFlow(): Flow<Int>

    /**
     * Returns a [Flow] with boolean value that represents that locally stored user notifications list is empty or not.
     */
    fun userNotificationsIsEmptyFlow(): Flow<Boolean>

}
