/*
 * Ties EditText text-change streams to the fragment's lifetime. The Consumer overload of
 * subscribeField adds its subscription to one CompositeDisposable, and the other overload hands
 * that same container to OnChangeTextSubscription. onStop clears the container before calling the
 * superclass. Fields must therefore be subscribed again each time the fragment starts.
 */
package ru.zalririx.sushiwok.db

import android.widget.EditText

import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

import java.util.concurrent.TimeUnit

import ru.zalririx.sushiwok.ui.core.BaseFragment

abstract class ViewSubscriberFragment : BaseFragment() {

    /**
     * Shared by both subscribeField overloads. clear() disposes its contents but leaves the
     * container usable, so new subscriptions can be added after a stop.
     */
    private val compositeUiDisposable = CompositeDisposable()

    override fun onStop() {
        unsubscribeAllFields()
        super.onStop()
    }

    fun unsubscribeAllFields() {
        compositeUiDisposable.clear()
    }

    /**
     * A null field is ignored and nothing is subscribed.
     */
    fun subscribeField(field: EditText?, onSubscribe: (String) -> Unit, onNext: (String) -> Unit) {

        if (field == null) {
            return
        }

        OnChangeTextSubscription(compositeUiDisposable, field, onSubscribe, onNext)
    }

    fun subscribeField(field: EditText?, onNext: Consumer<String>) {

        if (field == null) {
            return
        }

        // Fires only after 700 ms with no further change, e.g. typing a, ab, abc quickly delivers
        // just abc. The result is delivered on the main thread, because debounce emits on a
        // background scheduler. The text is copied to a String so later edits to the mutable text
        // don't change the delivered value.
        compositeUiDisposable.add(field.textChanges()
                .debounce(
                        CLICKS_DEBOUNCE_RATE_MS,
                        TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toString() }
                .subscribe(onNext))

    }

    companion object {
        const val CLICKS_DEBOUNCE_RATE_MS = 700L
    }
}
