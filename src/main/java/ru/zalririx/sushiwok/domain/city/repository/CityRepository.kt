/*
 * Declares the contract for city data: suspend syncs and one-shot reads, observable flows of the
 * city list and the selected city, and selection by id. Callers receive whatever results an
 * implementation supplies.
 */
package ru.zalririx.sushiwok.domain.city.repository

import android.location.Location
import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.city.CountryAndCity
import ru.zalririx.sushiwok.model.City

interface CityRepository {
    suspend fun syncCityList(): Boolean

    fun getCityListFlow(): Flow<List<City>>
    fun getSelectedCityFlow(): Flow<City?>
    fun getSelectedCountryAndCity(): Flow<CountryAndCity?>

    fun getCityListFlow(countryId: Long): Flow<List<City>>
    suspend fun getCityList(): List<City>
    suspend fun getNearestCity(location: Location?): City?
    suspend fun getSelectedCity(): City?

    suspend fun getCityList(countryId: Long): List<City>

    suspend fun selectNewCity(id: Long): Boolean
    /**
     * Reports failure as a Result, unlike the Boolean from syncCityList.
     */
    suspend fun syncCityInfo(): Result<Unit>
}
