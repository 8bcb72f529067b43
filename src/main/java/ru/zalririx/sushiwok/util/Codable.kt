package ru.zalririx.sushiwok.util

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.reflect.KClass
import ru.zalririx.sushiwok.util.serialization.Serializer

/**
 * A value stored as JSON text. A subclass may list its stored fields in a nested enum CodingKeys,
 * each constant marked with @CodingKey(serializableField); then only those fields are written, and
 * a text holding any other field does not decode as that class.
 */
abstract class Codable {

    fun encode(): String {
        val json = Serializer.gson.toJsonTree(this).asJsonObject
        val keys = codingKeys(this::class) ?: return json.toString()
        val stored = JsonObject()
        json.entrySet().filter { it.key in keys }.forEach { stored.add(it.key, it.value) }
        return stored.toString()
    }

    companion object {
        /** Gives null when the text is not such an object. */
        fun decode(type: KClass<*>, stringValue: String): Any? = try {
            val json = JsonParser.parseString(stringValue).asJsonObject
            val keys = codingKeys(type)
            if (keys != null && !keys.containsAll(json.keySet())) null
            else Serializer.gson.fromJson(json, type.java)
        } catch (e: Exception) {
            null
        }

        private fun codingKeys(type: KClass<*>): Set<String>? {
            val keysClass = type.java.declaredClasses.firstOrNull { it.simpleName == "CodingKeys" && it.isEnum }
                ?: return null
            return keysClass.enumConstants.orEmpty().mapNotNull { constant ->
                keysClass.getField((constant as Enum<*>).name).getAnnotation(CodingKey::class.java)?.serializableField
            }.toSet()
        }
    }
}
