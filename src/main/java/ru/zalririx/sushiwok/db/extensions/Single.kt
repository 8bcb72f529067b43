/*
 * Adds a three-callback subscribe to Single that separates Room's EmptyResultSetException, raised
 * when a query finds no row, from other errors; the caller owns the returned Disposable.
 */
package ru.zalririx.sushiwok.db.extensions

import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

fun <T : Any> Single<T>.subscribe(onSuccess : (T) -> Unit, onEmpty : () -> Unit, onError : (Throwable) -> Unit): Disposable {
    return this.subscribe ({
        onSuccess(it)
    }, {
        err -> if (err is EmptyResultSetException) {
        onEmpty()
    } else {
        onError(err)
    }
    })
}
