/*
 * Clears the stored user through UserRepository; ResetUserDataInteractor runs it as its first
 * step.
 */
package ru.zalririx.sushiwok.domain.user.interactors

import ru.zalririx.sushiwok.domain.user.repository.UserRepository

class ClearUserInteractor(
    private val userRepository: UserRepository,
) {
    suspend fun clearUser() {
        userRepository.clearUser()
    }
}
