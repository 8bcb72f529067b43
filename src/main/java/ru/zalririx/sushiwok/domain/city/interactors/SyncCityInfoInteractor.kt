/*
 * Delegates city info syncing to the repository, passing its Result back unchanged.
 */
package ru.zalririx.sushiwok.domain.city.interactors

import ru.zalririx.sushiwok.domain.city.repository.CityRepository

class SyncCityInfoInteractor(
    private val repository: CityRepository
) {

    suspend fun syncCityInfo(): Result<Unit> {
        return repository.syncCityInfo()
    }
}
