/*
 * Returns the repository's Flow of the selected country and city pair without transforming it;
 * emissions may be null.
 */
package ru.zalririx.sushiwok.domain.city.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.city.CountryAndCity
import ru.zalririx.sushiwok.domain.city.repository.CityRepository

class GetSelectedCountryAndCityFlowInteractor(
    private val repository: CityRepository
) {
    fun getFlow(): Flow<CountryAndCity?> {
        return repository.getSelectedCountryAndCity()
    }
}
