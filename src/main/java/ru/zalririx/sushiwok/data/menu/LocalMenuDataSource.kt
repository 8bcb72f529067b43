/*
 * Wraps the menu category DAO so every read and write runs as a suspend call on the injected
 * dispatcher, which is IO by default.
 */
package ru.zalririx.sushiwok.data.menu

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.db.dao.MenuCategoryDAO
import ru.zalririx.sushiwok.db.entities.MenuCategoryEntity
import ru.zalririx.sushiwok.di.DILocalDataSourceProvider

class LocalMenuDataSource (
    localDataSourceProvider: DILocalDataSourceProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private val menuDao: MenuCategoryDAO

    init {
        // Read once at construction, so each call below reuses this same DAO.
        menuDao = localDataSourceProvider.database.menuCategoryDao()
    }

    /**
     * withContext runs the DAO query off the caller's thread and returns its list as the block's
     * result.
     */
    suspend fun getMenuList(): List<MenuCategoryEntity> = withContext(dispatcher) {
        return@withContext menuDao.getMenuList()
    }

    suspend fun insertMenuList(list: List<MenuCategoryEntity>): Unit = withContext(dispatcher) {
        menuDao.insertSuspend(list)
    }

    suspend fun upsertMenuList(list: List<MenuCategoryEntity>): Unit = withContext(dispatcher) {
        menuDao.upsertSuspend(list)
    }

    suspend fun deleteMenuList(list: List<MenuCategoryEntity>): Unit = withContext(dispatcher) {
        menuDao.deleteSuspend(list)
    }

}
