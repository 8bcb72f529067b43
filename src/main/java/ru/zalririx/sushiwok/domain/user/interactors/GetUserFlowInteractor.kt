/*
 * Passes the repository's Flow of the current user straight through, so it can emit null; no
 * mapping or caching happens here.
 */
package ru.zalririx.sushiwok.domain.user.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.user.User
import ru.zalririx.sushiwok.domain.user.repository.UserRepository

class GetUserFlowInteractor(
    private val userRepository: UserRepository
) {
    fun getUserFlow(): Flow<User?> {
        return userRepository.getUserFlow()
    }
}
