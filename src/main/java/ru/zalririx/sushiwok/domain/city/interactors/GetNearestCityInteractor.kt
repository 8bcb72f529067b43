package ru.zalririx.sushiwok.domain.city.interactors

import android.location.Location
import ru.zalririx.sushiwok.domain.city.repository.CityRepository
import ru.zalririx.sushiwok.model.City

class GetNearestCityInteractor(
    private val repository: CityRepository
) {
    /**
     * Null when no city is known; the choice is left to the repository.
     */
    suspend fun getNearestCity(location: Location): City? {
        return repository.getNearestCity(location)
    }
}
