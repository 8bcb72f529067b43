/*
 * Singleton Throwable that country and city sync failures are reported with.
 */
package ru.zalririx.sushiwok.domain.common.error

data object DataSyncError : Error()
