/*
 * Moves each store DAO read and write onto the injected dispatcher, IO by default, so callers can
 * suspend instead of blocking their own thread.
 */
package ru.zalririx.sushiwok.data.store

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.db.entities.StoreEntity
import ru.zalririx.sushiwok.di.DILocalDataSourceProvider

class LocalStoreDataSource(
	localDataSourceProvider: DILocalDataSourceProvider,
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
)
{

	/**
	 * Fetched once at construction, so the provider's database must already be available when this
	 * class is created.
	 */
	private val storeDao = localDataSourceProvider.database.storeDao()

	suspend fun getStoreList(): List<StoreEntity> =
		withContext(dispatcher) {
			storeDao.getStoreList()
		}

	suspend fun insertStoreList( list: List<StoreEntity> ) =
		withContext(dispatcher) {
			storeDao.insertSuspend(list)
		}

	suspend fun upsertStoreList( list: List<StoreEntity> ) =
		withContext(dispatcher) {
			storeDao.upsertSuspend(list)
		}

	suspend fun deleteStoreList( list: List<StoreEntity> ) =
		withContext(dispatcher) {
			storeDao.deleteSuspend(list)
		}

}
