/*
 * Failed request result that carries the parsed error response body.
 */
package ru.zalririx.sushiwok.net.base

internal class NetRequestErrorResult(val error: NetBaseErrorResponse): NetRequestResult
