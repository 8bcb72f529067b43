/*
 * Contract for country data: a suspend sync returning Boolean and an observable list.
 */
package ru.zalririx.sushiwok.domain.country.repository

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.model.Country

interface CountryRepository {
    suspend fun syncCountryList(): Boolean
    fun getCountryListFlow(): Flow<List<Country>>

}
