/*
 * Parses "H:M:S" text into milliseconds after midnight and exposes the current time.
 */
package ru.zalririx.sushiwok.extensions

import java.util.Calendar
import java.util.Date

object DateUtil {

    fun timeMillisOf(timeString: String?): Long {
        if (timeString == null) return 0
        val splittedTime = timeString.split(":")
        val seconds = splittedTime.getOrNull(2)?.toDoubleOrNull() ?: 0.0
        val millis = (seconds * 1000.0).toLong()
        val hours = splittedTime.getOrNull(0)?.toLongOrNull() ?: 0
        val minutes = splittedTime.getOrNull(1)?.toLongOrNull() ?: 0
        // Missing or unparsable parts count as 0. For example, "10:30:15.5" gives (36000 + 1800) *
        // 1000 + 15500 = 37,815,500 ms, and null gives 0.
        return (hours * 3600 + minutes * 60) * 1000 + millis
    }

    inline val now: Date
        get() = Calendar.getInstance().time
}
