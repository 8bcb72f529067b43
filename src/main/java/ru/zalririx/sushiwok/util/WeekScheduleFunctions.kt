/*
 * Decides whether a moment falls within a weekly opening schedule, including intervals that run
 * past midnight. Each interval is an offset from the start of its day plus a duration, and both
 * ends are inclusive.
 */
@file:JvmName("WeekScheduleKt")

package ru.zalririx.sushiwok.util

import java.util.Calendar
import ru.zalririx.sushiwok.extensions.addingTimeInterval
import ru.zalririx.sushiwok.extensions.copy
import ru.zalririx.sushiwok.extensions.dayBefore
import ru.zalririx.sushiwok.extensions.startOfDay

fun Calendar.belongsTo(weekSchedule: WeekSchedule): Boolean {
    val schedule = weekSchedule.scheduleFor(this)

    when (schedule) {
        is DayInSchedule.WeekEnd -> {
            // A closed day can still be open through the previous day's late interval.
            return checkPreviousDayOf(weekSchedule)
        }

        is DayInSchedule.DayInterval -> {
            val startOfThisDay = this.copy.startOfDay
            val startOfOpen = with(this.copy) { startOfDay }.addingTimeInterval(schedule.fromMs)
            // Before opening time the moment may still belong to the previous day's interval
            if (this < startOfOpen) return checkPreviousDayOf(weekSchedule)
            val endOfThisDay = startOfThisDay.addingTimeInterval(schedule.fromMs + schedule.durationMs)
            return this >= startOfOpen && this <= endOfThisDay
        }
    }
}

private fun Calendar.checkPreviousDayOf(weekSchedule: WeekSchedule): Boolean {
    val previousDay = this.copy.dayBefore.startOfDay
    val previousDaySchedule = weekSchedule.scheduleFor(previousDay)

    when (previousDaySchedule) {
        is DayInSchedule.WeekEnd -> return false
        is DayInSchedule.DayInterval -> {
            // Example: opening at 10h for 16h on Monday closes at Tuesday 02:00, so Tuesday 01:00
            // counts as open.
            val openTime = previousDay.copy.addingTimeInterval(previousDaySchedule.fromMs)
            val closeTime = previousDay.copy.addingTimeInterval(previousDaySchedule.fromMs + previousDaySchedule.durationMs)

            return this >= openTime && this <= closeTime
        }
    }
}
