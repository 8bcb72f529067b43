package ru.zalririx.sushiwok.domain.city.interactors

import ru.zalririx.sushiwok.domain.city.repository.CityRepository
import ru.zalririx.sushiwok.model.City

class GetSelectedCityInteractor(
    private val repository: CityRepository
) {
    /**
     * The city selected now, or null when none is.
     */
    suspend fun get(): City? {
        return repository.getSelectedCity()
    }
}
