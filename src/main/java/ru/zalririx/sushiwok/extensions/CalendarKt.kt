/*
 * These Calendar helpers change the receiver and return it so calls chain, as in
 * copy.startOfDay.dayAfter. Take copy first to keep the original untouched.
 */
package ru.zalririx.sushiwok.extensions

import java.util.Calendar

// Monday = 1 ... Sunday = 7
inline val Calendar.dayOfWeek: Int
    get() {
        // This changes the receiver but not DAY_OF_WEEK, which runs from Sunday = 1 to Saturday =
        // 7. Monday's 2 maps to 1 and Sunday maps to 7.
        firstDayOfWeek = Calendar.SUNDAY
        val index = get(Calendar.DAY_OF_WEEK)
        if (index == Calendar.SUNDAY) {
            return 7
        }
        return index - 1
    }

inline val Calendar.startOfDay: Calendar
    get() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        return this
    }

inline val Calendar.endOfDay: Calendar
    get() {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
        return this
    }

inline val Calendar.dayBefore: Calendar
    get() = appendingDays(-1)

inline val Calendar.dayAfter: Calendar
    get() = appendingDays(1)

fun Calendar.appendingDays(count: Int): Calendar {
    add(Calendar.DAY_OF_MONTH, count)
    return this
}

inline val Calendar.copy: Calendar
    get() {
        return clone() as Calendar
    }

fun Calendar.addingTimeInterval(timeMillisAfterMidnight: Long): Calendar {
    // The Long is cut to Int, so values past Int.MAX_VALUE wrap around. A full day, 86,400,000 ms,
    // fits.
    add(Calendar.MILLISECOND, timeMillisAfterMidnight.toInt())
    return this
}
