/*
 * Room queries for the country table: a full-row snapshot and a Flow of a reduced set of columns
 * that re-runs when the table changes.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.entities.CountryEntity

@Dao
abstract class CountryDAO : BaseDAO<CountryEntity>() {

    /**
     * All columns, unlike getCountryListFlow, which reads only four of them.
     */
    @Query("SELECT * FROM country")
    abstract suspend fun getAllCountriesList(): List<CountryEntity>

    /** Выборка всех стран (только название, идентификатор и валюта) */
    @Query("SELECT country.name, country.api_id, country.local_name, country.currency FROM country")
    abstract fun getCountryListFlow(): Flow<List<CountryEntity>>
}
