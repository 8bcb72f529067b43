/*
 * Forwards ids to mark as viewed; the repository updates local storage only after the server
 * accepts them, and reports no outcome.
 */
package ru.zalririx.sushiwok.domain.usernotifications.interactors

import ru.zalririx.sushiwok.domain.usernotifications.repository.UserNotificationsRepository

class MarkUserNotificationViewedInteractor(
    private val userNotificationsRepository: UserNotificationsRepository
) {

    suspend fun markViewed(notificationIds: Set<Long>) {
        userNotificationsRepository.markUserNotificationAsViewed(notificationIds)
    }
}
