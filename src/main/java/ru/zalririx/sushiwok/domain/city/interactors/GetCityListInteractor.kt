/*
 * Fetches the city list once: every city by default, or only that country's cities for
 * CityFetchOption.Country.
 */
package ru.zalririx.sushiwok.domain.city.interactors

import ru.zalririx.sushiwok.domain.city.repository.CityRepository
import ru.zalririx.sushiwok.model.City

class GetCityListInteractor(
    private val repository: CityRepository
) {

    /**
     * Defaults to All, so a bare call asks the repository for every city.
     */
    suspend fun getCityList(option: CityFetchOption = CityFetchOption.All): List<City> {
        return when (option) {
            is CityFetchOption.All -> {
                repository.getCityList()
            }
            is CityFetchOption.Country -> {
                repository.getCityList(option.countryId)
            }
        }
    }
}
