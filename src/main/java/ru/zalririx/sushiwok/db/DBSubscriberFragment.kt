/*
 * Ties Rx subscriptions to the fragment's start and stop: subclasses register them through
 * disposeOnStop and onStop disposes them all. onStart calls restartLoaders so a subclass can
 * subscribe again.
 */
package ru.zalririx.sushiwok.db

import android.os.Bundle
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import ru.zalririx.sushiwok.application.AppModule

abstract class DBSubscriberFragment : ViewSubscriberFragment() {

    private var disposable: CompositeDisposable? = null

    /**
     * Read from AppModule on every access rather than cached.
     */
    val dataSource: DataLayerInterface
        get() = AppModule.appDic.dataLayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an application context no container is made, and disposeOnStop then does not
        // track what it is given.
        if (context?.applicationContext != null) {
            disposable = CompositeDisposable()
        }
    }

    override fun onStart() {
        super.onStart()
        restartLoaders()
    }

    override fun onStop() {
        disposable?.clear()
        super.onStop()
    }

    fun disposeOnStop(disposable: Disposable?) {
        if (disposable != null) this.disposable?.add(disposable)
    }

    /**
     * Overrides should call super first, so subscriptions from the last start are disposed before
     * new ones are added.
     */
    open fun restartLoaders() {
        disposable?.clear()
    }
}
