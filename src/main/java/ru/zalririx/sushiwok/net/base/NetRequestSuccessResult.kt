/*
 * Successful request result that wraps the typed response body as data.
 */
package ru.zalririx.sushiwok.net.base

internal class NetRequestSuccessResult<T : NetBaseResponse>(val data: T): NetRequestResult
