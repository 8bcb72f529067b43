/*
 * Requires an implementer to expose one read-only local database instance.
 */
package ru.zalririx.sushiwok.di

import ru.zalririx.sushiwok.db.SWDatabase

interface DILocalDataSourceProvider {
    val database: SWDatabase
}
