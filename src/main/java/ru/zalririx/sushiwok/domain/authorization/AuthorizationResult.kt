/*
 * Login step outcomes: logged in with optional data, number validated, or an error as text or
 * resource id.
 */
package ru.zalririx.sushiwok.domain.authorization

sealed class AuthorizationResult {
    data class LoggedIn(val data: LogInUserData?) : AuthorizationResult()

    data object NumberSuccessfullyValidated : AuthorizationResult()

    data class Error(val message: String? = null, val resId: Int? = null) : AuthorizationResult()
}
