package ru.zalririx.sushiwok.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlin.reflect.KClass

/**
 * A value kept as a JSON string (in preferences): encode writes the object's fields under their
 * names, which the CodingKeys enums of the subclasses list, and decode reads such a string back as
 * the given class, or null when it does not parse.
 */
abstract class Codable {

    fun encode(): String = gson.toJson(this)

    companion object {
        private val gson = Gson()

        fun decode(type: KClass<*>, string: String): Any? =
            try {
                gson.fromJson(string, type.java)
            } catch (e: JsonParseException) {
                null
            }
    }
}
