/*
 * Holds a seven-day schedule and looks up the entry for a calendar date. Every day defaults to
 * WeekEnd unless exactly seven entries are given.
 */
package ru.zalririx.sushiwok.util

import java.util.Calendar
import ru.zalririx.sushiwok.extensions.dayOfWeek

class WeekSchedule(weekSchedule: List<DayInSchedule> = emptyList()) {
    companion object {
        const val DAY_DURATION_MS = 24 * 60 * 60 * 1000L
    }

    enum class WeekDay {
        MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
    }

    private val weekScheduleList: List<DayInSchedule> =
        MutableList<DayInSchedule>(7) { DayInSchedule.WeekEnd }.apply {
            if (weekSchedule.size == 7)
                weekSchedule.forEachIndexed { idx, schedule ->
                    this[WeekDay.entries[idx].ordinal] = schedule
                }
        }

    fun isEmpty() = !weekScheduleList.any { it is DayInSchedule.DayInterval }

    /**
     * The index is dayOfWeek minus one, so the extension must return 1 to 7 in WeekDay order.
     */
    fun scheduleFor(date: Calendar) = weekScheduleList[date.dayOfWeek - 1]
}
