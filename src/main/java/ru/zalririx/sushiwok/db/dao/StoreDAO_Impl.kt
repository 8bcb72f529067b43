/*
 * Maps `StoreEntity` objects to and from rows of the `Store` table through a `RoomDatabase`.
 * Writes go through four statement adapters built once in the constructor: a replacing insert, a
 * delete by `_id`, an aborting update by `_id`, and an upsert that pairs a plain insert with an
 * update. Each write runs inside a transaction, and is exposed as a blocking call, an RxJava
 * `Completable` or a suspend function. Reads prepare a `SELECT` on the connection, look up each
 * column by name, build entities row by row and always close the statement. The one
 * `ScheduleStringConverter` turns `WeekSchedule` values into the text stored in the `schedule`
 * column and back.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass
import ru.zalririx.sushiwok.db.converters.ScheduleStringConverter
import ru.zalririx.sushiwok.db.entities.StoreEntity
import ru.zalririx.sushiwok.util.WeekSchedule

@Suppress("ClassName", "LocalVariableName", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
public class StoreDAO_Impl(
  private val __db: RoomDatabase,
) : StoreDAO() {
  /**
   * One converter instance, shared by every adapter and every query below. It is created here, so
   * nothing has to hand it to the DAO from outside.
   */
  private val __scheduleStringConverter: ScheduleStringConverter = ScheduleStringConverter()

  /**
   * Used by every `insert` and `insertCompletable` variant and by `insertSuspend`. Because its SQL
   * is `INSERT OR REPLACE`, these calls overwrite instead of failing on a conflict.
   */
  private val __insertAdapterOfStoreEntity: EntityInsertAdapter<StoreEntity>

  /**
   * Used by `delete` and `deleteSuspend`. It matches rows only by `_id`, so the other fields of
   * the passed entity do not matter.
   */
  private val __deleteAdapterOfStoreEntity: EntityDeleteOrUpdateAdapter<StoreEntity>

  /**
   * Used by the `update` and `updateSuspend` overloads. It finds each row by the entity's `_id`
   * and rewrites all ten columns.
   */
  private val __updateAdapterOfStoreEntity: EntityDeleteOrUpdateAdapter<StoreEntity>

  /**
   * Used only by the `upsert` and `upsertSuspend` methods. It combines its own insert and update
   * statements, separate from the two adapters above.
   */
  private val __upsertAdapterOfStoreEntity: EntityUpsertAdapter<StoreEntity>
  /**
   * All adapters are assigned here, so each one's SQL and binding logic exists once per DAO
   * instance. They must be set before any write method is called, which the constructor
   * guarantees.
   */
  init {
    this.__insertAdapterOfStoreEntity = object : EntityInsertAdapter<StoreEntity>() {
      // `OR REPLACE` means that when a row conflicts with an existing one on a unique or
      // primary-key constraint, SQLite deletes the old row and inserts this one instead of raising
      // an error.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Store` (`_id`,`image`,`cityId`,`address`,`latitude`,`longitude`,`phone`,`pickupBeforeClose`,`cookingTime`,`schedule`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Bind positions 1 to 10 follow the column list of the SQL above. Reordering either the
      // columns or these calls would put values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: StoreEntity) {
        // For example, an entity with id 7 binds 7 at position 1. That becomes the `_id` of the
        // inserted row.
        statement.bindLong(1, entity.id)
        // Nullable text fields are copied to a local first, so the null check and the bound value
        // see the same reference. A null `image` is written as SQL NULL.
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpImage)
        }
        // `cityId` is an `Int`, but SQLite binds integers as 64-bit, so it is widened here. The
        // read path narrows it back with `toInt()`.
        statement.bindLong(3, entity.cityId.toLong())
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAddress)
        }
        // `latitude` and `longitude` are non-null doubles, so they are bound directly with no null
        // branch.
        statement.bindDouble(5, entity.latitude)
        statement.bindDouble(6, entity.longitude)
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhone)
        }
        // `pickupBeforeClose` and `cookingTime` are bound with no null check, because the entity
        // types them as non-null `String`.
        statement.bindText(8, entity.pickupBeforeClose)
        statement.bindText(9, entity.cookingTime)
        // The schedule is stored as text produced by the converter. If the converter returns null,
        // the column gets NULL.
        val _tmp: String? = __scheduleStringConverter.scheduleToString(entity.schedule)
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp)
        }
      }
    }
    this.__deleteAdapterOfStoreEntity = object : EntityDeleteOrUpdateAdapter<StoreEntity>() {
      // Deletes at most the row whose `_id` equals the entity's id. An entity with no matching row
      // deletes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `Store` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StoreEntity) {
        // Only the id is bound, because the statement has a single placeholder.
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfStoreEntity = object : EntityDeleteOrUpdateAdapter<StoreEntity>() {
      // `OR ABORT` makes a constraint conflict fail the statement. Position 11 is the `WHERE` key,
      // so the row is chosen by the entity's own id.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Store` SET `_id` = ?,`image` = ?,`cityId` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`phone` = ?,`pickupBeforeClose` = ?,`cookingTime` = ?,`schedule` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StoreEntity) {
        // Positions 1 to 10 bind the same values in the same order as the insert adapter. `_id` is
        // set to the value it already matches, so the key does not change.
        statement.bindLong(1, entity.id)
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpImage)
        }
        statement.bindLong(3, entity.cityId.toLong())
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAddress)
        }
        statement.bindDouble(5, entity.latitude)
        statement.bindDouble(6, entity.longitude)
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhone)
        }
        statement.bindText(8, entity.pickupBeforeClose)
        statement.bindText(9, entity.cookingTime)
        val _tmp: String? = __scheduleStringConverter.scheduleToString(entity.schedule)
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp)
        }
        // The id is bound a second time for the `WHERE _id = ?` clause. With id 7, the statement
        // rewrites only the row whose `_id` is 7, and touches no row if none has that id.
        statement.bindLong(11, entity.id)
      }
    }
    // The upsert adapter first tries the insert below. If that insert fails on a unique
    // constraint, it runs the update statement for the same entity instead, so an existing row is
    // updated in place rather than deleted and reinserted.
    this.__upsertAdapterOfStoreEntity = EntityUpsertAdapter<StoreEntity>(object :
        EntityInsertAdapter<StoreEntity>() {
      // A plain `INSERT` with no `OR REPLACE` is required here. A conflict must surface as an
      // error for the upsert adapter to switch to the update path.
      protected override fun createQuery(): String =
          "INSERT INTO `Store` (`_id`,`image`,`cityId`,`address`,`latitude`,`longitude`,`phone`,`pickupBeforeClose`,`cookingTime`,`schedule`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StoreEntity) {
        statement.bindLong(1, entity.id)
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpImage)
        }
        statement.bindLong(3, entity.cityId.toLong())
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAddress)
        }
        statement.bindDouble(5, entity.latitude)
        statement.bindDouble(6, entity.longitude)
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhone)
        }
        statement.bindText(8, entity.pickupBeforeClose)
        statement.bindText(9, entity.cookingTime)
        val _tmp: String? = __scheduleStringConverter.scheduleToString(entity.schedule)
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<StoreEntity>() {
      // Uses plain `UPDATE` with SQLite's default abort conflict handling. Its bindings mirror the
      // update adapter, including the id at position 11 for the `WHERE` clause.
      protected override fun createQuery(): String =
          "UPDATE `Store` SET `_id` = ?,`image` = ?,`cityId` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`phone` = ?,`pickupBeforeClose` = ?,`cookingTime` = ?,`schedule` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StoreEntity) {
        statement.bindLong(1, entity.id)
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpImage)
        }
        statement.bindLong(3, entity.cityId.toLong())
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAddress)
        }
        statement.bindDouble(5, entity.latitude)
        statement.bindDouble(6, entity.longitude)
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhone)
        }
        statement.bindText(8, entity.pickupBeforeClose)
        statement.bindText(9, entity.cookingTime)
        val _tmp: String? = __scheduleStringConverter.scheduleToString(entity.schedule)
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp)
        }
        // This is the key for the `WHERE` clause, so the fallback update targets the row whose
        // insert just conflicted.
        statement.bindLong(11, entity.id)
      }
    })
  }

  /**
   * Runs on the calling thread in a writable transaction and returns the rowid SQLite reports for
   * the inserted or replacing row.
   */
  public override fun insert(entity: StoreEntity): Long = performBlocking(__db, false, true)
      { _connection ->
    __insertAdapterOfStoreEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * The vararg array is inserted one entity after another in a single transaction, so a failure
   * part way rolls back the whole batch. Nothing runs until the `Completable` is subscribed.
   */
  public override fun insert(vararg entities: StoreEntity): Completable = RxRoom.createCompletable(__db, false, true)
      { _connection ->
    __insertAdapterOfStoreEntity.insert(_connection, entities)
  }

  /**
   * Same replacing insert as the blocking `insert`, but deferred into a `Completable`. The row id
   * is discarded.
   */
  public override fun insertCompletable(entity: StoreEntity): Completable = RxRoom.createCompletable(__db, false, true)
      { _connection ->
    __insertAdapterOfStoreEntity.insert(_connection, entity)
  }

  /**
   * Same behaviour as the vararg `insert` overload; both call the same adapter method with the
   * same array.
   */
  public override fun insertCompletable(vararg entities: StoreEntity): Completable = RxRoom.createCompletable(__db, false, true)
      { _connection ->
    __insertAdapterOfStoreEntity.insert(_connection, entities)
  }

  /**
   * Suspends instead of blocking. An empty list opens the transaction but writes nothing.
   */
  public override suspend fun insertSuspend(entities: List<StoreEntity>): Unit = performSuspending(__db, false, true)
      { _connection ->
    __insertAdapterOfStoreEntity.insert(_connection, entities)
  }

  /**
   * `handleMultiple` runs the delete once per entity. A duplicate entity simply deletes zero rows
   * the second time. The affected-row count is dropped, because a `Completable` carries no value.
   */
  public override fun delete(vararg entities: StoreEntity): Completable = RxRoom.createCompletable(__db, false, true)
      { _connection ->
    __deleteAdapterOfStoreEntity.handleMultiple(_connection, entities)
  }

  /**
   * Suspend version of `delete`, run in the same kind of transaction. It also ignores how many
   * rows were removed.
   */
  public override suspend fun deleteSuspend(entities: List<StoreEntity>): Unit = performSuspending(__db, false, true)
      { _connection ->
    __deleteAdapterOfStoreEntity.handleMultiple(_connection, entities)
  }

  /**
   * If no row has the entity's id, the update changes nothing and the `Completable` still
   * completes.
   */
  public override fun update(entity: StoreEntity): Completable = RxRoom.createCompletable(__db, false, true)
      { _connection ->
    __updateAdapterOfStoreEntity.handle(_connection, entity)
  }

  /**
   * All entities are updated in one transaction. A constraint failure on any entity aborts and
   * rolls back the rest.
   */
  public override fun update(entities: List<StoreEntity>): Completable = RxRoom.createCompletable(__db, false, true)
      { _connection ->
    __updateAdapterOfStoreEntity.handleMultiple(_connection, entities)
  }

  /**
   * The single-row count returned by `handle` is not passed on, because this method returns
   * `Unit`.
   */
  public override suspend fun updateSuspend(entity: StoreEntity): Unit = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfStoreEntity.handle(_connection, entity)
  }

  /**
   * Returns the sum of rows changed across the list. For example, three entities where only two
   * ids exist in the table give 2.
   */
  public override suspend fun updateSuspend(entities: List<StoreEntity>): Int = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfStoreEntity.handleMultiple(_connection, entities)
  }

  /**
   * Each entity is inserted, or updated if its insert conflicts, all inside one transaction that
   * completes when subscribed.
   */
  public override fun upsert(entities: List<StoreEntity>): Completable = RxRoom.createCompletable(__db, false, true)
      { _connection ->
    __upsertAdapterOfStoreEntity.upsert(_connection, entities)
  }

  /**
   * Suspend form of the single-entity upsert; it follows the same insert-then-update path.
   */
  public override suspend fun upsertSuspend(entity: StoreEntity): Unit = performSuspending(__db, false, true)
      { _connection ->
    __upsertAdapterOfStoreEntity.upsert(_connection, entity)
  }

  /**
   * Suspend form of the list upsert. Each entity gets its own insert attempt and, when needed, its
   * own fallback update.
   */
  public override suspend fun upsertSuspend(entities: List<StoreEntity>): Unit = performSuspending(__db, false, true)
      { _connection ->
    __upsertAdapterOfStoreEntity.upsert(_connection, entities)
  }

  /**
   * Emits the store with the given id. The query is rerun whenever the `Store` table is reported
   * as changed, so subscribers see later writes made through this database.
   */
  public override fun findByAttribute(id: Long): Flowable<StoreEntity> {
    val _sql: String = "SELECT * FROM Store WHERE _id = ?"
    // The `"Store"` array is the table set the `Flowable` watches for invalidation. The `false`
    // argument means the query does not run inside a transaction.
    return RxRoom.createFlowable(__db, false, arrayOf("Store"))
        { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id fills the only placeholder, at position 1.
        _stmt.bindLong(_argIndex, id)
        // Columns are resolved by name, so `SELECT *` keeps working if the table's column order
        // differs. A missing column throws instead of reading the wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfCityId: Int = getColumnIndexOrThrow(_stmt, "cityId")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfPickupBeforeClose: Int = getColumnIndexOrThrow(_stmt, "pickupBeforeClose")
        val _columnIndexOfCookingTime: Int = getColumnIndexOrThrow(_stmt, "cookingTime")
        val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
        // Only the first row is read, because a single `step()` is taken. If no row matches, the
        // result is null.
        val _result: StoreEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpCityId: Int
          // Narrows the stored 64-bit value to `Int`. A value outside `Int` range keeps only its
          // low 32 bits; for example, 4294967297 becomes 1.
          _tmpCityId = _stmt.getLong(_columnIndexOfCityId).toInt()
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpPickupBeforeClose: String
          // Read with no null check, matching the non-null `String` field. This relies on the
          // insert and update paths always having written text here.
          _tmpPickupBeforeClose = _stmt.getText(_columnIndexOfPickupBeforeClose)
          val _tmpCookingTime: String
          _tmpCookingTime = _stmt.getText(_columnIndexOfCookingTime)
          val _tmpSchedule: WeekSchedule?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfSchedule)
          }
          _tmpSchedule = __scheduleStringConverter.stringToSchedule(_tmp)
          _result = StoreEntity(_tmpId,_tmpImage,_tmpCityId,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpPhone,_tmpPickupBeforeClose,_tmpCookingTime,_tmpSchedule)
        } else {
          // This is the no-match case: `step()` returned false before any row was read.
          _result = null
        }
        return@createFlowable _result
      } finally {
        // Runs whether building the entity succeeds or throws, so a prepared statement is never
        // left open after an emission.
        _stmt.close()
      }
    }
  }

  /**
   * Watches the whole `Store` table and re-emits the full list after any write to it. An empty
   * table emits an empty list.
   */
  public override fun loadAll(): Flowable<List<StoreEntity>> {
    val _sql: String = "SELECT * FROM Store"
    return RxRoom.createFlowable(__db, false, arrayOf("Store"))
        { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfCityId: Int = getColumnIndexOrThrow(_stmt, "cityId")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfPickupBeforeClose: Int = getColumnIndexOrThrow(_stmt, "pickupBeforeClose")
        val _columnIndexOfCookingTime: Int = getColumnIndexOrThrow(_stmt, "cookingTime")
        val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
        val _result: MutableList<StoreEntity> = mutableListOf()
        // Each successful `step()` moves to the next row. The loop ends when rows run out, so
        // result order is whatever SQLite returns, since the query has no `ORDER BY`.
        while (_stmt.step()) {
          val _item: StoreEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpCityId: Int
          _tmpCityId = _stmt.getLong(_columnIndexOfCityId).toInt()
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpPickupBeforeClose: String
          _tmpPickupBeforeClose = _stmt.getText(_columnIndexOfPickupBeforeClose)
          val _tmpCookingTime: String
          _tmpCookingTime = _stmt.getText(_columnIndexOfCookingTime)
          val _tmpSchedule: WeekSchedule?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfSchedule)
          }
          _tmpSchedule = __scheduleStringConverter.stringToSchedule(_tmp)
          _item =
              StoreEntity(_tmpId,_tmpImage,_tmpCityId,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpPhone,_tmpPickupBeforeClose,_tmpCookingTime,_tmpSchedule)
          // Rows are appended in read order. No deduplication is needed, because each row is read
          // once.
          _result.add(_item)
        }
        return@createFlowable _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the table once when subscribed and then finishes. Unlike `loadAll`, later writes are not
   * re-emitted.
   */
  public override fun loadAllSingle(): Single<List<StoreEntity>> {
    val _sql: String = "SELECT * FROM Store"
    // The first flag marks the work as read-only and the second keeps it out of a transaction,
    // matching a single `SELECT` with no writes.
    return RxRoom.createSingle(__db, true, false)
        { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfCityId: Int = getColumnIndexOrThrow(_stmt, "cityId")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfPickupBeforeClose: Int = getColumnIndexOrThrow(_stmt, "pickupBeforeClose")
        val _columnIndexOfCookingTime: Int = getColumnIndexOrThrow(_stmt, "cookingTime")
        val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
        val _result: MutableList<StoreEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StoreEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpCityId: Int
          _tmpCityId = _stmt.getLong(_columnIndexOfCityId).toInt()
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpPickupBeforeClose: String
          _tmpPickupBeforeClose = _stmt.getText(_columnIndexOfPickupBeforeClose)
          val _tmpCookingTime: String
          _tmpCookingTime = _stmt.getText(_columnIndexOfCookingTime)
          val _tmpSchedule: WeekSchedule?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfSchedule)
          }
          _tmpSchedule = __scheduleStringConverter.stringToSchedule(_tmp)
          _item =
              StoreEntity(_tmpId,_tmpImage,_tmpCityId,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpPhone,_tmpPickupBeforeClose,_tmpCookingTime,_tmpSchedule)
          _result.add(_item)
        }
        // An empty table yields an empty list rather than an error.
        return@createSingle _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Coroutine counterpart of `loadAllSingle`: one read-only pass over `Store` that returns a list
   * snapshot.
   */
  public override suspend fun getStoreList(): List<StoreEntity> {
    val _sql: String = "SELECT * FROM Store"
    // Same flags as `loadAllSingle`: read-only and not in a transaction.
    return performSuspending(__db, true, false)
        { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfCityId: Int = getColumnIndexOrThrow(_stmt, "cityId")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfPickupBeforeClose: Int = getColumnIndexOrThrow(_stmt, "pickupBeforeClose")
        val _columnIndexOfCookingTime: Int = getColumnIndexOrThrow(_stmt, "cookingTime")
        val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
        val _result: MutableList<StoreEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StoreEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpCityId: Int
          _tmpCityId = _stmt.getLong(_columnIndexOfCityId).toInt()
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpPickupBeforeClose: String
          _tmpPickupBeforeClose = _stmt.getText(_columnIndexOfPickupBeforeClose)
          val _tmpCookingTime: String
          _tmpCookingTime = _stmt.getText(_columnIndexOfCookingTime)
          val _tmpSchedule: WeekSchedule?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfSchedule)
          }
          _tmpSchedule = __scheduleStringConverter.stringToSchedule(_tmp)
          _item =
              StoreEntity(_tmpId,_tmpImage,_tmpCityId,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpPhone,_tmpPickupBeforeClose,_tmpCookingTime,_tmpSchedule)
          _result.add(_item)
        }
        // The list is built completely before the statement is closed in `finally`, so callers
        // never touch a live cursor.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of `Store` inside a writable transaction. The write invalidates the `Store`
   * table for active observers such as the `loadAll` and `findByAttribute` `Flowable`s, which then
   * run their queries again.
   */
  public override fun deleteAll(): Completable {
    val _sql: String = "DELETE FROM Store"
    return RxRoom.createCompletable(__db, false, true)
        { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A `DELETE` returns no rows, so a single `step()` executes it fully. The return value is
        // not needed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The companion exposes this DAO's converter requirements to the database.
   */
  public companion object {
    /**
     * The list is empty, because the only converter this DAO uses is constructed in its own field
     * above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList<KClass<out Any>>()
  }
}
