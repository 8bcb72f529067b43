/*
 * Hands callers the repository's flow of the static page count unchanged; invoking it does nothing
 * beyond that delegation.
 */
package ru.zalririx.sushiwok.domain.staticpage.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.staticpage.repository.StaticPageRepository

class GetStaticPagesCountFlowInteractor(private val repository: StaticPageRepository) {

    operator fun invoke(): Flow<Int> {
        return repository.getStaticPagesCountFlow()
    }
}
