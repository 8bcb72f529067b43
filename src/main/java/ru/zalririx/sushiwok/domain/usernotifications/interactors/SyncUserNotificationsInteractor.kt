/*
 * Runs a notification sync through the repository and returns its Result, whose failure means the
 * server fetch failed and nothing was stored.
 */
package ru.zalririx.sushiwok.domain.usernotifications.interactors

import ru.zalririx.sushiwok.domain.usernotifications.repository.UserNotificationsRepository

class SyncUserNotificationsInteractor(
    private val userNotificationsRepository: UserNotificationsRepository
) {

    suspend fun sync(): Result<Unit> {
        return userNotificationsRepository.syncUserNotifications()
    }

}
