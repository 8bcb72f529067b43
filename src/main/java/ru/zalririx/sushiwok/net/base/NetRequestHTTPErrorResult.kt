/*
 * Request result for an HTTP-level failure, holding the raw error map.
 */
package ru.zalririx.sushiwok.net.base

internal class NetRequestHTTPErrorResult(val error: HashMap<String, Any>): NetRequestResult
