/*
 * Exposes the repository's stream of static page lists to callers by plain delegation, adding no
 * filtering or transformation of its own.
 */
package ru.zalririx.sushiwok.domain.staticpage.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.staticpage.StaticPage
import ru.zalririx.sushiwok.domain.staticpage.repository.StaticPageRepository

class GetStaticPageListFlowInteractor(private val repository: StaticPageRepository) {

    operator fun invoke(): Flow<List<StaticPage>> {
        return repository.getStaticPageListFlow()
    }
}
