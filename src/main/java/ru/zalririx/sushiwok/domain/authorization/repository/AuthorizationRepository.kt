/*
 * Contract for validating a phone number and checking its SMS code, both suspending and returning
 * an AuthorizationResult.
 */
package ru.zalririx.sushiwok.domain.authorization.repository

import ru.zalririx.sushiwok.domain.authorization.AuthorizationResult

interface AuthorizationRepository {

    suspend fun validatePhoneNumber(phoneNumber: Long): AuthorizationResult

    suspend fun validateSmsCode(phoneNumber: Long, smsCode: Int): AuthorizationResult
}
