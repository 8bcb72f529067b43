package ru.zalririx.sushiwok.domain.store.repository

import ru.zalririx.sushiwok.data.store.LocalStoreDataSource
import ru.zalririx.sushiwok.data.store.RemoteStoreDataSource
import ru.zalririx.sushiwok.db.entities.StoreEntity
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.Store

class StoreRepositoryImpl(
    private val remoteDataSource: RemoteStoreDataSource,
    private val localDataSource: LocalStoreDataSource,
) : StoreRepository {

    override suspend fun syncStoreList(currentCity: City?): Result<Unit> {
        // Получаем список из удаленного источника данных
        val remoteResult = remoteDataSource.getStoreList()
        // Phones are filled in here, before matching, because a local store counts as unchanged
        // only when both id and phone agree.
        val remoteStoreList = remoteResult.getOrElse { return Result.failure(it) }
        // Устанавливаем номер телефона для магазина из номера текущего города
        remoteStoreList.forEach { store -> store.setPhoneIfNeeded(currentCity?.phone) }

        // Получаем список из локального источника данных
        val localStoreList = localDataSource.getStoreList().map(StoreEntity::convertToModel)

        // Пытаемся найти совпадения по паре Id и номеру телефона
        val commonList = mutableSetOf<Store>()
        val excludedList = mutableSetOf<Store>()
        val remoteStoreSet = remoteStoreList.toSet()
        // A local store whose phone differs from its remote twin goes into excludedList, and the
        // remote copy ends up in newList.
        localStoreList.forEach { localStore ->
            val remoteStore = remoteStoreSet.firstOrNull { remoteStore ->
                remoteStore.id == localStore.id && remoteStore.phone == localStore.phone
            }
            if (remoteStore != null) {
                commonList.add(remoteStore)
            } else {
                excludedList.add(localStore)
            }
        }
        // newList holds the remote stores that matched no local one.
        val newList = (remoteStoreSet subtract excludedList) subtract commonList

        // Вставляем новые записи в локальную БД
        localDataSource.upsertStoreList(commonList.map(StoreEntity::convertToEntity))
        localDataSource.insertStoreList(newList.map(StoreEntity::convertToEntity))

        // Удаляем записи, которые не совпали из Local DataSource
        localDataSource.deleteStoreList(excludedList.map(StoreEntity::convertToEntity))

        // A failed fetch has already returned above, before the local writes.
        return Result.success(Unit)
    }

}
