/*
 * Exposes the user record from the reply's data object, or null when data or user is absent.
 */
package ru.zalririx.sushiwok.net.response

import androidx.annotation.Keep
import ru.zalririx.sushiwok.model.UserDto
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class UserResponse : NetBaseResponse() {

    private var data: Data? = null

    val userDto get() = data?.user

    @Keep
    private data class Data(
        val user: UserDto? = null
    )
}
