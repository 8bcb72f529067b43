/*
 * Declares the static page contract: a suspending sync by ids that returns a Result, plus flows of
 * the page list and page count.
 */
package ru.zalririx.sushiwok.domain.staticpage.repository

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.staticpage.StaticPage

interface StaticPageRepository {

    suspend fun syncStaticPages(vararg ids: String): Result<List<StaticPage>>

    fun getStaticPageListFlow(): Flow<List<StaticPage>>

    fun getStaticPagesCountFlow(): Flow<Int>
}
