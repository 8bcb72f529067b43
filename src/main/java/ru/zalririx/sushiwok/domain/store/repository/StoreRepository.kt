/*
 * Contract for syncing stores: the city may be null, and success carries no value.
 */
package ru.zalririx.sushiwok.domain.store.repository

import ru.zalririx.sushiwok.model.City

interface StoreRepository {

    suspend fun syncStoreList(currentCity: City?): Result<Unit>

}
