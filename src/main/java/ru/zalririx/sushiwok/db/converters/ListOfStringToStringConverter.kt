/*
 * Room converter storing a List<String> column as a JSON array string with kotlinx.serialization's
 * default Json instance.
 */
package ru.zalririx.sushiwok.db.converters

import androidx.room.TypeConverter

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ListOfStringToStringConverter {

    @TypeConverter
    fun stringToListOfString(string: String?): List<String> {
        return if (string != null) {
            // Malformed JSON is not caught here, so the decoding exception reaches the Room
            // caller.
            Json.Default.decodeFromString(string)
        } else {
            listOf()
        }
    }

    @TypeConverter
    fun listToString(list: List<String>?): String {
        return if (list != null) {
            // A null list is written as "[]", so it reads back as an empty list, not as null.
            return Json.Default.encodeToString(list)
        } else "[]"
    }
}
