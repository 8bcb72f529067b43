package ru.zalririx.sushiwok.domain.user.interactors

import ru.zalririx.sushiwok.domain.user.repository.UserRepository

class DeleteUserInteractor(
    private val userRepository: UserRepository
) {
    /**
     * Returns null on success. A successful false gives an IllegalStateException, since
     * exceptionOrNull has no exception then.
     */
    suspend fun deleteUser(): Throwable? {
        val result = userRepository.deleteUser()
        return if (result.isSuccess && result.getOrNull() == true) {
            null
        } else {
            result.exceptionOrNull() ?: IllegalStateException("User was not deleted")
        }
    }
}
