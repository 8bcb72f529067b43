/*
 * Hands a new token value, which may be null, straight to the repository without checking it.
 */
package ru.zalririx.sushiwok.domain.user.interactors

import ru.zalririx.sushiwok.domain.user.repository.UserRepository

class UpdateUserTokenInteractor(
    private val userRepository: UserRepository
) {

    suspend fun updateToken(newValue: String?) {
        userRepository.updateToken(newValue)
    }
}
