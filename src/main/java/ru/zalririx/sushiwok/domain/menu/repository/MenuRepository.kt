package ru.zalririx.sushiwok.domain.menu.repository

/**
 * Interface of menu repository. There are 2 sources of data: 1) from remote server; 2) from local
 * database. Returns [Result] with the error if there was one.
 */
interface MenuRepository {
    /**
     * Success carries only Unit, so callers learn nothing beyond whether the sync failed.
     */
    suspend fun syncMenuList(): Result<Unit>
}
