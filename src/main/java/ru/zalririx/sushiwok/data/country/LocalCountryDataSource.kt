/*
 * Gives coroutine callers access to stored countries through the DAO from the provider's database.
 * The list flow is passed straight through, while each one-shot read or write runs on the injected
 * dispatcher, which is Dispatchers.IO unless the caller supplies another.
 */
package ru.zalririx.sushiwok.data.country

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.db.dao.CountryDAO
import ru.zalririx.sushiwok.db.entities.CountryEntity
import ru.zalririx.sushiwok.di.DILocalDataSourceProvider

class LocalCountryDataSource(
    localDataSourceProvider: DILocalDataSourceProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Fetched once at construction, so the provider's database must be ready before this source is
     * created.
     */
    private val countryDao: CountryDAO = localDataSourceProvider.database.countryDao()

    /**
     * No dispatcher switch here, because building a Flow does no work until it is collected.
     */
    fun getCountryListFlow(): Flow<List<CountryEntity>> = countryDao.getCountryListFlow()

    suspend fun getAllCountryList(): List<CountryEntity> = withContext(dispatcher) {
        countryDao.getAllCountriesList()
    }

    suspend fun insertCountryList(list: List<CountryEntity>): Unit = withContext(dispatcher) {
        countryDao.insertSuspend(list)
    }

    suspend fun upsertCountryList(list: List<CountryEntity>): Unit = withContext(dispatcher) {
        countryDao.upsertSuspend(list)
    }

    suspend fun deleteCountryList(list: List<CountryEntity>): Unit = withContext(dispatcher) {
        countryDao.deleteSuspend(list)
    }

}
