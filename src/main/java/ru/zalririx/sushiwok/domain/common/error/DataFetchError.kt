/*
 * Singleton Throwable for a failed data fetch, usable in Result.failure.
 */
package ru.zalririx.sushiwok.domain.common.error

data object DataFetchError : Error()
