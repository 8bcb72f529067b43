/*
 * Runs each task by posting it to a handler on the main looper; null tasks are ignored.
 */
package ru.zalririx.sushiwok.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor : Executor {
	private val handler = Handler(Looper.getMainLooper())

	override fun execute(r: Runnable?) {
		if (r != null) {
			handler.post(r)
		}
	}
}
