/*
 * Turns the Result values from AuthorizationDataSource into AuthorizationResult values for both
 * authorization calls. Success becomes NumberSuccessfullyValidated or LoggedIn, and every failure
 * becomes Error. A NetworkError supplies its own message, and any other throwable supplies
 * localizedMessage, or an empty string when that is null.
 */
package ru.zalririx.sushiwok.domain.authorization.repository

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.data.authorization.AuthorizationDataSource
import ru.zalririx.sushiwok.domain.authorization.AuthorizationResult
import ru.zalririx.sushiwok.domain.authorization.LogInUserData
import ru.zalririx.sushiwok.net.base.NetworkError

class AuthorizationRepositoryImpl(
    private val dataSource: AuthorizationDataSource,
) : AuthorizationRepository {

    companion object {
        /**
         * Compared with NetworkError.response?.code in validateSmsCode; only this code maps to the
         * wrong_sms string resource.
         */
        private const val WRONG_SMS_CODE = 2
    }

    override suspend fun validatePhoneNumber(phoneNumber: Long): AuthorizationResult {
        // The success value is discarded, since only the fact of success matters here.
        return dataSource.validatePhoneNumber(phoneNumber)
            .fold(
                onSuccess = { _ -> AuthorizationResult.NumberSuccessfullyValidated },
                onFailure = { throwable ->
                    if (throwable is NetworkError) {
                        AuthorizationResult.Error(message = throwable.message)
                    } else {
                        AuthorizationResult.Error(message = throwable.localizedMessage ?: "")
                    }
                }
            )
    }

    override suspend fun validateSmsCode(phoneNumber: Long, smsCode: Int): AuthorizationResult {
        // The response may be null, and then LogInUserData is built with a null user and a null
        // token instead of failing.
        return dataSource.validateSmsCode(phoneNumber, smsCode)
            .fold(
                onSuccess = { response ->
                    AuthorizationResult.LoggedIn(
                        LogInUserData(
                            userDto = response?.userDto,
                            token = response?.token
                        )
                    )
                },
                onFailure = { throwable ->
                    if (throwable is NetworkError) {
                        // A wrong code gets a localized string resource instead of the server
                        // text, so message is null.
                        if (throwable.response?.code == WRONG_SMS_CODE) {
                            AuthorizationResult.Error(message = null, resId = R.string.wrong_sms)
                        } else {
                            // A null response or any other code ends here and keeps the server
                            // message.
                            AuthorizationResult.Error(message = throwable.message)
                        }
                    } else {
                        AuthorizationResult.Error(message = throwable.localizedMessage ?: "")
                    }
                }
            )
    }
}
