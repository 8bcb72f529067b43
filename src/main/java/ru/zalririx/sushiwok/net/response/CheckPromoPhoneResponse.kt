/*
 * Builds a promo phone check response by hand through its Deserializer, which reads
 * data.confirmed, data.bonuses.discount and the top-level code. Confirmation and discount are
 * exposed as isPhoneValid and discount, falling back to false and 0 when no data was kept.
 */
package ru.zalririx.sushiwok.net.response

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class CheckPromoPhoneResponse private constructor(private val data: Data?) : NetBaseResponse() {

    val isPhoneValid: Boolean
        get() = data != null && data.isConfirmed

    /**
     * Zero both when data is absent and when the bonuses object had no discount field.
     */
    val discount: Int
        get() = if (data != null && data.nested != null) data.nested.discount else 0

    private class Data(val isConfirmed: Boolean, val nested: Nested?)

    private class Nested(val discount: Int)

    class Deserializer : JsonDeserializer<CheckPromoPhoneResponse> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement, typeOfT: Type,
            context: JsonDeserializationContext
        ): CheckPromoPhoneResponse {
            val data = json.asJsonObject.get("data")
            // A JSON null data is treated like a missing one, so every later lookup sees a null
            // object.
            val dataObject = if (data != null && !data.isJsonNull) data.asJsonObject else null
            val isConfirmedElement = dataObject?.get("confirmed")
            val isConfirmed = isConfirmedElement?.asBoolean
            val nestedObject = dataObject?.get("bonuses")

            val codeElement = json.asJsonObject.get("code")
            // A missing code field becomes -1.
            val code = if (codeElement != null) {
                codeElement.asInt
            } else {
                -1
            }

            val response: CheckPromoPhoneResponse
            // Without a bonuses object or a confirmed value no data is kept, so isPhoneValid is
            // false even if confirmed was true; for example {"data":{"confirmed":true}} yields
            // false.
            if (nestedObject == null || !nestedObject.isJsonObject || isConfirmed == null) {
                response =
                    CheckPromoPhoneResponse(null)
                response.code = code
                return response
            }

            val discountElement = nestedObject.asJsonObject.get("discount")
            // A bonuses object lacking discount keeps the confirmation but gives a discount of 0.
            val nested = if (discountElement != null) Nested(discountElement.asInt) else null

            val responseData = Data(isConfirmed, nested)
            response =
                CheckPromoPhoneResponse(responseData)
            response.code = code
            return response
        }
    }
}
