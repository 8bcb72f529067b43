/*
 * Watches an EditText's text and passes each value on the main thread once 700 ms pass with no
 * further change. The first value to get through the debounce goes to onSubscribe, and every later
 * one goes to onNext. The subscription is added to the given CompositeDisposable, so disposing or
 * clearing that container stops delivery.
 */
package ru.zalririx.sushiwok.db

import android.widget.EditText

import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class OnChangeTextSubscription(compositeUiDisposable: CompositeDisposable, field: EditText, onSubscribe: (String) -> Unit, onNext: (String) -> Unit) {
    private var inited: Boolean = false

    init {
        compositeUiDisposable.add(
            field.textChanges()
                .debounce(700L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toString() }
                .subscribe { query ->
                    if (inited) {
                        onNext(query)
                    } else {
                        inited = true
                        onSubscribe(query)
                    }
                }
        )
    }
}
