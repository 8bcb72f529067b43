/*
 * Maps OrderEntity objects to and from the `Order` table of a Room database, and offers each write
 * in blocking, RxJava and coroutine forms. Writes go through four adapter fields built once per
 * instance, and each call hands them a connection opened by performBlocking, createCompletable or
 * performSuspending inside a write transaction. Reads prepare a SELECT, look up every column index
 * by name, then step through the rows and build an OrderEntity from each one, closing the
 * statement in a finally block. The only shared state is the database and the adapters, and none
 * of these change after construction.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.createCompletable
import androidx.room.rxjava3.createFlowable
import androidx.room.rxjava3.createSingle
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass
import ru.zalririx.sushiwok.db.entities.OrderEntity

/**
 * Implements OrderDAO over the RoomDatabase passed in; every member runs its SQL through that one
 * database.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
class OrderDAO_Impl(
  __db: RoomDatabase,
) : OrderDAO() {
  /**
   * Used by all three insert forms: insertAndReturnId serves the blocking single insert, and
   * insert serves arrays, lists and single entities.
   */
  private val __insertAdapterOfOrderEntity: EntityInsertAdapter<OrderEntity> = OrderInsertAdapter()

  /**
   * handleMultiple walks the whole array or list inside the caller's transaction, so a failure
   * part way through also rolls back the earlier deletes.
   */
  private val __deleteAdapterOfOrderEntity: EntityDeleteOrUpdateAdapter<OrderEntity> =
      OrderDeleteAdapter()

  /**
   * Shared by both update and both updateSuspend overloads; only updateSuspend(list) passes the
   * changed-row count back to its caller.
   */
  private val __updateAdapterOfOrderEntity: EntityDeleteOrUpdateAdapter<OrderEntity> =
      OrderUpdateAdapter()

  /**
   * Pairs an insert adapter with an update adapter. Each entity is inserted first, and when that
   * insert hits a primary-key or unique conflict, the update adapter rewrites the existing row
   * instead, so two upserts with the same key leave one row.
   */
  private val __upsertAdapterOfOrderEntity: EntityUpsertAdapter<OrderEntity> =
      EntityUpsertAdapter<OrderEntity>(OrderUpsertInsertAdapter(), OrderUpsertUpdateAdapter())

  /**
   * The database every method runs against; it is set once in init and never replaced.
   */
  private val __db: RoomDatabase

  init {
    // The this qualifier is required because the constructor parameter has the same name; without
    // it the parameter would be assigned to itself and the val field would never be initialized.
    this.__db = __db
  }

  /**
   * Runs on the calling thread and blocks until the write transaction commits; the false and true
   * flags mean not read-only and inside a transaction. Returns the row id from insertAndReturnId
   * directly, not wrapped in Rx.
   */
  public override fun insert(entity: OrderEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfOrderEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Returns a Completable, so no row is written until something subscribes. All entities share one
   * transaction, so if one fails, none of them stay.
   */
  public override fun insert(vararg entities: OrderEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfOrderEntity.insert(_connection, entities)
  }

  /**
   * The same lazy Completable as the vararg insert, but for one entity; unlike insert(entity), it
   * gives back no row id.
   */
  public override fun insertCompletable(entity: OrderEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfOrderEntity.insert(_connection, entity)
  }

  /**
   * The body matches insert(vararg), so both names reach the same adapter call.
   */
  public override fun insertCompletable(vararg entities: OrderEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfOrderEntity.insert(_connection, entities)
  }

  /**
   * Suspends until the transaction ends instead of blocking the caller; the whole list is written
   * in one transaction.
   */
  public override suspend fun insertSuspend(entities: List<OrderEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOrderEntity.insert(_connection, entities)
  }

  /**
   * Deletes every entity in one transaction when subscribed. The count of removed rows is dropped,
   * so entities with no matching row still complete normally.
   */
  public override fun delete(vararg entities: OrderEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __deleteAdapterOfOrderEntity.handleMultiple(_connection, entities)
  }

  /**
   * Coroutine form of delete; the list is handled in one transaction and the row count is likewise
   * discarded.
   */
  public override suspend fun deleteSuspend(entities: List<OrderEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfOrderEntity.handleMultiple(_connection, entities)
  }

  /**
   * Updates the row matching the entity. If no row matches, nothing changes and the Completable
   * still completes, because the count is not checked.
   */
  public override fun update(entity: OrderEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfOrderEntity.handle(_connection, entity)
  }

  /**
   * Every entity in the list is updated in a single transaction once subscribed.
   */
  public override fun update(entities: List<OrderEntity>): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfOrderEntity.handleMultiple(_connection, entities)
  }

  /**
   * handle's row count is discarded, so the caller cannot tell whether a row matched; the list
   * overload is the one that reports a count.
   */
  public override suspend fun updateSuspend(entity: OrderEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfOrderEntity.handle(_connection, entity)
  }

  /**
   * Returns the total number of rows changed. For a list of three entities where only two match
   * existing rows, the result is 2.
   */
  public override suspend fun updateSuspend(entities: List<OrderEntity>): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfOrderEntity.handleMultiple(_connection, entities)
  }

  /**
   * Lazy Completable; each entity is inserted or, on a key conflict, updated, and all of them run
   * in one transaction.
   */
  public override fun upsert(entities: List<OrderEntity>): Completable = createCompletable(__db, false, true) { _connection ->
    __upsertAdapterOfOrderEntity.upsert(_connection, entities)
  }

  /**
   * Single-entity upsert, run as a suspending write transaction.
   */
  public override suspend fun upsertSuspend(entity: OrderEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfOrderEntity.upsert(_connection, entity)
  }

  /**
   * List form. A key that appears twice in the list takes the conflict path on its second
   * occurrence, so the later element's values win.
   */
  public override suspend fun upsertSuspend(entities: List<OrderEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfOrderEntity.upsert(_connection, entities)
  }

  /**
   * Looks up the order with the given hash and delivers it through a Single; the true and false
   * flags make the read read-only and outside a transaction.
   */
  public override fun getByHash(hash: String): Single<OrderEntity> {
    // The backquotes around Order are needed because ORDER is an SQL keyword; without them the
    // statement would not prepare.
    val _sql: String = "SELECT * FROM `Order` WHERE hash = ?"
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement on every path, including a missing column or a
      // failed read.
      try {
        var _argIndex: Int = 1
        // Placeholders are numbered from 1, so the single ? takes index 1; binding the hash as
        // text keeps it out of the SQL string itself.
        _stmt.bindText(_argIndex, hash)
        // Indices are looked up by name because SELECT * returns columns in table order. Each
        // lookup throws if its column is absent, so a table without productsIds, for example,
        // fails here before any row is read.
        val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfDeliveryCost: Int = getColumnIndexOrThrow(_stmt, "deliveryCost")
        val _columnIndexOfStatusId: Int = getColumnIndexOrThrow(_stmt, "statusId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPickup: Int = getColumnIndexOrThrow(_stmt, "isPickup")
        val _columnIndexOfDeliveryDate: Int = getColumnIndexOrThrow(_stmt, "deliveryDate")
        // This column is stored as delivery_date_last while the others match their property names,
        // so this string must follow the table if the column is renamed.
        val _columnIndexOfDeliveryDateLast: Int = getColumnIndexOrThrow(_stmt, "delivery_date_last")
        val _columnIndexOfPaymentStatus: Int = getColumnIndexOrThrow(_stmt, "paymentStatus")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfStoreAddress: Int = getColumnIndexOrThrow(_stmt, "storeAddress")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfProductsIds: Int = getColumnIndexOrThrow(_stmt, "productsIds")
        // Stays null when no row matches; if several rows match, only the first one stepped is
        // used.
        val _result: OrderEntity?
        if (_stmt.step()) {
          val _tmpHash: String
          // Read without a null check, so every stored row is expected to have a hash.
          _tmpHash = _stmt.getText(_columnIndexOfHash)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpTotal: Float?
          if (_stmt.isNull(_columnIndexOfTotal)) {
            _tmpTotal = null
          } else {
            // The number is read as a Double and narrowed by toFloat to about seven significant
            // digits; a stored 123456.789, for example, comes back as 123456.79.
            _tmpTotal = _stmt.getDouble(_columnIndexOfTotal).toFloat()
          }
          val _tmpDeliveryCost: Float?
          if (_stmt.isNull(_columnIndexOfDeliveryCost)) {
            _tmpDeliveryCost = null
          } else {
            // Same Double-to-Float narrowing as total.
            _tmpDeliveryCost = _stmt.getDouble(_columnIndexOfDeliveryCost).toFloat()
          }
          val _tmpStatusId: Int?
          if (_stmt.isNull(_columnIndexOfStatusId)) {
            _tmpStatusId = null
          } else {
            // toInt keeps only the low 32 bits, so a stored 4294967297 would read as 1; values
            // within Int range pass through unchanged.
            _tmpStatusId = _stmt.getLong(_columnIndexOfStatusId).toInt()
          }
          val _tmpCreatedAt: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmpPaymentType: String?
          if (_stmt.isNull(_columnIndexOfPaymentType)) {
            _tmpPaymentType = null
          } else {
            _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          }
          val _tmpPickup: Boolean
          val _tmp: Int
          // isPickup is read without an isNull check. Any non-zero value counts as true, so 1 and
          // 2 both give true and only 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfPickup).toInt()
          _tmpPickup = _tmp != 0
          val _tmpDeliveryDate: String?
          if (_stmt.isNull(_columnIndexOfDeliveryDate)) {
            _tmpDeliveryDate = null
          } else {
            _tmpDeliveryDate = _stmt.getText(_columnIndexOfDeliveryDate)
          }
          val _tmpDeliveryDateLast: String?
          if (_stmt.isNull(_columnIndexOfDeliveryDateLast)) {
            _tmpDeliveryDateLast = null
          } else {
            _tmpDeliveryDateLast = _stmt.getText(_columnIndexOfDeliveryDateLast)
          }
          val _tmpPaymentStatus: Int?
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null
          } else {
            // Same 32-bit narrowing as statusId.
            _tmpPaymentStatus = _stmt.getLong(_columnIndexOfPaymentStatus).toInt()
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpStoreAddress: String?
          if (_stmt.isNull(_columnIndexOfStoreAddress)) {
            _tmpStoreAddress = null
          } else {
            _tmpStoreAddress = _stmt.getText(_columnIndexOfStoreAddress)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpProductsIds: String?
          if (_stmt.isNull(_columnIndexOfProductsIds)) {
            _tmpProductsIds = null
          } else {
            _tmpProductsIds = _stmt.getText(_columnIndexOfProductsIds)
          }
          // Arguments are positional and must follow OrderEntity's constructor order; swapping two
          // String columns here would still compile but would mix up the fields.
          _result = OrderEntity(_tmpHash,_tmpName,_tmpPhone,_tmpTotal,_tmpDeliveryCost,_tmpStatusId,_tmpCreatedAt,_tmpPaymentType,_tmpPickup,_tmpDeliveryDate,_tmpDeliveryDateLast,_tmpPaymentStatus,_tmpStatus,_tmpStoreAddress,_tmpAddress,_tmpProductsIds)
        } else {
          _result = null
        }
        // Returns null when nothing matched. A Single cannot carry null, so createSingle reports
        // that case to subscribers as an error instead of a value.
        return@createSingle _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the whole table as a list. Because "Order" is passed as an observed table, it runs the
   * query again and emits a new list each time a write invalidates that table. The false flag
   * keeps the read outside a transaction.
   */
  public override fun loadAll(): Flowable<List<OrderEntity>> {
    val _sql: String = "SELECT * FROM `Order`"
    // This table name must match the one in the SQL; otherwise writes to the queried table would
    // not trigger new emissions.
    return createFlowable(__db, false, arrayOf("Order")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are resolved once per query run, not once per row, so the loop below only
        // does positional reads.
        val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfDeliveryCost: Int = getColumnIndexOrThrow(_stmt, "deliveryCost")
        val _columnIndexOfStatusId: Int = getColumnIndexOrThrow(_stmt, "statusId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPickup: Int = getColumnIndexOrThrow(_stmt, "isPickup")
        val _columnIndexOfDeliveryDate: Int = getColumnIndexOrThrow(_stmt, "deliveryDate")
        val _columnIndexOfDeliveryDateLast: Int = getColumnIndexOrThrow(_stmt, "delivery_date_last")
        val _columnIndexOfPaymentStatus: Int = getColumnIndexOrThrow(_stmt, "paymentStatus")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfStoreAddress: Int = getColumnIndexOrThrow(_stmt, "storeAddress")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfProductsIds: Int = getColumnIndexOrThrow(_stmt, "productsIds")
        // An empty table leaves this list empty, and that empty list is still emitted as a value.
        val _result: MutableList<OrderEntity> = mutableListOf()
        // step returns false after the last row, which ends the loop. Rows arrive in whatever
        // order SQLite returns them, since the SQL has no ORDER BY.
        while (_stmt.step()) {
          val _item: OrderEntity
          val _tmpHash: String
          _tmpHash = _stmt.getText(_columnIndexOfHash)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpTotal: Float?
          if (_stmt.isNull(_columnIndexOfTotal)) {
            _tmpTotal = null
          } else {
            _tmpTotal = _stmt.getDouble(_columnIndexOfTotal).toFloat()
          }
          val _tmpDeliveryCost: Float?
          if (_stmt.isNull(_columnIndexOfDeliveryCost)) {
            _tmpDeliveryCost = null
          } else {
            _tmpDeliveryCost = _stmt.getDouble(_columnIndexOfDeliveryCost).toFloat()
          }
          val _tmpStatusId: Int?
          if (_stmt.isNull(_columnIndexOfStatusId)) {
            _tmpStatusId = null
          } else {
            _tmpStatusId = _stmt.getLong(_columnIndexOfStatusId).toInt()
          }
          val _tmpCreatedAt: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmpPaymentType: String?
          if (_stmt.isNull(_columnIndexOfPaymentType)) {
            _tmpPaymentType = null
          } else {
            _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          }
          val _tmpPickup: Boolean
          val _tmp: Int
          // Same non-zero test as in getByHash: only 0 maps to false.
          _tmp = _stmt.getLong(_columnIndexOfPickup).toInt()
          _tmpPickup = _tmp != 0
          val _tmpDeliveryDate: String?
          if (_stmt.isNull(_columnIndexOfDeliveryDate)) {
            _tmpDeliveryDate = null
          } else {
            _tmpDeliveryDate = _stmt.getText(_columnIndexOfDeliveryDate)
          }
          val _tmpDeliveryDateLast: String?
          if (_stmt.isNull(_columnIndexOfDeliveryDateLast)) {
            _tmpDeliveryDateLast = null
          } else {
            _tmpDeliveryDateLast = _stmt.getText(_columnIndexOfDeliveryDateLast)
          }
          val _tmpPaymentStatus: Int?
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null
          } else {
            _tmpPaymentStatus = _stmt.getLong(_columnIndexOfPaymentStatus).toInt()
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpStoreAddress: String?
          if (_stmt.isNull(_columnIndexOfStoreAddress)) {
            _tmpStoreAddress = null
          } else {
            _tmpStoreAddress = _stmt.getText(_columnIndexOfStoreAddress)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpProductsIds: String?
          if (_stmt.isNull(_columnIndexOfProductsIds)) {
            _tmpProductsIds = null
          } else {
            _tmpProductsIds = _stmt.getText(_columnIndexOfProductsIds)
          }
          // Same positional constructor call as in getByHash; a new OrderEntity is built for each
          // row.
          _item = OrderEntity(_tmpHash,_tmpName,_tmpPhone,_tmpTotal,_tmpDeliveryCost,_tmpStatusId,_tmpCreatedAt,_tmpPaymentType,_tmpPickup,_tmpDeliveryDate,_tmpDeliveryDateLast,_tmpPaymentStatus,_tmpStatus,_tmpStoreAddress,_tmpAddress,_tmpProductsIds)
          _result.add(_item)
        }
        // Each run builds and returns a new list, so a list already emitted is not changed by
        // later runs.
        return@createFlowable _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of the whole table. Unlike loadAll, it does not watch for later changes; it runs
   * read-only and outside a transaction.
   */
  public override fun loadAllSingle(): Single<List<OrderEntity>> {
    val _sql: String = "SELECT * FROM `Order`"
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfDeliveryCost: Int = getColumnIndexOrThrow(_stmt, "deliveryCost")
        val _columnIndexOfStatusId: Int = getColumnIndexOrThrow(_stmt, "statusId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPickup: Int = getColumnIndexOrThrow(_stmt, "isPickup")
        val _columnIndexOfDeliveryDate: Int = getColumnIndexOrThrow(_stmt, "deliveryDate")
        val _columnIndexOfDeliveryDateLast: Int = getColumnIndexOrThrow(_stmt, "delivery_date_last")
        val _columnIndexOfPaymentStatus: Int = getColumnIndexOrThrow(_stmt, "paymentStatus")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfStoreAddress: Int = getColumnIndexOrThrow(_stmt, "storeAddress")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfProductsIds: Int = getColumnIndexOrThrow(_stmt, "productsIds")
        // An empty table gives an empty list, which is a valid non-null Single value, so no error
        // arises here, unlike the no-match case in getByHash.
        val _result: MutableList<OrderEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OrderEntity
          val _tmpHash: String
          _tmpHash = _stmt.getText(_columnIndexOfHash)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpTotal: Float?
          if (_stmt.isNull(_columnIndexOfTotal)) {
            _tmpTotal = null
          } else {
            // total and deliveryCost are narrowed from Double to Float here as well.
            _tmpTotal = _stmt.getDouble(_columnIndexOfTotal).toFloat()
          }
          val _tmpDeliveryCost: Float?
          if (_stmt.isNull(_columnIndexOfDeliveryCost)) {
            _tmpDeliveryCost = null
          } else {
            _tmpDeliveryCost = _stmt.getDouble(_columnIndexOfDeliveryCost).toFloat()
          }
          val _tmpStatusId: Int?
          if (_stmt.isNull(_columnIndexOfStatusId)) {
            _tmpStatusId = null
          } else {
            _tmpStatusId = _stmt.getLong(_columnIndexOfStatusId).toInt()
          }
          val _tmpCreatedAt: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmpPaymentType: String?
          if (_stmt.isNull(_columnIndexOfPaymentType)) {
            _tmpPaymentType = null
          } else {
            _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          }
          val _tmpPickup: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPickup).toInt()
          _tmpPickup = _tmp != 0
          val _tmpDeliveryDate: String?
          if (_stmt.isNull(_columnIndexOfDeliveryDate)) {
            _tmpDeliveryDate = null
          } else {
            _tmpDeliveryDate = _stmt.getText(_columnIndexOfDeliveryDate)
          }
          val _tmpDeliveryDateLast: String?
          if (_stmt.isNull(_columnIndexOfDeliveryDateLast)) {
            _tmpDeliveryDateLast = null
          } else {
            _tmpDeliveryDateLast = _stmt.getText(_columnIndexOfDeliveryDateLast)
          }
          val _tmpPaymentStatus: Int?
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null
          } else {
            _tmpPaymentStatus = _stmt.getLong(_columnIndexOfPaymentStatus).toInt()
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpStoreAddress: String?
          if (_stmt.isNull(_columnIndexOfStoreAddress)) {
            _tmpStoreAddress = null
          } else {
            _tmpStoreAddress = _stmt.getText(_columnIndexOfStoreAddress)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpProductsIds: String?
          if (_stmt.isNull(_columnIndexOfProductsIds)) {
            _tmpProductsIds = null
          } else {
            _tmpProductsIds = _stmt.getText(_columnIndexOfProductsIds)
          }
          _item = OrderEntity(_tmpHash,_tmpName,_tmpPhone,_tmpTotal,_tmpDeliveryCost,_tmpStatusId,_tmpCreatedAt,_tmpPaymentType,_tmpPickup,_tmpDeliveryDate,_tmpDeliveryDateLast,_tmpPaymentStatus,_tmpStatus,_tmpStoreAddress,_tmpAddress,_tmpProductsIds)
          _result.add(_item)
        }
        // Returns the list collected from every stepped row.
        return@createSingle _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending counterpart of loadAllSingle: same SQL, read-only, no transaction, and the list is
   * returned directly.
   */
  public override suspend fun getAllSuspend(): List<OrderEntity> {
    val _sql: String = "SELECT * FROM `Order`"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfDeliveryCost: Int = getColumnIndexOrThrow(_stmt, "deliveryCost")
        val _columnIndexOfStatusId: Int = getColumnIndexOrThrow(_stmt, "statusId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPickup: Int = getColumnIndexOrThrow(_stmt, "isPickup")
        val _columnIndexOfDeliveryDate: Int = getColumnIndexOrThrow(_stmt, "deliveryDate")
        val _columnIndexOfDeliveryDateLast: Int = getColumnIndexOrThrow(_stmt, "delivery_date_last")
        val _columnIndexOfPaymentStatus: Int = getColumnIndexOrThrow(_stmt, "paymentStatus")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfStoreAddress: Int = getColumnIndexOrThrow(_stmt, "storeAddress")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfProductsIds: Int = getColumnIndexOrThrow(_stmt, "productsIds")
        val _result: MutableList<OrderEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OrderEntity
          val _tmpHash: String
          // As in the other queries, this read expects hash to be non-null in every row.
          _tmpHash = _stmt.getText(_columnIndexOfHash)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpTotal: Float?
          if (_stmt.isNull(_columnIndexOfTotal)) {
            _tmpTotal = null
          } else {
            _tmpTotal = _stmt.getDouble(_columnIndexOfTotal).toFloat()
          }
          val _tmpDeliveryCost: Float?
          if (_stmt.isNull(_columnIndexOfDeliveryCost)) {
            _tmpDeliveryCost = null
          } else {
            _tmpDeliveryCost = _stmt.getDouble(_columnIndexOfDeliveryCost).toFloat()
          }
          val _tmpStatusId: Int?
          if (_stmt.isNull(_columnIndexOfStatusId)) {
            _tmpStatusId = null
          } else {
            _tmpStatusId = _stmt.getLong(_columnIndexOfStatusId).toInt()
          }
          val _tmpCreatedAt: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmpPaymentType: String?
          if (_stmt.isNull(_columnIndexOfPaymentType)) {
            _tmpPaymentType = null
          } else {
            _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          }
          val _tmpPickup: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPickup).toInt()
          _tmpPickup = _tmp != 0
          val _tmpDeliveryDate: String?
          if (_stmt.isNull(_columnIndexOfDeliveryDate)) {
            _tmpDeliveryDate = null
          } else {
            _tmpDeliveryDate = _stmt.getText(_columnIndexOfDeliveryDate)
          }
          val _tmpDeliveryDateLast: String?
          if (_stmt.isNull(_columnIndexOfDeliveryDateLast)) {
            _tmpDeliveryDateLast = null
          } else {
            _tmpDeliveryDateLast = _stmt.getText(_columnIndexOfDeliveryDateLast)
          }
          val _tmpPaymentStatus: Int?
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null
          } else {
            _tmpPaymentStatus = _stmt.getLong(_columnIndexOfPaymentStatus).toInt()
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpStoreAddress: String?
          if (_stmt.isNull(_columnIndexOfStoreAddress)) {
            _tmpStoreAddress = null
          } else {
            _tmpStoreAddress = _stmt.getText(_columnIndexOfStoreAddress)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpProductsIds: String?
          if (_stmt.isNull(_columnIndexOfProductsIds)) {
            _tmpProductsIds = null
          } else {
            _tmpProductsIds = _stmt.getText(_columnIndexOfProductsIds)
          }
          _item = OrderEntity(_tmpHash,_tmpName,_tmpPhone,_tmpTotal,_tmpDeliveryCost,_tmpStatusId,_tmpCreatedAt,_tmpPaymentType,_tmpPickup,_tmpDeliveryDate,_tmpDeliveryDateLast,_tmpPaymentStatus,_tmpStatus,_tmpStoreAddress,_tmpAddress,_tmpProductsIds)
          _result.add(_item)
        }
        // The list holds rows in the order they were stepped and is empty when the table has no
        // rows.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row inside a write transaction once subscribed. No row count is returned, and an
   * already empty table completes normally.
   */
  public override fun deleteAll(): Completable {
    val _sql: String = "DELETE FROM `Order`"
    return createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE to completion; its Boolean result is ignored because a DELETE
        // returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Coroutine form of deleteAll, using the same single-step DELETE inside a write transaction.
   */
  public override suspend fun deleteAllSuspend(): Unit {
    val _sql: String = "DELETE FROM `Order`"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // As in deleteAll, stepping once executes the whole statement.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column is read with the statement's own text, long and double getters,
     * so no custom type conversion is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
