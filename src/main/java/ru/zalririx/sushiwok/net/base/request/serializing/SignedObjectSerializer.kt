/*
 * Gson serializer that writes each field declared on the object's own class whose CodingValue
 * encoded name is non-empty. It uses that name as the JSON key and serializes the value through
 * Gson's context.
 */
package ru.zalririx.sushiwok.net.base.request.serializing

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.zalririx.sushiwok.net.base.request.signing.CodingValue

class SignedObjectSerializer : JsonSerializer<Any?> {

    //region Public methods

    override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null source becomes an empty JSON object rather than a JSON null.
        return src?.let { serialize(it, context) } ?: JsonObject()
    }

    //endregion

    //region Private methods

    private fun serialize(obj: Any, context: JsonSerializationContext?): JsonElement {
        val json = JsonObject()

        obj.javaClass.declaredFields.forEach {
            it.isAccessible = true
            val fieldJSONName = it.annotations
                    .filterIsInstance<CodingValue>()
                    .firstOrNull()
                    ?.encoded

            fieldJSONName?.let { jsonKey ->
                if (jsonKey.isNotEmpty()) {
                    val fieldValue = it.get(obj)
                    // With a null context this adds null, which JsonObject stores as a JSON null.
                    val objectElement = context?.serialize(fieldValue)
                    json.add(jsonKey, objectElement)
                }
            }
        }

        return json
    }

    //endregion
}
