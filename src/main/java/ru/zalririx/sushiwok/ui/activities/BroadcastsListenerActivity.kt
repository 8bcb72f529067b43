/*
 * Base activity that listens for NotificationCenter's connection and language events while it is
 * started, and gathers Rx subscriptions that are cleared on stop. onStart registers the observers
 * and then calls restartLoaders, whose base version clears the old subscriptions so that a
 * subclass can subscribe again. disposeOnStop adds a subscription to that set.
 */
package ru.zalririx.sushiwok.ui.activities

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import ru.zalririx.sushiwok.NotificationCenter
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.DataLayerInterface
import ru.zalririx.sushiwok.ui.core.BaseCompatActivity

/**
 * Base of the app's activities: the data layer with subscriptions that live from start to stop
 * (as in DBSubscriberFragment), and the connection and language broadcasts of NotificationCenter.
 */
abstract class BroadcastsListenerActivity : BaseCompatActivity(),
    NotificationCenter.NotificationCenterDelegate {

    private val disposable = CompositeDisposable()

    val dataSource: DataLayerInterface
        get() = AppModule.appDic.dataLayer

    override fun onStart() {
        super.onStart()
        NotificationCenter.addObserver(this, NotificationCenter.connectionDidChange)
        NotificationCenter.addObserver(this, NotificationCenter.didChangeLanguage)
        restartLoaders()
    }

    override fun onStop() {
        NotificationCenter.removeObserver(this, NotificationCenter.connectionDidChange)
        NotificationCenter.removeObserver(this, NotificationCenter.didChangeLanguage)
        // clear, unlike dispose, keeps the set usable, so subscriptions added after the next
        // onStart still work.
        disposable.clear()
        super.onStop()
    }

    fun disposeOnStop(disposable: Disposable?) {
        if (disposable != null) this.disposable.add(disposable)
    }

    open fun restartLoaders() {
        // An override that skips super keeps the earlier subscriptions alive alongside the new
        // ones until onStop.
        disposable.clear()
    }

    override fun didReceiveNotification(id: Int, userInfo: Any?) {
        when (id) {
            // A null or non-Boolean payload is treated as disconnected.
            NotificationCenter.connectionDidChange -> connectionDidChange(userInfo as? Boolean ?: false)
            NotificationCenter.didChangeLanguage -> languageDidChange()
        }
    }

    open fun connectionDidChange(connected: Boolean) {}

    open fun languageDidChange() {}
}
