/*
 * Passes a new user, possibly null, to the repository and returns its Boolean result as is.
 */
package ru.zalririx.sushiwok.domain.user.interactors

import ru.zalririx.sushiwok.domain.user.User
import ru.zalririx.sushiwok.domain.user.repository.UserRepository

class UpdateUserInteractor(
    private val userRepository: UserRepository
) {
    suspend fun updateUser(newUser: User?): Boolean {
        return userRepository.updateUser(newUser)
    }
}
