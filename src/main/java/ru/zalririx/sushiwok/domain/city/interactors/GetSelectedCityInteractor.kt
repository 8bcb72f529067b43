package ru.zalririx.sushiwok.domain.city.interactors

import ru.zalririx.sushiwok.domain.city.repository.CityRepository
import ru.zalririx.sushiwok.model.City

class GetSelectedCityInteractor(
    private val repository: CityRepository
) {
    /**
     * Unlike the flow version, this returns a non-null City.
     */
    suspend fun get(): City {
        return repository.getSelectedCity()
    }
}
