/*
 * Forwards each timer run to a weakly held listener, so scheduling does not keep the listener
 * reachable.
 */
package ru.zalririx.sushiwok.ui.fragments.categories

import java.lang.ref.WeakReference
import java.util.TimerTask

class MemorySafeTimerTask(listener: Listener) : TimerTask() {

    interface Listener {

        fun onTimerTick()

    }

    private val weakRef = WeakReference(listener)

    override fun run() {
        weakRef.get()?.onTimerTick()
    }

}
