/*
 * Passes the repository's observable country list straight through, so callers depend on this
 * interactor rather than on CountryRepository.
 */
package ru.zalririx.sushiwok.domain.country.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.country.repository.CountryRepository
import ru.zalririx.sushiwok.model.Country

class GetCountryListFlowInteractor(
    private val repository: CountryRepository
) {
    fun getCountryListFlow(): Flow<List<Country>> =
        repository.getCountryListFlow()
}
