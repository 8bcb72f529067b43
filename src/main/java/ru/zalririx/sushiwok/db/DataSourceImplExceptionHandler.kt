/*
 * Coroutine exception handler, registered under the key the caller passes, that logs each uncaught
 * exception's string form at debug level under the DataSourceImpl tag.
 */
package ru.zalririx.sushiwok.db

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class DataSourceImplExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.d("DataSourceImpl", exception.toString())
    }
}
