/*
 * A timer task that, on each run, passes its listener to Dispatching.mainAsync instead of calling
 * it directly.
 */
package ru.zalririx.sushiwok.util

import java.util.TimerTask
import ru.zalririx.sushiwok.extensions.Dispatching

class MemoryLeakSafeTimerTask(private val listener: () -> Unit) : TimerTask() {


	override fun run() {
		Dispatching.mainAsync(listener)
	}

}
