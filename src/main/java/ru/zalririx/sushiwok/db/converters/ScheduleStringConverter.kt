/*
 * Room converter for WeekSchedule columns; null maps to null both ways. Writing always uses Gson;
 * reading tries Gson first and falls back to WeekScheduleDeserializer.
 */
package ru.zalririx.sushiwok.db.converters

import androidx.room.TypeConverter

import ru.zalririx.sushiwok.util.WeekSchedule
import ru.zalririx.sushiwok.util.serialization.Serializer

class ScheduleStringConverter {
    @TypeConverter
    fun stringToSchedule(string: String?): WeekSchedule? {
        return if (string == null) {
            null
        } else {
            try {
                // Any exception from Gson, such as a shape it can't map, sends the string to the
                // fallback parser instead of failing the query.
                Serializer.gson.fromJson(string, WeekSchedule::class.java)
            } catch (e: Exception) {
                // Only the Gson path can fail upward here, since the fallback catches its own
                // errors.
                WeekScheduleDeserializer.deserialize(string)
            }
        }
    }

    @TypeConverter
    fun scheduleToString(weekSchedule: WeekSchedule?): String? {
        return if (weekSchedule == null) {
            null
        } else {
            Serializer.gson.toJson(weekSchedule)
        }
    }
}
