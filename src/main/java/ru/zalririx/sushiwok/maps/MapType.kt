/*
 * Converts an integer code to a map provider: 1 gives YANDEX, 2 gives GOOGLE, and any other value
 * gives UNAVAILABLE.
 */
package ru.zalririx.sushiwok.maps

/** Идентификаторы доступных карт */
enum class MapType {
	YANDEX,
	GOOGLE,
	UNAVAILABLE;

	fun isAvailable(): Boolean =
		this != UNAVAILABLE

	companion object {

		fun init(fromInt: Int): MapType =
			when(fromInt) {
				1 -> YANDEX
				2 -> GOOGLE
				else -> UNAVAILABLE
			}
	}
}
