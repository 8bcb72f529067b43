/*
 * Country record nested in CityInfo and serialised through Codable; decode returns null unless
 * countryId is present.
 */
package ru.zalririx.sushiwok.di.appinfo

import ru.zalririx.sushiwok.util.Codable
import ru.zalririx.sushiwok.util.CodingKey

data class CountryInfo(
    var countryId: Long? = null,
    var isoCode: String? = null
): Codable() {

    companion object {
        fun decode(stringValue: String): CountryInfo? {
            val decoded = Codable.decode(CountryInfo::class, stringValue) as? CountryInfo
            // A failed cast or a missing countryId both give null, while isoCode may be absent.
            return if (decoded?.countryId != null) {
                decoded
            } else {
                null
            }
        }
    }

    enum class CodingKeys {
        @CodingKey(serializableField = "countryId") COUNTRY_ID,
        @CodingKey(serializableField = "isoCode") ISO_CODE
    }

}
