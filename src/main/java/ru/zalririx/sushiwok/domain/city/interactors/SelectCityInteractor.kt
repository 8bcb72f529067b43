/*
 * Saves a chosen city's id through the repository, then announces the change through
 * NotificationCenter with the full City.
 */
package ru.zalririx.sushiwok.domain.city.interactors

import ru.zalririx.sushiwok.NotificationCenter
import ru.zalririx.sushiwok.domain.city.repository.CityRepository
import ru.zalririx.sushiwok.model.City

class SelectCityInteractor(
    private val cityRepository: CityRepository
) {

    suspend fun selectNewCity(city: City) {
        // If this throws, nothing is posted.
        cityRepository.selectNewCity(city.id)
        NotificationCenter.post(NotificationCenter.citySelectionDidChange, city)
    }
}
