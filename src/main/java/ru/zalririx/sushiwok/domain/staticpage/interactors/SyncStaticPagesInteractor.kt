/*
 * Starts a static page sync for the given ids through the repository and returns its Result as is.
 */
package ru.zalririx.sushiwok.domain.staticpage.interactors

import ru.zalririx.sushiwok.domain.staticpage.StaticPage
import ru.zalririx.sushiwok.domain.staticpage.repository.StaticPageRepository

class SyncStaticPagesInteractor(private val staticPageRepository: StaticPageRepository) {

    /**
     * The spread operator passes the ids on as separate vararg elements.
     */
    suspend fun sync(vararg ids: String): Result<List<StaticPage>> {
        return staticPageRepository.syncStaticPages(*ids)
    }
}
