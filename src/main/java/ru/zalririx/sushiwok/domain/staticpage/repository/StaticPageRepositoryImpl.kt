/*
 * Fetches static pages from the remote source, stores successful results locally, and serves the
 * list and count flows from the local store only, converting fetched or stored data into domain
 * objects.
 */
package ru.zalririx.sushiwok.domain.staticpage.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.zalririx.sushiwok.data.staticpage.LocalStaticPageDataSource
import ru.zalririx.sushiwok.data.staticpage.RemoteStaticPageDataSource
import ru.zalririx.sushiwok.domain.staticpage.StaticPage

class StaticPageRepositoryImpl(
    private val localDataSource: LocalStaticPageDataSource,
    private val remoteDataSource: RemoteStaticPageDataSource
) : StaticPageRepository {

    override suspend fun syncStaticPages(vararg ids: String): Result<List<StaticPage>> {
        val result = remoteDataSource.getStaticPages(arrayOf(*ids))
        // A failed fetch skips the insert, so the local pages stay as they were and the failure is
        // returned unchanged.
        result.onSuccess { localDataSource.insertStaticPages(it) }
        return result.map { StaticPage.listFromDto(it) }
    }

    override fun getStaticPageListFlow(): Flow<List<StaticPage>> {
        return localDataSource.getStaticPageListFlow().map { StaticPage.listFromDto(it) }
    }

    override fun getStaticPagesCountFlow(): Flow<Int> {
        return localDataSource.getStaticPagesCountFlow()
    }
}
