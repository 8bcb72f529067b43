/*
 * Runs the repository's city list sync and returns its Boolean outcome as is.
 */
package ru.zalririx.sushiwok.domain.city.interactors

import ru.zalririx.sushiwok.domain.city.repository.CityRepository

class SyncCityInteractor(
    private val cityRepository: CityRepository
) {

    suspend fun sync(): Boolean {
        return cityRepository.syncCityList()
    }
}
