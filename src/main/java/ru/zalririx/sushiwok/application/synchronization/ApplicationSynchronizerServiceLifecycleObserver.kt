/*
 * Runs the synchronizer service only while a lifecycle owner is resumed: each resume starts it and
 * each pause stops it, and the other callbacks keep their default behaviour.
 */
package ru.zalririx.sushiwok.application.synchronization

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ApplicationSynchronizerServiceLifecycleObserver(
    private val service: ApplicationSynchronizerService,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = super.onCreate(owner)
    override fun onDestroy(owner: LifecycleOwner) = super.onDestroy(owner)
    override fun onStart(owner: LifecycleOwner) = super.onStart(owner)
    override fun onStop(owner: LifecycleOwner) = super.onStop(owner)
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        service.startService()
    }

    /**
     * Stops the service before calling super, the reverse of the resume order.
     */
    override fun onPause(owner: LifecycleOwner) {
        service.stopService()
        super.onPause(owner)
    }
}
