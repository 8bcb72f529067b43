/*
 * Runs a Completable on the io scheduler and observes it on the Android main thread, logging msg
 * on completion and the error on failure; no Disposable is returned to the caller, and only the
 * completion path disposes.
 */
package ru.zalririx.sushiwok.db.extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.zalririx.sushiwok.util.Logger

fun Completable.subscribeDefault(msg:String?) {
    var disposable: Disposable? = null
    disposable = this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
                Logger.debug(message = msg)
                disposable?.dispose()
            },
            {
                e -> Logger.error(message = "Fatal error $e")
            }
        )
}
