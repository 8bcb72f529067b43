package ru.zalririx.sushiwok.domain.menu.repository

import ru.zalririx.sushiwok.data.menu.LocalMenuDataSource
import ru.zalririx.sushiwok.data.menu.RemoteMenuDataSource
import ru.zalririx.sushiwok.model.MenuCategory

/**
 * @see MenuRepository
 */
class MenuRepositoryImpl(
    private val remoteDataSource: RemoteMenuDataSource,
    private val localDataStore: LocalMenuDataSource
) : MenuRepository {

    override suspend fun syncMenuList(): Result<Unit> {
        val remoteListResult = remoteDataSource.getMenuList()
        // A failed fetch returns its failure before any local category is touched.
        val remoteList = remoteListResult.getOrElse { return Result.failure(it) }
        val localList = localDataStore.getMenuList().map { it.asDto() }

        val remoteSet = remoteList.toSet()
        val needUpdateSet: MutableSet<MenuCategory> = mutableSetOf() //set for UPDATE data on local
        val needRemoveSet: MutableSet<MenuCategory> = mutableSetOf() // set for REMOVE data from local
        localList.forEach { item ->
            val someItem = remoteSet.find { it.id == item.id }
            if (someItem != null) {
                // Stores the remote copy, so the local row is overwritten with server data.
                needUpdateSet.add(someItem)
            } else {
                needRemoveSet.add(item)
            }
        }
        // Because the update set holds remote objects, this leaves remote categories whose id has
        // no local row.
        val needInsertSet: Set<MenuCategory> = remoteSet subtract needRemoveSet subtract needUpdateSet

        // Deletes run first, then upserts, then inserts.
        localDataStore.deleteMenuList(needRemoveSet.map { it.asEntity() })
        localDataStore.upsertMenuList(needUpdateSet.map { it.asEntity() })
        localDataStore.insertMenuList(needInsertSet.map { it.asEntity() })

        // A failed fetch has already returned above, before the local writes.
        return Result.success(Unit)
    }
}
