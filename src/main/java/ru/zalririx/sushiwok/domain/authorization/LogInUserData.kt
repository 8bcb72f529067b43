/*
 * Login response payload: an optional user record and an optional session token.
 */
package ru.zalririx.sushiwok.domain.authorization

import ru.zalririx.sushiwok.model.UserDto

class LogInUserData(val userDto: UserDto?, val token: String?)
