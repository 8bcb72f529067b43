/*
 * Parses a GeoJSON-style delivery zone response into DeliveryZone objects through a custom Gson
 * deserializer. The deserializer walks data.zone.payload.features and turns each Polygon or
 * MultiPolygon geometry into zones with one fixed color. Any malformed feature discards the whole
 * result. Only the first feature's zones are exposed.
 */
package ru.zalririx.sushiwok.net.response

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import ru.zalririx.sushiwok.model.DeliveryZone
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class DeliveryZoneResponse(val data: Data? = null) : NetBaseResponse() {
    companion object {
        /**
         * Fill color given to every parsed zone; no color is read from the JSON.
         */
        private const val ZONE_COLOR = "#7d95B9C7"

        private const val POLYGON = "Polygon"
        private const val MULTI_POLYGON = "MultiPolygon"
    }

    class Deserializer : JsonDeserializer<DeliveryZoneResponse> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DeliveryZoneResponse {

            // A missing code key leaves -1. The code is set after parsing because any early exit
            // returns a fresh empty response.
            val code = json.asJsonObject?.get("code")?.asInt ?: -1

            val deliveryZoneData: DeliveryZoneResponse = resolveDeliveryZoneResponse(json)
            deliveryZoneData.code = code

            return deliveryZoneData
        }

        private fun resolveDeliveryZoneResponse(json: JsonElement): DeliveryZoneResponse {
            val data: JsonObject? = json.asJsonObject.get("data")?.asJsonObject

            val zone: JsonObject? = data?.asJsonObject?.get("zone")?.asJsonObject

            val payload: JsonObject? = zone?.get("payload")?.asJsonObject

            val featuresList: MutableList<Feature> = mutableListOf()
            // The returns inside this inline let leave resolveDeliveryZoneResponse itself. A
            // feature with no geometry, type or coordinates, or with an unknown type, drops every
            // zone gathered so far. The trailing elvis fires only when features is absent.
            payload?.get("features")?.let { features ->
                for (feature in features.asJsonArray) {

                    val geometry: JsonElement? = feature.asJsonObject.get("geometry")
                    if (geometry == null || geometry.isJsonNull) return DeliveryZoneResponse()

                    val type: JsonElement = geometry.asJsonObject.get("type") ?: return DeliveryZoneResponse()
                    val coordinates: JsonElement? = geometry.asJsonObject.get("coordinates")

                    if (coordinates == null) return DeliveryZoneResponse()

                    val item: Feature = when (type.asString) {
                        POLYGON -> Feature(Geometry(parsePolygon(coordinates)))
                        MULTI_POLYGON -> Feature(Geometry(parseMultiPolygon(coordinates)))
                        else -> return DeliveryZoneResponse()
                    }

                    featuresList += item

                }
            } ?: return DeliveryZoneResponse()

            return DeliveryZoneResponse(Data(Zone(Payload(featuresList))))
        }

        private fun parsePolygon(coordinates: JsonElement): List<DeliveryZone> {
            // Polygon coordinates are a list of rings, so the whole element becomes one zone. For
            // example, [[[30.1,59.9],[30.2,59.9],[30.2,60.0]]] gives one zone with one three-point
            // ring.
            return listOf(DeliveryZone(processMultipolygon(coordinates), ZONE_COLOR))
        }

        private fun parseMultiPolygon(coordinates: JsonElement): List<DeliveryZone> {
            // Each entry of a MultiPolygon is a polygon and becomes its own zone, so two polygons
            // give two zones.
            return coordinates.asJsonArray.map { polygonArray ->
                DeliveryZone(processMultipolygon(polygonArray), ZONE_COLOR)
            }
        }

        /**
         * Takes the first two numbers of each point and ignores any further values; a point with
         * fewer than two numbers throws.
         */
        private fun processSinglePolygon(json: JsonElement): List<DoubleArray> {
            return json.asJsonArray.map { points ->
                doubleArrayOf(points.asJsonArray[0].asDouble, points.asJsonArray[1].asDouble)
            }
        }

        private fun processMultipolygon(json: JsonElement): List<List<DoubleArray>> {
            return json.asJsonArray.map { polygon -> processSinglePolygon(polygon) }
        }
    }

    // Data
    class Data(val zone: Zone?)

    class Zone(val payload: Payload?)

    class Payload(val features: List<Feature>?)

    class Feature(val geometry: Geometry?)

    class Geometry(val coordinates: List<DeliveryZone>?)

    /**
     * Zones from later features are parsed but never exposed; a null at any level gives null.
     */
    val zones: List<DeliveryZone>?
        get() {
            return this.data
                ?.zone
                ?.payload
                ?.features
                ?.getOrNull(0) // Only the first zone is shown
                ?.geometry
                ?.coordinates
        }

}
