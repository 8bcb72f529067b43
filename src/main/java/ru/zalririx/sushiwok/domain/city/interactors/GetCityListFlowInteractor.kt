/*
 * Exposes the city list as a Flow, picking the repository's unfiltered or country-filtered
 * overload from a CityFetchOption.
 */
package ru.zalririx.sushiwok.domain.city.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.city.repository.CityRepository
import ru.zalririx.sushiwok.model.City

class GetCityListFlowInteractor(
    private val repository: CityRepository
) {
    fun getCityListFlow(option: CityFetchOption = CityFetchOption.All): Flow<List<City>> {
        // Exhaustive over the sealed CityFetchOption, so a new option needs a branch here.
        return when (option) {
            is CityFetchOption.All -> {
                repository.getCityListFlow()
            }
            is CityFetchOption.Country -> {
                repository.getCityListFlow(option.countryId)
            }
        }
    }
}
