/*
 * Builds a CityInfo from a City. It copies the id, text id, name and default language, wraps the
 * country id in a new CountryInfo and stores the available languages in serialized form.
 */
package ru.zalririx.sushiwok.extensions

import ru.zalririx.sushiwok.di.appinfo.CityInfo
import ru.zalririx.sushiwok.di.appinfo.CountryInfo
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.util.serialization.Serializer

fun CityInfo.Companion.initFromCity(city: City): CityInfo {
    return CityInfo().apply {
        cityId = city.id
        cityTextId = city.textId
        cityTitle = city.cityName
        country = CountryInfo().apply { countryId = city.countryId }
        availableLangs = Serializer.serializeList(city.availableLangs)
        defaultCityLang = city.lang
    }
}
