package ru.zalririx.sushiwok.extensions

import java.util.Calendar
import java.util.Date

/**
 * A new Calendar set to this moment, in the default time zone.
 */
val Date.toCalendar: Calendar
    get() = Calendar.getInstance().apply { time = this@toCalendar }

/**
 * The start of this date's day (00:00:00.000) as a new Date. Unlike Calendar.startOfDay, the
 * receiver is left unchanged.
 */
val Date.startOfDay: Date
    get() = toCalendar.startOfDay.time
