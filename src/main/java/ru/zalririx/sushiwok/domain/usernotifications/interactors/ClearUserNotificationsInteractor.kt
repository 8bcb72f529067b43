/*
 * Passes a request to clear the stored user notifications straight to the repository, with no
 * logic of its own.
 */
package ru.zalririx.sushiwok.domain.usernotifications.interactors

import ru.zalririx.sushiwok.domain.usernotifications.repository.UserNotificationsRepository

class ClearUserNotificationsInteractor(
    private val userNotificationsRepository: UserNotificationsRepository
) {

    suspend fun clearUserNotifications() {
        userNotificationsRepository.clearUserNotifications()
    }
}
