package ru.zalririx.sushiwok.domain.usernotifications.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.usernotifications.repository.UserNotificationsRepository

/**
 * Reads local storage only, with no network call, so the value reflects whatever the last sync
 * wrote.
 */
class CheckIsUserNotificationsEmptyInteractor(
    private val userNotificationsRepository: UserNotificationsRepository
) {

    /**
     * Returns a [Flow] with boolean value that represents that locally stored user notifications list is empty or not.
     */
    fun getFlow(): Flow<Boolean> {
        return userNotificationsRepository.userNotificationsIsEmptyFlow()
    }


}
