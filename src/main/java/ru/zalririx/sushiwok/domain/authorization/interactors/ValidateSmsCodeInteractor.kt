/*
 * Passes a phone number with its SMS code to the authorization repository and returns the
 * repository's AuthorizationResult unchanged, adding no checks.
 */
package ru.zalririx.sushiwok.domain.authorization.interactors

import ru.zalririx.sushiwok.domain.authorization.AuthorizationResult
import ru.zalririx.sushiwok.domain.authorization.repository.AuthorizationRepository

class ValidateSmsCodeInteractor(
    private val authRepository: AuthorizationRepository,
) {

    suspend fun validateSmsCode(phoneNumber: Long, smsCode: Int): AuthorizationResult {
        return authRepository.validateSmsCode(phoneNumber, smsCode)
    }
}
