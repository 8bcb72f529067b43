/*
 * Returns the repository's Flow of the selected city as is; emitted values may be null.
 */
package ru.zalririx.sushiwok.domain.city.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.city.repository.CityRepository
import ru.zalririx.sushiwok.model.City

class GetSelectedCityFlowInteractor(
    private val repository: CityRepository
) {

    fun getFlow(): Flow<City?> {
        return repository.getSelectedCityFlow()
    }

}
