/*
 * Exposes menu synchronization as one suspending call, returning the repository's Result
 * unchanged.
 */
package ru.zalririx.sushiwok.domain.menu.interactors

import ru.zalririx.sushiwok.domain.menu.repository.MenuRepository

class SyncMenuListInteractor(private val repository: MenuRepository) {

    suspend fun sync() = repository.syncMenuList()
}
