package ru.zalririx.sushiwok.util

import java.util.concurrent.atomic.AtomicInteger

object NotificationID {
	/**
	 * The first get() returns 1, and onlyGet() returns 0 until get() is called; a const may be
	 * used above its declaration.
	 */
	private val counter = AtomicInteger(INITIAL_VALUE)

	// Returns a unique int value every time it is called.
	fun get() = counter.incrementAndGet()

	// Returns a current value without increment.
	fun onlyGet() = counter.get()

	private const val INITIAL_VALUE = 0
}
