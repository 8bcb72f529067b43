/*
 * Response fields shared across the network layer, where -1 defaults mark code and httpCode as
 * unset. toString joins all four fields into one line.
 */
package ru.zalririx.sushiwok.net.base

open class NetBaseResponse {

    var result: String? = null
    var code: Int = -1
    var message: String? = null
    var httpCode: Int? = -1

    //region Overrides

    override fun toString(): String {
        return "result: $result" +
                ", code: $code" +
                ", message: $message" +
                ", httpCode: $httpCode"
    }

    //endregion
}
