/*
 * Throwable that carries a message and an optional response, with toString printing both.
 */
package ru.zalririx.sushiwok.net.base

open class NetworkError(override val message: String, val response: NetBaseResponse?) : Throwable(message) {

    //region Overrides

    override fun toString(): String {
        return "message: $message, response: $response"
    }

    //endregion
}
