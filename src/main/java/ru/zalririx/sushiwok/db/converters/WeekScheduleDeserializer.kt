/*
 * Builds a seven-day WeekSchedule from JSON holding a "weekScheduleList" array of day objects with
 * fromMs and durationMs. Every day starts as WeekEnd and array entries overwrite days by index, so
 * missing entries stay WeekEnd. Any parse failure resets all seven days to WeekEnd and logs the
 * exception, so the method never throws.
 */
package ru.zalririx.sushiwok.db.converters

import org.json.JSONObject

import ru.zalririx.sushiwok.util.DayInSchedule
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.WeekSchedule

internal object WeekScheduleDeserializer {

    /**
     * 24 hours in milliseconds; used to wrap an interval that runs past midnight.
     */
    private const val DAY_DURATION_MS = 86_400_000L

    fun deserialize(string: String): WeekSchedule {
        // Days are preset to WeekEnd so that a missing key, a short array or an error still yields
        // exactly seven entries.
        val result = ArrayList<DayInSchedule>(7)
        repeat(7) {
            result.add(DayInSchedule.WeekEnd)
        }

        try {
            val jsonObject = JSONObject(string)
            val weekLegacyJsonArray = jsonObject.optJSONArray("weekScheduleList")
            if (weekLegacyJsonArray != null) {
                for (i in 0 until weekLegacyJsonArray.length()) {
                    val day = weekLegacyJsonArray.optJSONObject(i)
                    // optLong yields 0 for a missing key, so these are null only when the entry is
                    // not a JSON object; a day object without the fields becomes DayInterval(0,
                    // 0).
                    val fromMs = day?.optLong("fromMs")
                    val durationMs = day?.optLong("durationMs")

                    var schedule: DayInSchedule
                    if (fromMs != null && durationMs != null) {
                        // Wraps past midnight: fromMs 79,200,000 (22:00) plus durationMs
                        // 14,400,000 gives 93,600,000, above 86,400,000, so toMs is 7,200,000
                        // (02:00).
                        val toMs = if (fromMs + durationMs > DAY_DURATION_MS) {
                            fromMs + durationMs - DAY_DURATION_MS
                        } else {
                            fromMs + durationMs
                        }
                        schedule = DayInSchedule.DayInterval(fromMs, toMs)
                    } else {
                        schedule = DayInSchedule.WeekEnd
                    }
                    // Array entries beyond the seventh are ignored.
                    if (i < result.size) {
                        result[i] = schedule
                    } else {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // Days written before the failure are discarded too, so a partly parsed schedule is
            // never returned.
            result.indices.forEach {
                result[it] = DayInSchedule.WeekEnd
            }
            Logger.recordException(e)
        }
        return WeekSchedule(result)
    }
}
