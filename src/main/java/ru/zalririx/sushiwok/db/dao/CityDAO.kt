/*
 * Room queries for the city table, filtered by country, by api id or by the selected flag. Suspend
 * functions return one snapshot, and Flow versions re-run when the tables they read change. The
 * join queries pair the selected city with its country and need both rows to be selected.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.domain.CountryAndCityDto
import ru.zalririx.sushiwok.db.entities.CityEntity

@Dao
abstract class CityDAO : BaseDAO<CityEntity>() {

    /**
     * Returns every column for the country's cities; an unknown countryId gives an empty list.
     */
    @Query("SELECT * FROM city WHERE city.country_id = :countryId")
    abstract fun getCityListFlow(countryId: Long): Flow<List<CityEntity>>

    /**
     * Only name, local_name and api_id are read, so the other CityEntity fields keep whatever the
     * entity's constructor gives them.
     */
    @Query("SELECT city.name, city.local_name, city.api_id FROM city WHERE city.country_id = :countryId")
    abstract suspend fun getCityList(countryId: Long): List<CityEntity>

    /**
     * Returns the city with this api id plus any selected city: two rows when another city is
     * selected, one when this city is already selected or none is.
     */
    @Query("SELECT * FROM city WHERE city.api_id = :id OR city.selected")
    abstract suspend fun getCurrentAndNewCity(id: Long): List<CityEntity>

    @Query("SELECT * FROM city")
    abstract suspend fun getAllCitiesList(): List<CityEntity>

    @Query("SELECT * FROM city")
    abstract fun getAllCityListFlow(): Flow<List<CityEntity>>

    /**
     * Null when no city is selected; if several are flagged, Room returns the first row found.
     */
    @Transaction
    @Query("SELECT * FROM city WHERE city.selected")
    abstract suspend fun getSelectedCity(): CityEntity?

    @Transaction
    @Query("SELECT * FROM city WHERE city.selected")
    abstract fun getSelectedCityFlow(): Flow<CityEntity?>

    @Transaction
    @Query(
        "SELECT * FROM city " +
                "INNER JOIN country ON country.api_id = city.country_id WHERE country.selected AND city.selected " +
                "LIMIT 1"
    )
    abstract suspend fun getSelectedCountryAndCity(): CountryAndCityDto?

    @Transaction
    @Query(
        "SELECT * FROM city " +
                "INNER JOIN country ON country.api_id = city.country_id WHERE country.selected AND city.selected " +
                "LIMIT 1"
    )
    abstract fun getSelectedCountryAndCityFlow(): Flow<CountryAndCityDto?>
}
