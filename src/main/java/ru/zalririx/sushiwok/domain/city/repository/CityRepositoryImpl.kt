/*
 * Exposes city data to the domain layer by reading a local city store and converting its entities
 * to City models, while a remote source is used only to refresh that store. The read methods map
 * stored entities to models on each emission or call. syncCityList rebuilds the stored list from
 * the remote list and keeps each city's selection, and syncCityInfo refreshes the details of the
 * selected city alone. getNearestCity can only return cities already in the local store, so it
 * finds nothing until a sync has stored some.
 */
package ru.zalririx.sushiwok.domain.city.repository

import android.location.Location

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.data.city.LocalCityDataSource
import ru.zalririx.sushiwok.data.city.RemoteCityDataSource
import ru.zalririx.sushiwok.db.entities.CityEntity
import ru.zalririx.sushiwok.domain.city.CountryAndCity
import ru.zalririx.sushiwok.domain.country.repository.asDto
import ru.zalririx.sushiwok.model.City

class CityRepositoryImpl(
    private val remoteDataSource: RemoteCityDataSource,
    private val localDataStore: LocalCityDataSource,
) : CityRepository {
    override fun getSelectedCityFlow(): Flow<City?> {
        return localDataStore.getSelectedCityFlow().map { it?.convertToModel() }
    }

    override fun getSelectedCountryAndCity(): Flow<CountryAndCity?> {
        // Emits a pair only when both the country and the city are present
        return localDataStore.getSelectedCountryAndCity()
            .map { dto ->
                dto?.country?.asDto()?.let { country ->
                    dto.city?.convertToModel()?.let { city ->
                        CountryAndCity(
                            country = country,
                            city = city,
                        )
                    }
                }
            }
    }

    override suspend fun getSelectedCity(): City? {
        return localDataStore.getSelectedCity()?.convertToModel()
    }

    override suspend fun selectNewCity(id: Long): Boolean {
        return localDataStore.selectNewCity(id)
    }

    override fun getCityListFlow(countryId: Long): Flow<List<City>> {
        // The per-country list is built by CityEntity.mapAndSort with the country id, not by a
        // plain per-item conversion as in the overload below.
        return localDataStore.getCityListFlow(countryId).map { cities ->
            CityEntity.mapAndSort(countryId, cities)
        }
    }

    override fun getCityListFlow(): Flow<List<City>> {
        return localDataStore.getCityListFlow()
            .map { cities ->
                cities.map { city -> city.convertToModel() }
            }
    }

    /**
     * If the remote call fails, false is returned before any stored city is touched. If it returns
     * nothing, the remote list is empty, so every stored city goes to deletedCities and is removed.
     */
    override suspend fun syncCityList(): Boolean {
        // The remote request runs before the local read, and its failure is checked only
        // afterwards, so a failed sync still reads the local list.
        val cityList = remoteDataSource.getAllCityList()
        val existingCities = localDataStore.getAllCityList().map { it.convertToModel() }

        val remoteCityList = cityList.getOrElse { return false }
        val remoteCityListSet = remoteCityList.toSet()

        // Local cities missing remotely are deleted; matching ones keep their selection
        val deletedCities = mutableSetOf<City>()
        val updatedCities = mutableSetOf<City>()
        for (city in existingCities) {
            // Matching is by id only and scans the remote set once per local city.
            val remoteCity = remoteCityListSet.find { it.id == city.id }
            if (remoteCity != null) {
                // Copying isSelected onto the remote instance keeps the user's choice, since the
                // remote data carries its own flag. For example, with local {1 selected, 2} and
                // remote {1, 3}, city 1 is upserted still selected, 2 is deleted and 3 is
                // inserted.
                remoteCity.isSelected = city.isSelected
                updatedCities.add(remoteCity)
            } else {
                deletedCities.add(city)
            }
        }

        // updatedCities holds the remote instances themselves, so subtracting it leaves only
        // remote cities with no local id match, which are then inserted as new.
        val newCities = remoteCityListSet.subtract(deletedCities).subtract(updatedCities)

        localDataStore.deleteCityList(deletedCities.map { CityEntity.convertToEntity(it) })
        localDataStore.upsertCityList(updatedCities.map { CityEntity.convertToEntity(it) })
        localDataStore.insertCityList(newCities.map { CityEntity.convertToEntity(it) })

        // True only when the request succeeded and returned at least one city. The local store is
        // rewritten only when it succeeded.
        return remoteCityList.isNotEmpty()
    }

    override suspend fun getNearestCity(location: Location?): City? {
        val nearestCityToLocation =
            location?.let { remoteDataSource.getNearestCity(it) }?.getOrNull()

        val appCityList = localDataStore.getAllCityList().map { it.convertToModel() }

        val foundedCity = appCityList.find {
            // A city counts as found only when both its name and its textId equal the remote
            // result.
            it.cityName == nearestCityToLocation?.cityName && it.textId == nearestCityToLocation.textId
        }

        // Fall back to the configured default city, then to the first known city
        return foundedCity ?: appCityList.filter { it.id == AppModule.configuration.defaultCityId }
            .ifEmpty { appCityList }.firstOrNull()
    }

    override suspend fun syncCityInfo(): Result<Unit> {
        // With no selected city there is nothing to refresh, so success is returned without any
        // network call.
        val entity = localDataStore.getSelectedCity() ?: return Result.success(Unit)
        val cityList = remoteDataSource.getCityInfo(entity.textId)
        return if (cityList.isSuccess) {
            val dto = cityList.getOrNull()
            val city = entity.convertToModel()
            // A successful response with a null body clears both free-delivery flags and leaves
            // the call time and minimum cart as stored.
            city.showCartFreeDeliveryInfo = dto?.showCartFreeDeliveryInfo == true
            city.showCheckoutFreeDeliveryInfo = dto?.showCheckoutFreeDeliveryInfo == true
            if (dto != null) {
                city.processCallTime(dto)
                city.isMinDeliveryCartAvailable = true
                city.minDeliveryCart = dto.minDeliveryCart
            }
            localDataStore.updateCity(CityEntity.convertToEntity(city))
            Result.success(Unit)
        } else Result.failure(cityList.exceptionOrNull()!!)
    }

    override suspend fun getCityList(countryId: Long): List<City> {
        return localDataStore.getCityList(countryId).map { city -> city.convertToModel() }
    }

    override suspend fun getCityList(): List<City> {
        return localDataStore.getAllCityList().map { city -> city.convertToModel() }
    }
}
