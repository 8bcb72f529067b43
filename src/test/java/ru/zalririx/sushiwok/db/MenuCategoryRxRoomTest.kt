package ru.zalririx.sushiwok.db

import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.rxjava3.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.test.core.app.ApplicationProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zalririx.sushiwok.db.dao.MenuCategoryDAO_Impl
import ru.zalririx.sushiwok.db.entities.MenuCategoryEntity
import ru.zalririx.sushiwok.db.extensions.subscribe
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The committed MenuCategoryDAO_Impl over the room-rxjava3 replacement, on the MenuCategory table of SWDatabase_Impl. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MenuCategoryRxRoomTest {
    class MenuDb : RoomDatabase() {
        val dao by lazy { MenuCategoryDAO_Impl(this) }

        override fun createOpenDelegate(): RoomOpenDelegateMarker = object : RoomOpenDelegate(1, "menu", "menu") {
            override fun createAllTables(connection: SQLiteConnection) = connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `MenuCategory` (`_id` INTEGER NOT NULL, `textId` TEXT, `title` TEXT, `position` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, `maxCutlery` INTEGER NOT NULL, `mobileTileEnabled` INTEGER NOT NULL, `images` TEXT, `drawerImages` TEXT, PRIMARY KEY(`_id`))")
            override fun dropAllTables(connection: SQLiteConnection) = Unit
            override fun onCreate(connection: SQLiteConnection) = Unit
            override fun onPreMigrate(connection: SQLiteConnection) = Unit
            override fun onPostMigrate(connection: SQLiteConnection) = Unit
            override fun onOpen(connection: SQLiteConnection) = Unit
            override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
        }

        override fun createInvalidationTracker() = InvalidationTracker(this, emptyMap(), emptyMap(), "MenuCategory")
        override fun clearAllTables() = Unit
    }

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext()) { MenuDb() }.build()

    @After
    fun close() = db.close()

    private fun category(id: Long, title: String) = MenuCategoryEntity(id, "t$id", title, id.toInt(), true, 2, false)

    @Test
    fun singleReturnsTheInsertedRows() {
        db.dao.insertCompletable(category(1, "Rolls"), category(2, "Wok")).subscribeOn(Schedulers.io()).blockingAwait()
        val rows = db.dao.loadAllSingle().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Rolls", "Wok"), rows.sortedBy { it.id }.map { it.title })
    }

    @Test
    fun flowableEmitsAgainAfterAnInsert() {
        val sizes = mutableListOf<Int>()
        val first = CountDownLatch(1)
        val second = CountDownLatch(2)
        val d = db.dao.loadAll().subscribeOn(Schedulers.io()).subscribe { sizes.add(it.size); first.countDown(); second.countDown() }
        assertTrue(first.await(5, TimeUnit.SECONDS))
        db.dao.insertCompletable(category(3, "Soups")).subscribeOn(Schedulers.io()).blockingAwait()
        assertTrue(second.await(5, TimeUnit.SECONDS))
        d.dispose()
        assertEquals(listOf(0, 1), sizes.take(2))
    }

    /** A Single query that finds no row ends in onEmpty, not onError: the rule the repos' subscribe(...) rests on. */
    @Test
    fun emptySingleGoesToOnEmpty() {
        val done = CountDownLatch(1)
        var outcome = ""
        RxRoom.createSingle<MenuCategoryEntity>(db, true, false) { null }.subscribeOn(Schedulers.io())
            .subscribe({ outcome = "row" }, { outcome = "empty"; done.countDown() }, { outcome = "error: $it"; done.countDown() })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("empty", outcome)
    }
}
