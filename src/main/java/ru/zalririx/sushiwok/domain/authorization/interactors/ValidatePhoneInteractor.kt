/*
 * Forwards a phone number to the authorization repository for validation and returns its
 * AuthorizationResult unchanged, adding no checks of its own.
 */
package ru.zalririx.sushiwok.domain.authorization.interactors

import ru.zalririx.sushiwok.domain.authorization.AuthorizationResult
import ru.zalririx.sushiwok.domain.authorization.repository.AuthorizationRepository

class ValidatePhoneInteractor(
    private val authRepository: AuthorizationRepository,
) {

    suspend fun validatePhoneNumber(phoneNumber: Long): AuthorizationResult {
        return authRepository.validatePhoneNumber(phoneNumber)
    }
}
