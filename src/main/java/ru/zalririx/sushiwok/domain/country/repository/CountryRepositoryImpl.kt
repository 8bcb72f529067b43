/*
 * Keeps a local store of countries in step with a remote source and exposes the stored list as a
 * flow of Country models. getCountryListFlow converts stored entities on each emission, while
 * syncCountryList fetches the remote list, splits it against stored rows by id, then deletes,
 * upserts and inserts; asDto and asDbEntity convert between the two shapes.
 */
package ru.zalririx.sushiwok.domain.country.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.zalririx.sushiwok.data.country.LocalCountryDataSource
import ru.zalririx.sushiwok.data.country.RemoteCountryDataSource
import ru.zalririx.sushiwok.db.entities.CountryEntity
import ru.zalririx.sushiwok.model.Country

class CountryRepositoryImpl(
    private val remoteDataSource: RemoteCountryDataSource,
    private val localDataStore: LocalCountryDataSource,
) : CountryRepository {

    override fun getCountryListFlow(): Flow<List<Country>> {
        return localDataStore.getCountryListFlow().map { countryEntityList ->
            countryEntityList.map {
                it.asDto()
            }
        }
    }

    override suspend fun syncCountryList(): Boolean {
        val remoteCountryListResult = remoteDataSource.getAllCountryList()
        // A failed fetch returns false before any stored country is touched.
        val remoteCountryList = remoteCountryListResult.getOrElse { return false }

        val localCountryList =
            localDataStore.getAllCountryList().map { it.asDto() }

        val localCountryListToDelete = mutableSetOf<Country>()
        val localCountryListToUpdate = mutableSetOf<Country>()

        for (localCountry in localCountryList) {
            // Matching is by id only, so a remote country with a changed name still counts as an
            // update of the stored row.
            val remoteCountry = remoteCountryList.find { it.id == localCountry.id }
            if (remoteCountry == null) {
                localCountryListToDelete.add(localCountry)
            } else {
                localCountryListToUpdate.add(remoteCountry)
            }
        }

        // What remains is remote countries whose id matched no stored row; the update set holds
        // the remote objects themselves, so subtracting it removes them.
        val remoteCountryListToAdd = remoteCountryList
            .subtract(localCountryListToDelete)
            .subtract(localCountryListToUpdate)

        localDataStore.deleteCountryList(localCountryListToDelete.map { it.asDbEntity() })
        localDataStore.upsertCountryList(localCountryListToUpdate.map { it.asDbEntity() })
        localDataStore.insertCountryList(remoteCountryListToAdd.map { it.asDbEntity() })

        // The fetch already succeeded here, so the result hinges on emptiness: an empty remote
        // list deletes every stored country yet returns false.
        return remoteCountryListResult.isSuccess &&
                !remoteCountryListResult.getOrNull().isNullOrEmpty()
    }
}

fun CountryEntity.asDto(): Country {
    return Country(
        id = id,
        name = name,
        mapType = mapType,
        isoCode = isoCode
    )
}

private fun Country.asDbEntity(): CountryEntity {
    return CountryEntity(
        id = id,
        name = name,
        mapType = mapType,
        isoCode = isoCode
    )
}
