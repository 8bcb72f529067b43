/*
 * Models one day of a schedule as either an opening interval measured in milliseconds from
 * midnight or a day without one. DayInterval derives its duration once from the two offsets. Its
 * around-the-clock flag and its membership test both read that duration. Time strings are
 * formatted from the raw offsets at a chosen precision.
 */
package ru.zalririx.sushiwok.util

import java.util.Calendar
import java.util.Date
import ru.zalririx.sushiwok.extensions.addingTimeInterval
import ru.zalririx.sushiwok.extensions.startOfDay

sealed class DayInSchedule {

    class DayInterval(
        /** Milliseconds since 00:00:00 till the opening time */
        val fromMs: Long,
        /** Milliseconds since 00:00:00 till the closing time */
        val untilMs: Long
    ) : DayInSchedule() {

        enum class Precision {
            HOURS, MINUTES, SECONDS, MILLISECONDS
        }

        // 86400000 ms is one calendar day; an interval past midnight wraps around
        val durationMs = when {
            // Equal offsets are read as open for a whole day rather than as a zero-length
            // interval.
            fromMs == untilMs -> WeekSchedule.DAY_DURATION_MS
            // Otherwise the closing time falls on the next day, so 79200000 to 7200000 gives
            // 7200000 + (86400000 - 79200000) = 14400000, four hours.
            fromMs < untilMs -> untilMs - fromMs
            else -> untilMs + (WeekSchedule.DAY_DURATION_MS - fromMs)
        }

        /**
         * True for equal offsets or offsets exactly one day apart.
         */
        val isAroundTheClock = durationMs == WeekSchedule.DAY_DURATION_MS

        fun fromTimeString(precision: Precision): String? = millisToString(fromMs, precision)

        fun untilTimeString(precision: Precision): String? = millisToString(untilMs, precision)

        /**
         * Both bounds are anchored to the start of the current day, with the end at fromMs plus
         * durationMs so that a wrapping interval ends on the next day; both bounds are inclusive.
         */
        fun contains(date: Date): Boolean {
            val fromDate: Date = Calendar.getInstance().startOfDay.addingTimeInterval(fromMs).time
            val untilDate: Date = Calendar.getInstance().startOfDay.addingTimeInterval(fromMs + durationMs).time
            return date <= untilDate && date >= fromDate
        }

        private fun millisToString(timeMS: Long, precision: Precision): String? {
            // Negative offsets yield null instead of a string.
            if (timeMS < 0) return null

            val ms = timeMS % 1000
            val sec = timeMS / 1000 % 60
            val min = timeMS / 1000 / 60 % 60
            // Hours are not wrapped at 24, so offsets past one day print values above 23; 34200000
            // at MINUTES gives 09:30.
            val hrs = timeMS / 1000 / 60 / 60

            return when (precision) {
                Precision.HOURS -> String.format("%02d", hrs)
                Precision.MINUTES -> String.format("%02d:%02d", hrs, min)
                Precision.SECONDS -> String.format("%02d:%02d:%02d", hrs, min, sec)
                Precision.MILLISECONDS -> String.format("%02d:%02d:%02d:%03d", hrs, min, sec, ms)
            }
        }

        override fun toString(): String {
            val fromHrs = fromMs / 1000 / 60 / 60
            val fromMin = fromMs / 1000 / 60 % 60
            val fromSec = fromMs / 1000 % 60

            val untilHrs = untilMs / 1000 / 60 / 60
            val untilMin = untilMs / 1000 / 60 % 60
            val untilSec = untilMs / 1000 % 60

            // Zero minutes or seconds print as 00, while other values are printed without padding.
            val fromMinStr = if (fromMin == 0L) "00" else fromMin
            val fromSecStr = if (fromSec == 0L) "00" else fromSec
            val untilMinStr = if (untilMin == 0L) "00" else untilMin
            val untilSecStr = if (untilSec == 0L) "00" else untilSec

            return "$fromHrs:$fromMinStr:$fromSecStr - $untilHrs:$untilMinStr:$untilSecStr"
        }
    }

    /**
     * Marks a day with no opening interval.
     */
    data object WeekEnd : DayInSchedule() {
        override fun toString(): String {
            return "WeekEnd"
        }
    }

}
