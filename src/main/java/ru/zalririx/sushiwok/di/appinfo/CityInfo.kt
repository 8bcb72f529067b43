/*
 * Holds the selected city with its country and language settings, serialised through Codable;
 * decode accepts a record only when cityId, cityTextId and country are all present.
 */
package ru.zalririx.sushiwok.di.appinfo

import ru.zalririx.sushiwok.util.Codable
import ru.zalririx.sushiwok.util.CodingKey
import ru.zalririx.sushiwok.util.serialization.Serializer

data class CityInfo(
    var cityTitle: String? = null,
    var cityId: Long? = null,
    var cityTextId: String? = null,
    var country: CountryInfo? = null,
    var defaultCityLang: String? = null,
    var availableLangs: String? = null,
): Codable() {

    /** Метод возвращает список всех доступных языков (с языком по умолчанию) */
    fun getAvailableLangList(): List<String> {
        // A set drops the default language when the list already holds it, so the returned order
        // is not fixed.
        val langList: MutableSet<String> = hashSetOf()
        // availableLangs holds a serialised string array; when deserialising yields null, nothing
        // is added.
        langList += Serializer.deserializeList(availableLangs, Array<String>::class) ?: emptyList()
        defaultCityLang?.let { langList += it }
        return langList.toList()
    }

    companion object {
        fun decode(stringValue: String): CityInfo? {
            val decoded = Codable.decode(CityInfo::class, stringValue) as? CityInfo
            // A failed cast or any of the three fields missing gives null; title and languages may
            // stay absent.
            return if (decoded?.cityId == null || decoded.cityTextId == null || decoded.country == null) {
                null
            } else {
                decoded
            }
        }
    }

    enum class CodingKeys {
        @CodingKey(serializableField = "cityTitle") CITY_TITLE,
        @CodingKey(serializableField = "cityId") CITY_ID,
        @CodingKey(serializableField = "cityTextId") CITY_TEXT_ID,
        @CodingKey(serializableField = "country") COUNTRY,
        @CodingKey(serializableField = "defaultCityLang") LANG,
        @CodingKey(serializableField = "availableLangs") LANG_LIST
    }

}
