/*
 * Keeps static pages in the local database through the DAO obtained from the injected provider,
 * running the replace on a dispatcher that defaults to IO, while readers get the page list and the
 * page count as flows.
 */
package ru.zalririx.sushiwok.data.staticpage

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.db.dao.StaticPageDao
import ru.zalririx.sushiwok.db.entities.StaticPageDto
import ru.zalririx.sushiwok.di.DILocalDataSourceProvider

class LocalStaticPageDataSource(
    localDataSourceProvider: DILocalDataSourceProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private val staticPageDao: StaticPageDao = localDataSourceProvider.database.staticPagesDao()

    // Replaces all stored pages with the given list
    suspend fun insertStaticPages(list: List<StaticPageDto>) = withContext(dispatcher) {
        // Clearing first means pages missing from the new list do not survive the replace.
        staticPageDao.deleteAll()
        staticPageDao.insertSuspend(list)
    }

    fun getStaticPageListFlow(): Flow<List<StaticPageDto>> {
        return staticPageDao.subscribeOnStaticPageList()
    }

    fun getStaticPagesCountFlow() = staticPageDao.getStaticPagesCountFlow()
}
