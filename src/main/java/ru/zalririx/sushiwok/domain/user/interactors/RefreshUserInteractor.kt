/*
 * Forwards a refresh to the repository and returns its Result unchanged, which may succeed with a
 * null user.
 */
package ru.zalririx.sushiwok.domain.user.interactors

import ru.zalririx.sushiwok.domain.user.User
import ru.zalririx.sushiwok.domain.user.repository.UserRepository

class RefreshUserInteractor(
    private val userRepository: UserRepository
) {
    suspend fun refreshUser(): Result<User?> {
        return userRepository.refreshUser()
    }
}
