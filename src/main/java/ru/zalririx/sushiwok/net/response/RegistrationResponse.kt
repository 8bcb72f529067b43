/*
 * Reads a registration reply whose data object carries a user record and a token, exposing each as
 * a nullable property.
 */
package ru.zalririx.sushiwok.net.response

import androidx.annotation.Keep
import ru.zalririx.sushiwok.model.UserDto
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class RegistrationResponse : NetBaseResponse() {

    private var data: Data? = null

    val token get() = data?.token

    val userDto get() = data?.userDto

    @Keep
    private data class Data(
        val userDto: UserDto? = null,
        val token: String? = null
    )
}
