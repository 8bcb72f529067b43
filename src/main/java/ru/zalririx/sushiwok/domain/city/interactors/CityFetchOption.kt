/*
 * Chooses whether city lists cover all cities or one country's.
 */
package ru.zalririx.sushiwok.domain.city.interactors

sealed class CityFetchOption {
    data object All : CityFetchOption()
    class Country(val countryId: Long): CityFetchOption()
}
