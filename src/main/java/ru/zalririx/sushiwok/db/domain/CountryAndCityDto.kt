/*
 * Room result holding a city row together with the country whose id equals the city's country_id.
 */
package ru.zalririx.sushiwok.db.domain

import androidx.room.Embedded
import androidx.room.Relation
import ru.zalririx.sushiwok.db.entities.CityEntity
import ru.zalririx.sushiwok.db.entities.CountryEntity

data class CountryAndCityDto(
    @Embedded
    val city: CityEntity?,

    @Relation(parentColumn = "country_id", entityColumn = "id")
    val country: CountryEntity?,
)
