/*
 * Singleton Throwable reserved for failures that fit no specific category.
 */
package ru.zalririx.sushiwok.domain.common.error

data object UnexpectedError : Error()
