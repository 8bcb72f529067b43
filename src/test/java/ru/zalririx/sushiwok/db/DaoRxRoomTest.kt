/*
 * Runs the generated DAO implementations against a hand-built in-memory Room database holding only
 * two tables, checking single reads, a Flowable's re-emission, the empty-Single path and insert
 * conflicts. Each test blocks on streams subscribed on the io scheduler or on coroutines, and the
 * database is closed after each test.
 */
package ru.zalririx.sushiwok.db

import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.rxjava3.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import org.robolectric.RuntimeEnvironment
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zalririx.sushiwok.db.dao.CountryDAO_Impl
import ru.zalririx.sushiwok.db.dao.MenuCategoryDAO_Impl
import ru.zalririx.sushiwok.db.entities.CountryEntity
import ru.zalririx.sushiwok.db.entities.MenuCategoryEntity
import ru.zalririx.sushiwok.db.extensions.subscribe
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * DAO implementations over the room-rxjava3 replacement, on the MenuCategory and Country tables as SWDatabase_Impl
 * creates them (SWDatabase itself waits for AppModule to enter the build).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DaoRxRoomTest {
    /**
     * A minimal RoomDatabase: it passes itself to the DAO implementations and supplies the open
     * delegate and invalidation tracker that Room asks every subclass for.
     */
    class TwoTableDb : RoomDatabase() {
        val menuDao by lazy { MenuCategoryDAO_Impl(this) }
        val countryDao by lazy { CountryDAO_Impl(this) }

        /**
         * Creates both tables on first open with the columns the DAOs read and write; the drop,
         * create and migrate hooks do nothing, since the in-memory database only ever starts
         * empty.
         */
        override fun createOpenDelegate(): RoomOpenDelegateMarker = object : RoomOpenDelegate(12, "t", "t") {
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`_id` INTEGER NOT NULL, `name` TEXT, `mapType` INTEGER, `isoCode` TEXT, PRIMARY KEY(`_id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `MenuCategory` (`_id` INTEGER NOT NULL, `textId` TEXT, `title` TEXT, `position` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, `maxCutlery` INTEGER NOT NULL, `mobileTileEnabled` INTEGER NOT NULL, `images` TEXT, `drawerImages` TEXT, PRIMARY KEY(`_id`))")
            }
            override fun dropAllTables(connection: SQLiteConnection) = Unit
            override fun onCreate(connection: SQLiteConnection) = Unit
            override fun onPreMigrate(connection: SQLiteConnection) = Unit
            override fun onPostMigrate(connection: SQLiteConnection) = Unit
            // Setting up the invalidation tracker on open is what lets the Flowable in
            // flowableEmitsAgainAfterAnInsert hear about the later insert.
            override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
            override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
        }

        override fun createInvalidationTracker() = InvalidationTracker(this, emptyMap(), emptyMap(), "Country", "MenuCategory")
        override fun clearAllTables() = Unit
    }

    /**
     * A fresh in-memory database per test instance; JUnit creates a new instance for each test, so
     * tests share no rows.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication()) { TwoTableDb() }.build()

    @After
    fun close() = db.close()

    private fun category(id: Long, title: String) = MenuCategoryEntity(id, "t$id", title, id.toInt(), true, 2, false)

    @Test
    fun singleQueryReturnsTheInsertedRows() {
        db.menuDao.insertCompletable(category(1, "Rolls"), category(2, "Wok")).subscribeOn(Schedulers.io()).blockingAwait()
        val rows = db.menuDao.loadAllSingle().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Rolls", "Wok"), rows.sortedBy { it.id }.map { it.title })
    }

    @Test
    fun flowableEmitsAgainAfterAnInsert() {
        val sizes = mutableListOf<Int>()
        val first = CountDownLatch(1)
        // second is counted down on the first and on the second emission, so it reaches zero only
        // once the insert has set off a new query.
        val second = CountDownLatch(2)
        val d = db.menuDao.loadAll().subscribeOn(Schedulers.io())
            .subscribe { sizes.add(it.size); first.countDown(); second.countDown() }
        assertTrue(first.await(5, TimeUnit.SECONDS))
        db.menuDao.insertCompletable(category(3, "Soups")).subscribeOn(Schedulers.io()).blockingAwait()
        assertTrue(second.await(5, TimeUnit.SECONDS))
        d.dispose()
        // The first emission is the empty table, the second follows the one inserted row; any
        // later emissions are ignored.
        assertEquals(listOf(0, 1), sizes.take(2))
    }

    /** A Single query that finds no row ends in onEmpty, not onError: the repos' three-way subscribe rests on it. */
    @Test
    fun emptySingleGoesToOnEmpty() {
        val done = CountDownLatch(1)
        var outcome = ""
        // The imported subscribe takes success, empty and error callbacks in that order; the query
        // block returns null, as a query that finds no row would.
        RxRoom.createSingle<MenuCategoryEntity>(db, true, false) { null }.subscribeOn(Schedulers.io())
            .subscribe({ outcome = "row" }, { outcome = "empty"; done.countDown() }, { outcome = "error $it"; done.countDown() })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("empty", outcome)
    }

    /** BaseDAO: insert replaces a row with the same key; insertSuspend declares no strategy and aborts instead. */
    @Test
    fun insertReplacesButInsertSuspendAborts() {
        db.countryDao.insertCompletable(CountryEntity(7, "Russia", 1, "RU")).subscribeOn(Schedulers.io()).blockingAwait()
        // Key 7 is inserted twice: the second row replaces the first, so only Kazakhstan remains.
        db.countryDao.insertCompletable(CountryEntity(7, "Kazakhstan", 1, "KZ")).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf(CountryEntity(7, "Kazakhstan", 1, "KZ")), runBlocking { db.countryDao.getAllCountriesList() })
        try {
            // fail raises an AssertionError, which the Exception catch below doesn't take, so the
            // test fails if the duplicate is accepted; the read after it confirms the stored row
            // is unchanged.
            runBlocking { db.countryDao.insertSuspend(listOf(CountryEntity(7, "Russia", 1, "RU"))) }
            fail("a duplicate key must abort")
        } catch (e: Exception) {
        }
        assertEquals("Kazakhstan", runBlocking { db.countryDao.getAllCountriesList() }.single().name)
    }
}
