package ru.zalririx.sushiwok.util.serialization

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.KClass

/**
 * Gson support for a sealed class: a value declared as the sealed type is written as its subclass's
 * own JSON plus a TYPE_KEY member holding the subclass's simple name, and read back as that
 * subclass. An object subclass reads back as its single instance. JSON without a known TYPE_KEY is
 * refused with a JsonParseException.
 */
class SealedTypeAdapterFactory<T : Any> private constructor(
    private val sealedClass: KClass<T>
) : TypeAdapterFactory {

    companion object {
        const val TYPE_KEY = "type"

        fun <T : Any> of(sealedClass: KClass<T>): SealedTypeAdapterFactory<T> =
            SealedTypeAdapterFactory(sealedClass)
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        if (type.rawType != sealedClass.java) return null
        val subclasses = sealedClass.sealedSubclasses.associateBy { it.java.simpleName }
        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<Any>() {

            override fun write(out: JsonWriter, value: Any?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                val json = gson.toJsonTree(value, value.javaClass).asJsonObject
                val result = JsonObject()
                result.addProperty(TYPE_KEY, value.javaClass.simpleName)
                json.entrySet().forEach { (key, element) -> result.add(key, element) }
                gson.toJson(result, out)
            }

            override fun read(reader: JsonReader): Any? {
                val json = gson.fromJson<JsonObject?>(reader, JsonObject::class.java) ?: return null
                val typeName = json.get(TYPE_KEY)?.takeIf { it.isJsonPrimitive }?.asString
                val subclass = subclasses[typeName]
                    ?: throw JsonParseException("Unknown ${sealedClass.simpleName} type: $typeName")
                subclass.objectInstance?.let { return it }
                json.remove(TYPE_KEY)
                return gson.fromJson(json, subclass.java)
            }
        }.nullSafe() as TypeAdapter<R>
    }
}
