/*
 * Lists the HTTP status codes the code distinguishes, each carrying its numeric value through
 * ErrorCodeInterface.
 */
package ru.zalririx.sushiwok.net.util

import ru.zalririx.sushiwok.ErrorCodeInterface

enum class HTTPCode(override val rawValue: Int) : ErrorCodeInterface {
    OK(200),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    NOT_FOUND(404),
    TOO_MANY_REQUESTS(429),
    INTERNAL_SERVER_ERROR(500);

    companion object {
        /**
         * Compares the raw status with each entry in turn; an unlisted code such as 403 returns
         * null. A new entry needs its own branch here.
         */
        fun init(rawValue: Int) = when (rawValue) {
            OK.rawValue -> OK
            BAD_REQUEST.rawValue -> BAD_REQUEST
            UNAUTHORIZED.rawValue -> UNAUTHORIZED
            NOT_FOUND.rawValue -> NOT_FOUND
            TOO_MANY_REQUESTS.rawValue -> TOO_MANY_REQUESTS
            INTERNAL_SERVER_ERROR.rawValue -> INTERNAL_SERVER_ERROR
            else -> null
        }
    }
}
