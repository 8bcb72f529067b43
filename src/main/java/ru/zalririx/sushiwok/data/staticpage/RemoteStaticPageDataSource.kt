/*
 * Fetches static pages from the network one name at a time on a dispatcher that defaults to IO,
 * merging every response into one list. An empty name array yields success with an empty list,
 * while any failed call ends the fetch with that failure.
 */
package ru.zalririx.sushiwok.data.staticpage

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.db.entities.StaticPageDto
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider

class RemoteStaticPageDataSource(
    private val networkProvider: DINetworkLayerProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun getStaticPages(ids: Array<String>): Result<List<StaticPageDto>> {
        return withContext(dispatcher) {
            val pages = mutableListOf<StaticPageDto>()
            for (pageName in ids) {
                val result = networkProvider.network.processCall(
                    networkProvider.network.client.getStaticPage(pageName)
                )
                if (result.isSuccess) {
                    val staticPageResponse = result.getOrNull()
                    // Only pages with both a title and a description are kept
                    val listForAdd = staticPageResponse?.pages?.filter {
                        it.title.isNotEmpty() && it.description.isNotEmpty()
                    } ?: listOf()
                    pages.addAll(listForAdd)
                }
                // A failure returns from withContext at once, so later names are never requested
                // and pages already gathered are dropped.
                result.fold({}, { t -> return@withContext Result.failure(t) })
            }
            return@withContext Result.success(pages)
        }
    }
}
