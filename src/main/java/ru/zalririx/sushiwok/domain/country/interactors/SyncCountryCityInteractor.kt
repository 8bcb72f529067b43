/*
 * Syncs countries, then cities, then city info, stopping at the first step that fails. A false
 * from either Boolean step becomes Result.failure(DataSyncError), and the city-info Result is
 * returned unchanged.
 */
package ru.zalririx.sushiwok.domain.country.interactors

import ru.zalririx.sushiwok.domain.city.interactors.SyncCityInfoInteractor
import ru.zalririx.sushiwok.domain.city.interactors.SyncCityInteractor
import ru.zalririx.sushiwok.domain.common.error.DataSyncError

class SyncCountryCityInteractor(
    private val syncCityInteractor: SyncCityInteractor,
    private val syncCountryInteractor: SyncCountryInteractor,
    private val syncCityInfoInteractor: SyncCityInfoInteractor
) {
    suspend fun sync(): Result<Unit> {
        // A failed country sync skips both city steps. Both Boolean steps map to the same error,
        // so the caller cannot tell which one failed.
        if (!syncCountryInteractor.sync()) return Result.failure(DataSyncError)
        if (!syncCityInteractor.sync()) return Result.failure(DataSyncError)
        return syncCityInfoInteractor.syncCityInfo()
    }
}
