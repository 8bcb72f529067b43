/*
 * Room converter storing a List<Long> column as a string through Serializer; reading never yields
 * null, only an empty list.
 */
package ru.zalririx.sushiwok.db.converters

import androidx.room.TypeConverter

import ru.zalririx.sushiwok.util.serialization.Serializer

class ListOfLongToStringConverter {
    @TypeConverter
    fun stringToListOfLong(string: String?): List<Long> {
        return if (string != null) {
            // A null column, or a null result from Serializer, becomes an empty list.
            Serializer.deserializeListOfLongs(string) ?: listOf()
        } else {
            listOf()
        }
    }

    @TypeConverter
    fun scheduleToString(list: List<Long>?) : String {
        // When Serializer returns null, the column gets "[]".
        return Serializer.serializeList(list) ?: "[]"
    }
}
