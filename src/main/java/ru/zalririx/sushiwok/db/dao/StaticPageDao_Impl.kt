/*
 * Maps StaticPageDto objects to rows of the static_page table, keyed by text_id, and back. The
 * constructor builds one adapter per kind of write: replace-insert, abort-insert, delete,
 * abort-update, and an insert/update pair for upsert. Every public write hands the database, a
 * read-only flag of false and a transaction flag of true to a Room runner, which supplies the
 * connection to one of those adapters. All binding goes through two shared helpers: one fills the
 * four column parameters in table order, the other fills only the key at a chosen position, so
 * each statement's placeholder layout depends on them. Reads prepare their own SQL, step it and
 * close it in a finally block, and the Flow reads rerun whenever static_page changes.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.createCompletable
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.db.converters.ListOfStringToStringConverter
import ru.zalririx.sushiwok.db.entities.StaticPageDto

/**
 * Reads and writes StaticPageDto rows of the static_page table, with the queries StaticPageDao declares.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class StaticPageDao_Impl(
  __db: RoomDatabase,
) : StaticPageDao() {
  /**
   * The single converter instance is used both to flatten images into one text column on writes
   * and to rebuild the list on reads, so its two directions must agree for a row to round-trip.
   */
  private val __listOfStringToStringConverter: ListOfStringToStringConverter = ListOfStringToStringConverter()

  private val __db: RoomDatabase

  private val __insertAdapterOfStaticPageDto: EntityInsertAdapter<StaticPageDto>

  private val __insertAdapterOfStaticPageDto_1: EntityInsertAdapter<StaticPageDto>

  private val __deleteAdapterOfStaticPageDto: EntityDeleteOrUpdateAdapter<StaticPageDto>

  private val __updateAdapterOfStaticPageDto: EntityDeleteOrUpdateAdapter<StaticPageDto>

  private val __upsertAdapterOfStaticPageDto: EntityUpsertAdapter<StaticPageDto>
  init {
    this.__db = __db
    // REPLACE for the insert methods that declare it; the suspending insert declares no conflict
    // strategy, so it aborts on a duplicate key.
    this.__insertAdapterOfStaticPageDto = object : EntityInsertAdapter<StaticPageDto>() {
      // Used by insert and by both insertCompletable overloads; a row whose text_id already exists
      // is deleted and replaced instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `static_page` (`text_id`,`description`,`title`,`images`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StaticPageDto) {
        __bindStaticPageDto(statement, entity)
      }
    }
    this.__insertAdapterOfStaticPageDto_1 = object : EntityInsertAdapter<StaticPageDto>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `static_page` (`text_id`,`description`,`title`,`images`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StaticPageDto) {
        __bindStaticPageDto(statement, entity)
      }
    }
    // Matches rows by primary key only, so the other fields of the passed entity are ignored and a
    // copy carrying just the right textId removes the row.
    this.__deleteAdapterOfStaticPageDto = object : EntityDeleteOrUpdateAdapter<StaticPageDto>() {
      protected override fun createQuery(): String = "DELETE FROM `static_page` WHERE `text_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StaticPageDto) {
        __bindStaticPageDtoKey(statement, 1, entity)
      }
    }
    this.__updateAdapterOfStaticPageDto = object : EntityDeleteOrUpdateAdapter<StaticPageDto>() {
      // The SET list takes placeholders 1 to 4 from __bindStaticPageDto and the WHERE key is
      // placeholder 5, so an entity updates the row whose text_id equals its own; with no such row
      // nothing changes and the count is 0.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `static_page` SET `text_id` = ?,`description` = ?,`title` = ?,`images` = ? WHERE `text_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StaticPageDto) {
        __bindStaticPageDto(statement, entity)
        __bindStaticPageDtoKey(statement, 5, entity)
      }
    }
    // Upsert first tries this plain INSERT and, when it fails on the primary key, runs the paired
    // UPDATE for the same entity, so an existing page takes the new values instead of raising an
    // error.
    this.__upsertAdapterOfStaticPageDto = EntityUpsertAdapter<StaticPageDto>(object : EntityInsertAdapter<StaticPageDto>() {
      protected override fun createQuery(): String =
          "INSERT INTO `static_page` (`text_id`,`description`,`title`,`images`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StaticPageDto) {
        __bindStaticPageDto(statement, entity)
      }
    }, object : EntityDeleteOrUpdateAdapter<StaticPageDto>() {
      protected override fun createQuery(): String =
          "UPDATE `static_page` SET `text_id` = ?,`description` = ?,`title` = ?,`images` = ? WHERE `text_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StaticPageDto) {
        __bindStaticPageDto(statement, entity)
        __bindStaticPageDtoKey(statement, 5, entity)
      }
    })
  }

  /**
   * Blocks the calling thread until the write finishes and returns the rowid SQLite assigned to
   * the written row.
   */
  public override fun insert(entity: StaticPageDto): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfStaticPageDto.insertAndReturnId(_connection, entity)
  }

  /**
   * Nothing is written until the Completable is subscribed; then every entity goes through the
   * replace adapter inside one transaction, so a failure part-way rolls the whole batch back.
   */
  public override fun insert(vararg entities: StaticPageDto): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfStaticPageDto.insert(_connection, entities)
  }

  public override fun insertCompletable(vararg entities: StaticPageDto): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfStaticPageDto.insert(_connection, entities)
  }

  public override fun insertCompletable(entity: StaticPageDto): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfStaticPageDto.insert(_connection, entity)
  }

  /**
   * Uses the abort adapter, so one duplicate text_id fails the call, and because the block runs in
   * a transaction none of the list stays stored.
   */
  public override suspend fun insertSuspend(entities: List<StaticPageDto>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStaticPageDto_1.insert(_connection, entities)
  }

  public override suspend fun upsertSuspend(entity: StaticPageDto): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfStaticPageDto.upsert(_connection, entity)
  }

  public override suspend fun upsertSuspend(entities: List<StaticPageDto>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfStaticPageDto.upsert(_connection, entities)
  }

  /**
   * handleMultiple returns the summed count of changed rows, which this Completable drops;
   * updateSuspend with a list returns it instead.
   */
  public override fun update(entities: List<StaticPageDto>): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfStaticPageDto.handleMultiple(_connection, entities)
  }

  public override fun update(entity: StaticPageDto): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfStaticPageDto.handle(_connection, entity)
  }

  /**
   * Returns the total rows changed: for three entities of which two have stored rows, the result
   * is 2.
   */
  public override suspend fun updateSuspend(entities: List<StaticPageDto>): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfStaticPageDto.handleMultiple(_connection, entities)
  }

  public override suspend fun updateSuspend(entity: StaticPageDto): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfStaticPageDto.handle(_connection, entity)
  }

  public override fun upsert(entities: List<StaticPageDto>): Completable = createCompletable(__db, false, true) { _connection ->
    __upsertAdapterOfStaticPageDto.upsert(_connection, entities)
  }

  /**
   * Entities whose text_id has no row are skipped without error.
   */
  public override fun delete(vararg entities: StaticPageDto): Completable = createCompletable(__db, false, true) { _connection ->
    __deleteAdapterOfStaticPageDto.handleMultiple(_connection, entities)
  }

  public override suspend fun deleteSuspend(entities: List<StaticPageDto>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfStaticPageDto.handleMultiple(_connection, entities)
  }

  /**
   * Recomputed each time static_page is invalidated; COUNT always yields exactly one row, so the
   * else branch is only a guard, and the 64-bit count is narrowed to Int.
   */
  public override fun getStaticPagesCountFlow(): Flow<Int> {
    val _sql: String = "SELECT COUNT(text_id) FROM static_page"
    return createFlow(__db, false, arrayOf("static_page")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun subscribeOnStaticPageList(): Flow<List<StaticPageDto>> {
    val _sql: String = "SELECT * FROM static_page"
    // The true flag runs the read inside a transaction; an empty table gives an empty list, and
    // since the query has no ORDER BY the order is whatever SQLite returns.
    return createFlow(__db, true, arrayOf("static_page")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<StaticPageDto> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_StaticPageDto(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    // Removes every row in one statement, after which the count Flow emits 0 and the list Flow an
    // empty list.
    val _sql: String = "DELETE FROM static_page"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Placeholders 1 to 4 follow the column order text_id, description, title, images written in
   * every INSERT and UPDATE above; changing one side without the other would store values in the
   * wrong columns.
   */
  private fun __bindStaticPageDto(statement: SQLiteStatement, entity: StaticPageDto) {
    statement.bindText(1, entity.textId)
    statement.bindText(2, entity.description)
    statement.bindText(3, entity.title)
    statement.bindText(4, __listOfStringToStringConverter.listToString(entity.images))
  }

  /**
   * The caller picks the index: 1 for the DELETE, 5 for both UPDATE statements, after their four
   * SET values.
   */
  private fun __bindStaticPageDtoKey(statement: SQLiteStatement, index: Int, entity: StaticPageDto) {
    statement.bindText(index, entity.textId)
  }

  /**
   * Columns are found by name, so SELECT * works whatever the table's column order; the three text
   * columns must be present or getColumnIndexOrThrow throws, while a missing or NULL images column
   * passes null to the converter.
   */
  private fun __entityStatementConverter_StaticPageDto(statement: SQLiteStatement): StaticPageDto {
    val _columnIndexOfTextId: Int = getColumnIndexOrThrow(statement, "text_id")
    val _tmpTextId: String = statement.getText(_columnIndexOfTextId)
    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(statement, "description")
    val _tmpDescription: String = statement.getText(_columnIndexOfDescription)
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
    val _tmpTitle: String = statement.getText(_columnIndexOfTitle)
    val _columnIndexOfImages: Int = getColumnIndex(statement, "images")
    val _tmpImages: List<String>? = __listOfStringToStringConverter.stringToListOfString(if (_columnIndexOfImages == -1 || statement.isNull(_columnIndexOfImages)) null else statement.getText(_columnIndexOfImages))
    return StaticPageDto(_tmpTextId,_tmpDescription,_tmpTitle,_tmpImages)
  }

  public companion object {
    /**
     * Empty because the converter is created directly in this class, not supplied by the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
