package ru.zalririx.sushiwok.domain.usernotifications.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.usernotifications.repository.UserNotificationsRepository

/**
 * The count comes from local storage, so it changes after a sync, a clear, or a successful
 * mark-viewed call.
 */
class GetNotViewedUserNotificationsCountFlowInteractor(
    private val userNotificationsRepository: UserNotificationsRepository
) {

    /**
     * Returns a [Flow] with number of locally stored user notifications that are not viewed yet.
     */
    fun getFlow(): Flow<Int> {
        return userNotificationsRepository.getNotViewedUserNotificationsCountFlow()
    }
}
