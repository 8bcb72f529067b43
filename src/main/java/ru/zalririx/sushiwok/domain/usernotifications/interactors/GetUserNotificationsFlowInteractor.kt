/*
 * Passes through the repository's flow of notification lists unchanged; the repository reads them
 * from local storage, so server changes appear only after a sync.
 */
package ru.zalririx.sushiwok.domain.usernotifications.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.usernotifications.repository.UserNotificationsRepository
import ru.zalririx.sushiwok.ui.profile.notifications.model.UserNotificationDomain

class GetUserNotificationsFlowInteractor(private val userNotificationsRepository: UserNotificationsRepository) {
    fun getUserNotificationsFlow(): Flow<List<UserNotificationDomain>> {
        return userNotificationsRepository.getUserNotificationsFlow()
    }
}
