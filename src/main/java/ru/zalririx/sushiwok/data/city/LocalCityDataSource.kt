/*
 * Wraps the city DAO. Flow and selection reads go straight to the DAO, while list reads and every
 * write run on the injected dispatcher, which is IO by default. Selecting a city rewrites the
 * selection flags on the rows the DAO returns for that id. It then reloads the selected country
 * and city pair and, when one is found, copies it into the shared app info using the private
 * extension at the end.
 */
package ru.zalririx.sushiwok.data.city

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.db.dao.CityDAO
import ru.zalririx.sushiwok.db.domain.CountryAndCityDto
import ru.zalririx.sushiwok.db.entities.CityEntity
import ru.zalririx.sushiwok.di.DILocalDataSourceProvider
import ru.zalririx.sushiwok.di.appinfo.CityInfo
import ru.zalririx.sushiwok.di.appinfo.CountryInfo
import ru.zalririx.sushiwok.di.appinfo.DIAppInfoProvider

class LocalCityDataSource(
    private val appInfoProvider: DIAppInfoProvider,
    localDataSourceProvider: DILocalDataSourceProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The DAO is fetched once in the initializer, so the database must already be reachable when
     * this class is constructed.
     */
    private val cityDao: CityDAO = localDataSourceProvider.database.cityDao()

    fun getCityListFlow(countryId: Long): Flow<List<CityEntity>> = cityDao.getCityListFlow(countryId)

    fun getCityListFlow(): Flow<List<CityEntity>> = cityDao.getAllCityListFlow()

    suspend fun getSelectedCity(): CityEntity? = cityDao.getSelectedCity()

    fun getSelectedCityFlow(): Flow<CityEntity?> = cityDao.getSelectedCityFlow()

    suspend fun getCityList(countryId: Long): List<CityEntity> = withContext(dispatcher) {
        cityDao.getCityList(countryId)
    }

    fun getSelectedCountryAndCity(): Flow<CountryAndCityDto?> =
        cityDao.getSelectedCountryAndCityFlow()

    suspend fun getAllCityList(): List<CityEntity> = withContext(dispatcher) {
            cityDao.getAllCitiesList()
        }

    suspend fun selectNewCity(id: Long): Boolean = withContext(dispatcher) {
            var result = false
            val selectionCityList = cityDao.getCurrentAndNewCity(id)

            // Only the requested city stays selected
            selectionCityList.forEach {
                // Any returned row whose id differs from the requested one is cleared, so a
                // request whose id matches no returned row leaves all of them unselected.
                it.isSelected = it.id == id
            }

            // The result is true when the update reports at least one changed row. For example,
            // moving from city 3 to city 7 updates two rows.
            if (cityDao.updateSuspend(selectionCityList) > 0) {
                result = true
            }

            // App info is refreshed even when no row changed, and it is left untouched when the
            // DAO finds no selected pair.
            cityDao.getSelectedCountryAndCity()?.apply {
                appInfoProvider.appInfo.cityInfo = CityInfo.initFromCountryAndCity(this)
            }

            result
        }


    suspend fun insertCityList(list: List<CityEntity>) {
        withContext(dispatcher) {
            cityDao.insertSuspend(list)
        }
    }

    suspend fun upsertCityList(list: List<CityEntity>) {
        withContext(dispatcher) {
            cityDao.upsertSuspend(list)
        }
    }

    suspend fun updateCity(city: CityEntity) {
        withContext(dispatcher) {
            cityDao.updateSuspend(city)
        }
    }

    suspend fun deleteCityList(list: List<CityEntity>) {
        withContext(dispatcher) {
            cityDao.deleteSuspend(list)
        }
    }
}

/**
 * Always returns a new CityInfo with a new CountryInfo attached. A null city or country leaves the
 * matching fields null instead of failing.
 */
private fun CityInfo.Companion.initFromCountryAndCity(countryAndCity: CountryAndCityDto): CityInfo {

    val cityInfo = CityInfo()
    with(countryAndCity) {
        cityInfo.apply {
            cityId = city?.id
            cityTextId = city?.textId
            cityTitle = city?.cityName

            country = CountryInfo().apply {
                countryId = countryAndCity.country?.id
                isoCode = countryAndCity.country?.isoCode
            }

            availableLangs = city?.availableLangs
            defaultCityLang = city?.lang
        }
    }

    return cityInfo
}
