package ru.zalririx.sushiwok.extensions

import java.util.Calendar
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.util.DayInSchedule.DayInterval
import ru.zalririx.sushiwok.util.DayInSchedule.WeekEnd
import ru.zalririx.sushiwok.util.Logger

val Store.maxPickupDate: Calendar?
    get() {
        // Walks back one day at a time from the start of the day a week ahead. It stops at today
        // and returns null if no day in that span has a DayInterval.
        val currentDate = Calendar.getInstance()
        val currentDateStart = currentDate.startOfDay!!
        val oneWeekForwardDate = Calendar.getInstance().appendingDays(7).startOfDay!!
        // nextDate is the same object as oneWeekForwardDate and is mutated in place.
        val nextDate = oneWeekForwardDate
        while (true) {
            if (currentDateStart > nextDate) return null
            // The result is the day's closing offset minus pickupBeforeClose. For an opening at
            // 10:00 with a 12h duration and a 30 min buffer, that is 21:30.
            when (val nextDaySchedule = schedule?.scheduleFor(nextDate)) {
                // steps nextDate back by one day in place
                WeekEnd, null ->
                    nextDate.dayBefore
                is DayInterval ->
                    return nextDate.addingTimeInterval(
                        nextDaySchedule.run { fromMs + durationMs }
                                - DateUtil.timeMillisOf(pickupBeforeClose)
                    )
            }
        }
    }

val Store.minPickupDate: Calendar?
    get() {

        val minimumDate = Calendar.getInstance()

        // add minimum cooking-time to minimum date
        val cookingTimeMs = DateUtil.timeMillisOf(cookingTime)
        // The earliest possible pickup is now plus the cooking time.
        var lowestDate = minimumDate.copy.addingTimeInterval(cookingTimeMs)!!

        // (?) check yesterday
        val yesterdayStartOfDay = minimumDate.copy.dayBefore!!.startOfDay!!
        when (val yesterdaySchedule = schedule?.scheduleFor(yesterdayStartOfDay)) {

            // store has no work days, or has less than 1 work day:
            // nothing to do here

            null, WeekEnd -> {}

            // store has work time yesterday:
            // check if lowest date can be represented for yesterday:
            // -> if so, just return lowest possible date

            is DayInterval -> {
                // This only succeeds when yesterday's interval runs past midnight, meaning fromMs
                // + durationMs is over 24h.
                val beforeCloseTimestampMs =
                    yesterdaySchedule.run { fromMs + durationMs } - pickupBeforeCloseMs
                val latestPossibleDateForYesterday = yesterdayStartOfDay.let { yesterday ->
                    yesterday.copy.addingTimeInterval(beforeCloseTimestampMs)
                }!!
                if (lowestDate <= latestPossibleDateForYesterday) {
                    return lowestDate
                }
            }
        }

        // (?) check actual date zero case:
        // check if lowest date can be represented for actual day:
        //   -> if so, just return lowest possible date

        val todayStartOfDay = minimumDate.copy.startOfDay!!
        when (val todaySchedule = schedule?.scheduleFor(todayStartOfDay)) {

            // store has no work days, or has less than 1 work day:
            // nothing to do here

            null, WeekEnd -> {}

            // store has work time in initial state:
            // check if lowest date can be represented for initial schedule:
            // -> if so, just return lowest possible date
            else -> {
                todaySchedule as DayInterval
                val intervalStartMs = todaySchedule.fromMs
                val potentialOpenAt = todayStartOfDay.copy.addingTimeInterval(
                    timeMillisAfterMidnight = intervalStartMs + cookingTimeMs
                )!!
                val potentialClosedAt = todayStartOfDay.copy.addingTimeInterval(
                    timeMillisAfterMidnight = todaySchedule.run { fromMs + durationMs }
                        - pickupBeforeCloseMs
                )!!
                // Example: opening at 10:00 with 40 min cooking. Now 08:00 gives 08:40, so 10:40
                // is returned. Past closing, the search moves on to later days.
                if (lowestDate >= potentialOpenAt && lowestDate <= potentialClosedAt) {
                    // just return what needed
                    return lowestDate
                } else if (lowestDate < potentialOpenAt) {
                    return potentialOpenAt
                }
            }
        }

        // now we need to find such date that fits for:
        // cooking time + store open

        // sets lowestDate to the start of the day after today
        lowestDate = todayStartOfDay.copy.dayAfter!!.startOfDay!!
        // The search runs up to the start of the day after maxPickupDate. Without a maximum, there
        // is no answer.
        val maxDate = maxPickupDate?.dayAfter?.startOfDay ?: return null
        while (lowestDate <= maxDate) {
            // A day with no schedule is treated as a weekend.
            val nextDaySchedule = schedule?.scheduleFor(lowestDate) ?: WeekEnd
            when (nextDaySchedule) {
                WeekEnd -> {
                    lowestDate.dayAfter!!.startOfDay
                }
                is DayInterval -> {
                    val intervalStartMs = nextDaySchedule.fromMs
                    val potentialOpenAt = lowestDate.copy.addingTimeInterval(
                        timeMillisAfterMidnight = intervalStartMs + cookingTimeMs
                    )!!
                    val potentialClosedAt = lowestDate.copy.addingTimeInterval(
                        timeMillisAfterMidnight = nextDaySchedule.run { fromMs + durationMs }
                            - pickupBeforeCloseMs
                    )!!
                    // A day qualifies only if closing minus the buffer is not earlier than opening
                    // plus cooking.
                    if (potentialClosedAt >= potentialOpenAt) {
                        return lowestDate.addingTimeInterval(intervalStartMs + cookingTimeMs)
                    }
                    // the day closes before the earliest possible pickup: report it and try the next day
                    val dbmsg = "Schedule for $lowestDate is invalid"
                    Logger.recordException(IllegalStateException(dbmsg))
                    lowestDate.dayAfter!!.startOfDay
                }
            }
        }

        return null
    }
