/*
 * Gson deserializer that builds an object by reflection from JSON keys named in CodingValue
 * annotations. getCodingInfo pairs each annotation's decoded key with the primary-constructor
 * parameter that has the field's name. decode then reads those keys and converts primitives, lists
 * and nested objects, recursing into itself for nested objects. It finally calls the constructor
 * by parameter. A conversion failure on one parameter drops only that parameter, while an
 * exception from the constructor call makes the whole result null.
 */
package ru.zalririx.sushiwok.net.base.request.serializing

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import java.lang.reflect.Type
import kotlin.jvm.java
import kotlin.jvm.javaObjectType
import kotlin.jvm.kotlin
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.jvmErasure
import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.util.Logger

internal class SignedObjectDeserializer<T>: JsonDeserializer<T> {

    //region Public methods

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T? {
        // Only a raw Class is handled, so a parameterized type such as List<Foo> is not a Class
        // and the result is null.
        var javaClass: Class<*>? = null

        (typeOfT as? Class<*>)?.let {
            javaClass = it as? Class<*>?
        }

        return javaClass?.let { decode(it.kotlin, json) as? T }
    }

    //endregion

    //region Private methods

    private fun decode(type: KClass<*>, json: JsonElement?): Any? {
        var result: Any? = null

        try {
            // The constructor is made accessible so a private primary constructor can still be
            // called. A class without a primary constructor yields a null result because callBy is
            // never reached.
            val primaryConstructor = type.primaryConstructor.also {
                it?.isAccessible = true
            }

            val values = LinkedHashMap<KParameter, Any?>()

            for (item in getCodingInfo(type)) {
                // This throws if json is not a JSON object, and the outer catch turns that into a
                // null result. A JSON null is treated the same as a missing key.
                val element = json?.asJsonObject?.get(item.key)?.takeIf { !it.isJsonNull }

                // A key whose field has no constructor parameter of the same name is looked up but
                // never used.
                if (item.value == null) {
                    continue
                }

                try {
                    val nullable = item.value!!.type.isMarkedNullable
                    // The boxed class is used so Kotlin Int, Boolean and the other primitives
                    // match the branches below whatever their JVM representation.
                    val paramType = item.value!!.type.jvmErasure.javaObjectType

                    val value: Any? =
                            when (paramType) {
                                String::class.java -> element?.asString
                                Boolean::class.javaObjectType -> element?.asBoolean
                                Int::class.javaObjectType -> element?.asInt
                                Long::class.javaObjectType -> element?.asLong
                                Double::class.javaObjectType -> element?.asDouble
                                Float::class.javaObjectType -> element?.asFloat

                                // A list takes its item type from its first type argument. Null
                                // items and items that fail to convert are dropped, so [1, null,
                                // "x"] read as List<Int> gives [1].
                                List::class.java -> {
                                    val jsonArray = element?.asJsonArray?.toList()
                                    val listItemType = item.value?.type?.arguments?.firstOrNull()?.type?.jvmErasure

                                    if (listItemType == null) {
                                        // A star-projected item type has no class, so the
                                        // parameter gets no value.
                                        continue
                                    } else {
                                        jsonArray?.mapNotNull {
                                            if (it == null || it is JsonNull) {
                                                null
                                            } else {
                                                decodeListItem(listItemType, it)
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    // A missing element leaves this parameter without a value
                                    element?.let { decode(paramType.kotlin, it) }
                                }
                            }

                    // A missing value is stored as null only for a nullable parameter, which also
                    // overrides that parameter's default. Otherwise the parameter is left out, so
                    // callBy uses its default or throws, and the whole result becomes null.
                    if (value != null) {
                        values[item.value!!] = value
                    } else if (nullable) {
                        values[item.value!!] = null
                    }
                } catch (e: Exception) {
                }
            }

            result = primaryConstructor?.callBy(values)
        } catch (e: Exception) {
            Logger.error("SignedObjectDeserializer", e.message, e)
        }

        return result
    }

    /**
     * Uses the same primitive mapping as decode, but any conversion error returns null so the list
     * mapping drops the item.
     */
    private fun decodeListItem(type: KClass<*>, element: JsonElement): Any? =
            try {
                when (type.javaObjectType) {
                    String::class.java -> element.asString
                    Boolean::class.javaObjectType -> element.asBoolean
                    Int::class.javaObjectType -> element.asInt
                    Long::class.javaObjectType -> element.asLong
                    Double::class.javaObjectType -> element.asDouble
                    Float::class.javaObjectType -> element.asFloat
                    else -> decode(type, element)
                }
            } catch (e: Exception) {
                null
            }

    /**
     * Each map key is a decoded JSON name, and its value is the constructor parameter named like
     * the field, or null if there is none. Only fields declared directly on the class are seen.
     * Fields with an absent or empty decoded key are skipped, and when two fields share a key the
     * last one wins.
     */
    private fun getCodingInfo(type: KClass<*>): Map<String, KParameter?> {
        val constructorParams = type.primaryConstructor?.parameters
        val fields = type.java.declaredFields.mapNotNull { field ->
            val fieldName = field.name
            field.annotations.filterIsInstance<CodingValue>()
                    .firstOrNull()
                    ?.decoded?.let { decodedKey ->
                        if (decodedKey.isNotEmpty()) {
                            val constructorParam = constructorParams?.firstOrNull {
                                it.name == fieldName
                            }

                            decodedKey to constructorParam
                        } else {
                            null
                        }
                    }
        }

        return fields.toMap()
    }

    //endregion
}
