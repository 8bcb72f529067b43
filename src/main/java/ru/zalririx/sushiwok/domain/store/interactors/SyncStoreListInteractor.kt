/*
 * Syncs the store list by reading the selected city, then handing it to the store repository.
 */
package ru.zalririx.sushiwok.domain.store.interactors

import ru.zalririx.sushiwok.domain.city.repository.CityRepository
import ru.zalririx.sushiwok.domain.store.repository.StoreRepository

class SyncStoreListInteractor(
    private val repository: StoreRepository,
    private val cityRepository: CityRepository,
) {

    suspend fun sync(): Result<Unit> {
        val currentCity = cityRepository.getSelectedCity()
        // The repository's Result is returned unchanged, so any failure reaches the caller.
        return repository.syncStoreList(currentCity)
    }

}
