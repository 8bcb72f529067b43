/*
 * Delegates country sync to the repository and returns its Boolean success flag unchanged.
 */
package ru.zalririx.sushiwok.domain.country.interactors

import ru.zalririx.sushiwok.domain.country.repository.CountryRepository

class SyncCountryInteractor(
    private val repository: CountryRepository
) {
    suspend fun sync(): Boolean =
        repository.syncCountryList()
}
