/*
 * Maps CountryEntity to and from the Country table for the CountryDAO contract. The constructor
 * builds one statement adapter per write form, each filling its placeholders through
 * __bindCountryEntity and, for the key, __bindCountryEntityKey. Every write method runs its
 * adapter on a writable connection inside a transaction and either blocks, returns a Completable
 * or suspends. Both reads share __entityStatementConverter_CountryEntity to turn each row into an
 * entity, and getCountryListFlow queries again whenever Country is written.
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
import ru.zalririx.sushiwok.db.entities.CountryEntity

/**
 * Reads and writes CountryEntity rows of the Country table, with the queries CountryDAO declares.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CountryDAO_Impl(
  __db: RoomDatabase,
) : CountryDAO() {
  /**
   * The database every read and write runs against; it is set once in init and never reassigned.
   */
  private val __db: RoomDatabase

  /**
   * REPLACE form, shared by insert(entity), insert(vararg) and both insertCompletable overloads,
   * so a stored _id is overwritten by these calls.
   */
  private val __insertAdapterOfCountryEntity: EntityInsertAdapter<CountryEntity>

  /**
   * Used only by insertSuspend.
   */
  private val __insertAdapterOfCountryEntity_1: EntityInsertAdapter<CountryEntity>

  /**
   * Matches rows by _id alone, so the other fields of the passed entity do not affect which row is
   * deleted.
   */
  private val __deleteAdapterOfCountryEntity: EntityDeleteOrUpdateAdapter<CountryEntity>

  /**
   * Rewrites all four columns of the row whose _id equals the entity's; an entity with no stored
   * row changes nothing and raises no error.
   */
  private val __updateAdapterOfCountryEntity: EntityDeleteOrUpdateAdapter<CountryEntity>

  /**
   * Pairs a plain INSERT with a plain UPDATE: the insert runs first and, when its _id is already
   * stored, the update runs with the same entity.
   */
  private val __upsertAdapterOfCountryEntity: EntityUpsertAdapter<CountryEntity>
  init {
    this.__db = __db
    // REPLACE for the insert methods that declare it; the suspending insert declares no conflict
    // strategy, so it aborts on a duplicate key.
    this.__insertAdapterOfCountryEntity = object : EntityInsertAdapter<CountryEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Country` (`_id`,`name`,`mapType`,`isoCode`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CountryEntity) {
        __bindCountryEntity(statement, entity)
      }
    }
    this.__insertAdapterOfCountryEntity_1 = object : EntityInsertAdapter<CountryEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Country` (`_id`,`name`,`mapType`,`isoCode`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CountryEntity) {
        __bindCountryEntity(statement, entity)
      }
    }
    this.__deleteAdapterOfCountryEntity = object : EntityDeleteOrUpdateAdapter<CountryEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `Country` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CountryEntity) {
        __bindCountryEntityKey(statement, 1, entity)
      }
    }
    this.__updateAdapterOfCountryEntity = object : EntityDeleteOrUpdateAdapter<CountryEntity>() {
      // Five placeholders: _id, name, mapType and isoCode in the SET list at 1 to 4, then _id
      // again for the WHERE clause at 5. Because both _id slots take the same value, the key never
      // changes.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Country` SET `_id` = ?,`name` = ?,`mapType` = ?,`isoCode` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CountryEntity) {
        __bindCountryEntity(statement, entity)
        __bindCountryEntityKey(statement, 5, entity)
      }
    }
    this.__upsertAdapterOfCountryEntity = EntityUpsertAdapter<CountryEntity>(object : EntityInsertAdapter<CountryEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `Country` (`_id`,`name`,`mapType`,`isoCode`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CountryEntity) {
        __bindCountryEntity(statement, entity)
      }
    }, object : EntityDeleteOrUpdateAdapter<CountryEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `Country` SET `_id` = ?,`name` = ?,`mapType` = ?,`isoCode` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CountryEntity) {
        __bindCountryEntity(statement, entity)
        __bindCountryEntityKey(statement, 5, entity)
      }
    })
  }

  /**
   * Blocks the calling thread and returns the row id that the insert produced.
   */
  public override fun insert(entity: CountryEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCountryEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Nothing runs until the Completable is subscribed, and each new subscription repeats the
   * insert.
   */
  public override fun insert(vararg entities: CountryEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfCountryEntity.insert(_connection, entities)
  }

  public override fun insertCompletable(vararg entities: CountryEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfCountryEntity.insert(_connection, entities)
  }

  public override fun insertCompletable(entity: CountryEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfCountryEntity.insert(_connection, entity)
  }

  /**
   * All entities go into one transaction, so a duplicate _id anywhere in the list rolls back the
   * rows inserted before it in the same call.
   */
  public override suspend fun insertSuspend(entities: List<CountryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCountryEntity_1.insert(_connection, entities)
  }

  /**
   * Stores the entity whether or not its _id exists: new ids are inserted and known ids are
   * rewritten in place.
   */
  public override suspend fun upsertSuspend(entity: CountryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCountryEntity.upsert(_connection, entity)
  }

  public override suspend fun upsertSuspend(entities: List<CountryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCountryEntity.upsert(_connection, entities)
  }

  /**
   * handleMultiple counts the changed rows, but the Completable drops that count, unlike
   * updateSuspend(List).
   */
  public override fun update(entities: List<CountryEntity>): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfCountryEntity.handleMultiple(_connection, entities)
  }

  public override fun update(entity: CountryEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfCountryEntity.handle(_connection, entity)
  }

  /**
   * Returns the number of rows changed, summed over the list; entities with no stored row add 0.
   * For example, three entities of which two are stored give 2.
   */
  public override suspend fun updateSuspend(entities: List<CountryEntity>): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCountryEntity.handleMultiple(_connection, entities)
  }

  /**
   * The changed-row count from handle is discarded.
   */
  public override suspend fun updateSuspend(entity: CountryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCountryEntity.handle(_connection, entity)
  }

  public override fun upsert(entities: List<CountryEntity>): Completable = createCompletable(__db, false, true) { _connection ->
    __upsertAdapterOfCountryEntity.upsert(_connection, entities)
  }

  /**
   * Ids with no stored row are skipped without error; the rest are removed in one transaction.
   */
  public override fun delete(vararg entities: CountryEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __deleteAdapterOfCountryEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun deleteSuspend(entities: List<CountryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfCountryEntity.handleMultiple(_connection, entities)
  }

  /**
   * Read-only and outside a transaction. The query has no ORDER BY, so rows come in whatever order
   * SQLite yields them.
   */
  public override suspend fun getAllCountriesList(): List<CountryEntity> {
    val _sql: String = "SELECT * FROM Country"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // An empty table leaves this list empty rather than null.
        val _result: MutableList<CountryEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_CountryEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getCountryListFlow(): Flow<List<CountryEntity>> {
    val _sql: String = "SELECT * FROM Country"
    // The false argument keeps the query out of a transaction. The Flow emits a fresh list each
    // time a write touches Country.
    return createFlow(__db, false, arrayOf("Country")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<CountryEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_CountryEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Binds indexes 1 to 4 in the order of the column lists in the INSERT and UPDATE texts; nullable
   * fields bind SQL NULL instead of a value.
   */
  private fun __bindCountryEntity(statement: SQLiteStatement, entity: CountryEntity) {
    statement.bindLong(1, entity.id)
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpName)
    }
    val _tmpMapType: Int? = entity.mapType
    if (_tmpMapType == null) {
      statement.bindNull(3)
    } else {
      // mapType widens from Int to Long for binding, which loses nothing.
      statement.bindLong(3, _tmpMapType.toLong())
    }
    val _tmpIsoCode: String? = entity.isoCode
    if (_tmpIsoCode == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpIsoCode)
    }
  }

  /**
   * index is 1 for DELETE and 5 for UPDATE, the slot after the four SET values.
   */
  private fun __bindCountryEntityKey(statement: SQLiteStatement, index: Int, entity: CountryEntity) {
    statement.bindLong(index, entity.id)
  }

  /**
   * Looks columns up by name, so any SELECT on Country that returns some or all of them works. A
   * missing _id column gives 0, and a missing or NULL name, mapType or isoCode gives null.
   */
  private fun __entityStatementConverter_CountryEntity(statement: SQLiteStatement): CountryEntity {
    val _columnIndexOfId: Int = getColumnIndex(statement, "_id")
    val _tmpId: Long = if (_columnIndexOfId == -1) 0L else statement.getLong(_columnIndexOfId)
    val _columnIndexOfName: Int = getColumnIndex(statement, "name")
    val _tmpName: String? = if (_columnIndexOfName == -1 || statement.isNull(_columnIndexOfName)) null else statement.getText(_columnIndexOfName)
    val _columnIndexOfMapType: Int = getColumnIndex(statement, "mapType")
    // getLong().toInt() keeps only the low 32 bits, so a stored 4294967297 would read as 1.
    val _tmpMapType: Int? = if (_columnIndexOfMapType == -1 || statement.isNull(_columnIndexOfMapType)) null else statement.getLong(_columnIndexOfMapType).toInt()
    val _columnIndexOfIsoCode: Int = getColumnIndex(statement, "isoCode")
    val _tmpIsoCode: String? = if (_columnIndexOfIsoCode == -1 || statement.isNull(_columnIndexOfIsoCode)) null else statement.getText(_columnIndexOfIsoCode)
    return CountryEntity(_tmpId,_tmpName,_tmpMapType,_tmpIsoCode)
  }

  public companion object {
    /**
     * No type converter is involved in Country's columns, so the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
