/*
 * Error response body, holding the base response fields plus a free-form payload map.
 */
package ru.zalririx.sushiwok.net.base

internal class NetBaseErrorResponse : NetBaseResponse() {

    var payload: Map<String, Any> = mapOf()
}
