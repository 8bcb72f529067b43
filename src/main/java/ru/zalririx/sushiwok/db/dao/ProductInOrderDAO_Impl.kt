/*
 * Maps ProductInOrderEntity objects to and from rows of the ProductInOrder SQLite table through
 * Room. Four statement adapters are built once in init. Each holds the insert, delete, update or
 * upsert SQL and the code that binds an entity's twelve fields to its placeholders. Most write
 * methods pass one of these adapters a connection from __db, and every write runs inside a
 * transaction. Writes come as a blocking call, a lazy RxJava Completable that does nothing until
 * subscribed, or a suspend function. Reads prepare a SELECT, find each column by name and rebuild
 * entities field by field; the Flowable reads watch the ProductInOrder table and run again after
 * it changes, while the Single and suspend reads run once.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import kotlin.reflect.KClass

import ru.zalririx.sushiwok.db.entities.ProductInOrderEntity

/**
 * The RoomDatabase passed in is the only state shared by all methods; each call borrows a
 * connection from it for the duration of one block and gives it back when the block ends.
 */
public class ProductInOrderDAO_Impl(
  private val __db: RoomDatabase,
) : ProductInOrderDAO() {
  /**
   * Used by all four insert methods and by insertSuspend, so its SQL and bind order decide how
   * every plain insert behaves.
   */
  private val __insertAdapterOfProductInOrderEntity: EntityInsertAdapter<ProductInOrderEntity>

  /**
   * Deletes go by primary key alone: only idAsParent is read from each entity, so the other eleven
   * fields may hold anything.
   */
  private val __deleteAdapterOfProductInOrderEntity: EntityDeleteOrUpdateAdapter<ProductInOrderEntity>

  /**
   * Rewrites all twelve columns of the row whose _id equals the entity's idAsParent.
   */
  private val __updateAdapterOfProductInOrderEntity: EntityDeleteOrUpdateAdapter<ProductInOrderEntity>

  /**
   * Pairs an insert with an update: the upsert adapter tries the insert first and, if that fails
   * on a unique-key conflict, runs the update for the same entity.
   */
  private val __upsertAdapterOfProductInOrderEntity: EntityUpsertAdapter<ProductInOrderEntity>
  /**
   * The adapters are created once here and reused by every call; the connection is handed to them
   * per call, so no adapter keeps a connection of its own.
   */
  init {
    __insertAdapterOfProductInOrderEntity = object : EntityInsertAdapter<ProductInOrderEntity>() {
      // nullif(?, 0) sends a key of 0 as NULL rather than 0, so the table's own rule for a NULL
      // key applies. For example, idAsParent = 0 writes NULL into _id, while idAsParent = 42
      // writes 42. OR ABORT makes a clash with an existing _id fail the statement with an error
      // instead of replacing the row.
      override fun createQuery(): String = "INSERT OR ABORT INTO `ProductInOrder` (`_id`,`productId`,`title`,`parentId`,`priceInOrder`,`qty`,`priceOrig`,`isGift`,`images`,`orderHash`,`toppings`,`toppingsCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers follow the column list in createQuery one for one. Adding, removing or
      // reordering a column means changing the SQL and every bind index here, and the same goes
      // for the update and upsert binders below.
      override fun bind(statement: SQLiteStatement, entity: ProductInOrderEntity) {
        // This is the value tested by nullif in slot 1, so 0 here does not become a literal key of
        // 0.
        statement.bindLong(1, entity.idAsParent)
        statement.bindLong(2, entity.productId)
        // Nullable text fields bind SQL NULL when absent. Copying the property into a local first
        // means the null check and the bind use one read of it.
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTitle)
        }
        statement.bindLong(4, entity.parentId)
        // The Float is widened to Double for the bind. Widening is exact, so 349.5f is stored as
        // 349.5 and reads back as 349.5f through getDouble().toFloat() in the queries below.
        val _tmpPriceInOrder: Float? = entity.priceInOrder
        if (_tmpPriceInOrder == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpPriceInOrder.toDouble())
        }
        // qty is an Int stored as a 64-bit integer; the readers narrow it back with toInt().
        statement.bindLong(6, entity.qty.toLong())
        val _tmpPriceOrig: String? = entity.priceOrig
        if (_tmpPriceOrig == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPriceOrig)
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. Readers treat any non-zero
        // value as true.
        val _tmp: Int = if (entity.isGift) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmpImages: String? = entity.images
        if (_tmpImages == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpImages)
        }
        val _tmpOrderHash: String? = entity.orderHash
        if (_tmpOrderHash == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpOrderHash)
        }
        val _tmpToppings: String? = entity.toppings
        if (_tmpToppings == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpToppings)
        }
        val _tmpToppingsCount: String? = entity.toppingsCount
        if (_tmpToppingsCount == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpToppingsCount)
        }
      }
    }
    __deleteAdapterOfProductInOrderEntity = object : EntityDeleteOrUpdateAdapter<ProductInOrderEntity>() {
      // Only _id is bound. An entity whose row is already gone matches nothing, and that is not an
      // error.
      protected override fun createQuery(): String = "DELETE FROM `ProductInOrder` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductInOrderEntity) {
        // idAsParent is the key used by both the insert and the update, so a row written through
        // this DAO is deleted by the same field.
        statement.bindLong(1, entity.idAsParent)
      }
    }
    __updateAdapterOfProductInOrderEntity = object : EntityDeleteOrUpdateAdapter<ProductInOrderEntity>() {
      // The id is bound twice, once as the new `_id` value (slot 1) and once in the WHERE clause
      // (slot 13). Both come from entity.idAsParent, so an update never moves a row to another key. It
      // only rewrites the row whose key matches.
      protected override fun createQuery(): String = "UPDATE OR ABORT `ProductInOrder` SET `_id` = ?,`productId` = ?,`title` = ?,`parentId` = ?,`priceInOrder` = ?,`qty` = ?,`priceOrig` = ?,`isGift` = ?,`images` = ?,`orderHash` = ?,`toppings` = ?,`toppingsCount` = ? WHERE `_id` = ?"

      // Slots 1 to 12 use the same order as the insert binder, so a column change has to be made
      // in the same position in both.
      protected override fun bind(statement: SQLiteStatement, entity: ProductInOrderEntity) {
        statement.bindLong(1, entity.idAsParent)
        statement.bindLong(2, entity.productId)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTitle)
        }
        statement.bindLong(4, entity.parentId)
        val _tmpPriceInOrder: Float? = entity.priceInOrder
        if (_tmpPriceInOrder == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpPriceInOrder.toDouble())
        }
        statement.bindLong(6, entity.qty.toLong())
        val _tmpPriceOrig: String? = entity.priceOrig
        if (_tmpPriceOrig == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPriceOrig)
        }
        val _tmp: Int = if (entity.isGift) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmpImages: String? = entity.images
        if (_tmpImages == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpImages)
        }
        val _tmpOrderHash: String? = entity.orderHash
        if (_tmpOrderHash == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpOrderHash)
        }
        val _tmpToppings: String? = entity.toppings
        if (_tmpToppings == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpToppings)
        }
        val _tmpToppingsCount: String? = entity.toppingsCount
        if (_tmpToppingsCount == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpToppingsCount)
        }
        statement.bindLong(13, entity.idAsParent)
      }
    }
    // The insert half matches the plain insert, nullif included. An entity with idAsParent 0
    // therefore cannot clash on _id, and that clash is the case that sends the upsert to the
    // update half.
    __upsertAdapterOfProductInOrderEntity = EntityUpsertAdapter<ProductInOrderEntity>(object :
        EntityInsertAdapter<ProductInOrderEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `ProductInOrder` (`_id`,`productId`,`title`,`parentId`,`priceInOrder`,`qty`,`priceOrig`,`isGift`,`images`,`orderHash`,`toppings`,`toppingsCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // This binder must match the insert column list above exactly, because the upsert uses its
      // own copy of the insert rather than __insertAdapterOfProductInOrderEntity.
      protected override fun bind(statement: SQLiteStatement, entity: ProductInOrderEntity) {
        statement.bindLong(1, entity.idAsParent)
        statement.bindLong(2, entity.productId)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTitle)
        }
        statement.bindLong(4, entity.parentId)
        val _tmpPriceInOrder: Float? = entity.priceInOrder
        if (_tmpPriceInOrder == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpPriceInOrder.toDouble())
        }
        statement.bindLong(6, entity.qty.toLong())
        val _tmpPriceOrig: String? = entity.priceOrig
        if (_tmpPriceOrig == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPriceOrig)
        }
        val _tmp: Int = if (entity.isGift) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmpImages: String? = entity.images
        if (_tmpImages == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpImages)
        }
        val _tmpOrderHash: String? = entity.orderHash
        if (_tmpOrderHash == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpOrderHash)
        }
        val _tmpToppings: String? = entity.toppings
        if (_tmpToppings == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpToppings)
        }
        val _tmpToppingsCount: String? = entity.toppingsCount
        if (_tmpToppingsCount == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpToppingsCount)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<ProductInOrderEntity>() {
      // Without an OR clause, SQLite's default conflict action applies, and that default is ABORT.
      // So this update behaves like the standalone one, but it runs only after the insert half has
      // failed.
      protected override fun createQuery(): String = "UPDATE `ProductInOrder` SET `_id` = ?,`productId` = ?,`title` = ?,`parentId` = ?,`priceInOrder` = ?,`qty` = ?,`priceOrig` = ?,`isGift` = ?,`images` = ?,`orderHash` = ?,`toppings` = ?,`toppingsCount` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductInOrderEntity) {
        statement.bindLong(1, entity.idAsParent)
        statement.bindLong(2, entity.productId)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTitle)
        }
        statement.bindLong(4, entity.parentId)
        val _tmpPriceInOrder: Float? = entity.priceInOrder
        if (_tmpPriceInOrder == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpPriceInOrder.toDouble())
        }
        statement.bindLong(6, entity.qty.toLong())
        val _tmpPriceOrig: String? = entity.priceOrig
        if (_tmpPriceOrig == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPriceOrig)
        }
        val _tmp: Int = if (entity.isGift) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmpImages: String? = entity.images
        if (_tmpImages == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpImages)
        }
        val _tmpOrderHash: String? = entity.orderHash
        if (_tmpOrderHash == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpOrderHash)
        }
        val _tmpToppings: String? = entity.toppings
        if (_tmpToppings == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpToppings)
        }
        val _tmpToppingsCount: String? = entity.toppingsCount
        if (_tmpToppingsCount == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpToppingsCount)
        }
        // Slot 13 feeds the WHERE clause from the same idAsParent as slot 1, so the row
        // overwritten is the one whose key blocked the insert.
        statement.bindLong(13, entity.idAsParent)
      }
    })
  }

  /**
   * Runs at once on the calling thread and returns the row id reported by insertAndReturnId. The
   * entity passed in is not changed, so this return value is where the caller learns the id of the
   * row that was written.
   */
  public override fun insert(entity: ProductInOrderEntity): Long {
    // false, true mean a writable connection inside a transaction, so an insert that aborts leaves
    // nothing behind.
    val _result: Long = performBlocking(__db, false, true) { _connection ->
      val _rowId: Long = __insertAdapterOfProductInOrderEntity.insertAndReturnId(_connection,
          entity)
      _rowId
    }
    return _result
  }

  /**
   * Returns a lazy Completable: nothing is written until it is subscribed, and each new
   * subscription runs the insert again. All entities go in one transaction, so if any one aborts
   * on a key clash, none of the batch stays.
   */
  public override fun insert(vararg entities: ProductInOrderEntity): Completable {
    val _result: Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
      __insertAdapterOfProductInOrderEntity.insert(_connection, entities)
    }
    return _result
  }

  /**
   * Does the same write as insert(entity) but waits for a subscription and gives no row id;
   * callers that need the new key must use the blocking overload.
   */
  public override fun insertCompletable(entity: ProductInOrderEntity): Completable {
    val _result: Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
      __insertAdapterOfProductInOrderEntity.insert(_connection, entity)
    }
    return _result
  }

  /**
   * Same body as insert(vararg entities), so the two overloads behave alike.
   */
  public override fun insertCompletable(vararg entities: ProductInOrderEntity): Completable {
    val _result: Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
      __insertAdapterOfProductInOrderEntity.insert(_connection, entities)
    }
    return _result
  }

  /**
   * Suspends instead of blocking or returning an Rx type. An empty list runs an empty transaction
   * and writes nothing.
   */
  public override suspend fun insertSuspend(entities: List<ProductInOrderEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProductInOrderEntity.insert(_connection, entities)
  }

  /**
   * Each entity removes the row with its _id, all in one transaction. Entities with no matching
   * row are skipped, and the Completable still completes.
   */
  public override fun delete(vararg entities: ProductInOrderEntity): Completable {
    val _result: Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
      __deleteAdapterOfProductInOrderEntity.handleMultiple(_connection, entities)
    }
    return _result
  }

  /**
   * The suspend form of delete, with the same per-key matching and single transaction.
   */
  public override suspend fun deleteSuspend(entities: List<ProductInOrderEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfProductInOrderEntity.handleMultiple(_connection, entities)
  }

  /**
   * Overwrites every column from the entity, nulls included, so an entity filled in only partly
   * clears the fields it leaves null. An entity whose key has no row changes nothing.
   */
  public override fun update(entity: ProductInOrderEntity): Completable {
    val _result: Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
      __updateAdapterOfProductInOrderEntity.handle(_connection, entity)
    }
    return _result
  }

  /**
   * All entities are updated in one transaction, so an abort on any of them rolls back the whole
   * list.
   */
  public override fun update(entities: List<ProductInOrderEntity>): Completable {
    val _result: Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
      __updateAdapterOfProductInOrderEntity.handleMultiple(_connection, entities)
    }
    return _result
  }

  /**
   * Any count of affected rows is dropped; the list overload below returns one.
   */
  public override suspend fun updateSuspend(entity: ProductInOrderEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProductInOrderEntity.handle(_connection, entity)
  }

  /**
   * Returns how many rows the update changed across the list.
   */
  public override suspend fun updateSuspend(entities: List<ProductInOrderEntity>): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      var _sumResult: Int = 0
      _sumResult += __updateAdapterOfProductInOrderEntity.handleMultiple(_connection,
          entities)
      _sumResult
    }
    return _result
  }

  /**
   * Each entity goes through insert-then-update on its own. The whole list shares one transaction,
   * so an error that is not a key clash undoes earlier entities too.
   */
  public override fun upsert(entities: List<ProductInOrderEntity>): Completable {
    val _result: Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
      __upsertAdapterOfProductInOrderEntity.upsert(_connection, entities)
    }
    return _result
  }

  /**
   * The suspend form for one entity, with the same insert-first rule.
   */
  public override suspend fun upsertSuspend(entity: ProductInOrderEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProductInOrderEntity.upsert(_connection, entity)
  }

  /**
   * The suspend form for a list; it matches upsert(entities) except that it suspends instead of
   * returning a Completable.
   */
  public override suspend fun upsertSuspend(entities: List<ProductInOrderEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProductInOrderEntity.upsert(_connection, entities)
  }

  /**
   * The IN list has a length only known at call time, so the SQL is built here rather than held as
   * a constant string.
   */
  public override fun loadProductsWithIds(ids: List<Long>):
      Flowable<List<ProductInOrderEntity>> {
    // For ids [4, 9, 12] this builds "SELECT * FROM ProductInOrder WHERE _id IN (?,?,?)" and binds
    // 4, 9 and 12 to slots 1, 2 and 3. Duplicate ids still match each row once, since IN tests
    // membership.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM ProductInOrder WHERE _id IN (")
    val _inputSize: Int = ids.size
    // One placeholder per id. With an empty list this gives "IN ()", which SQLite accepts and
    // which matches no rows.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The SQL string is fixed once the Flowable is built, and the block runs again each time
    // ProductInOrder changes. The first argument false means the query runs outside a transaction.
    return RxRoom.createFlowable(__db, false, arrayOf("ProductInOrder")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite bind indexes start at 1, and this counter keeps placeholder n paired with the
        // n-th id.
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // Columns are found by name, not by position in SELECT *, so a column order different from
        // the entity's does not matter. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPriceInOrder: Int = getColumnIndexOrThrow(_stmt, "priceInOrder")
        val _columnIndexOfQty: Int = getColumnIndexOrThrow(_stmt, "qty")
        val _columnIndexOfPriceOrig: Int = getColumnIndexOrThrow(_stmt, "priceOrig")
        val _columnIndexOfIsGift: Int = getColumnIndexOrThrow(_stmt, "isGift")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfOrderHash: Int = getColumnIndexOrThrow(_stmt, "orderHash")
        val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
        val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
        val _result: MutableList<ProductInOrderEntity> =
            ArrayList<ProductInOrderEntity>()
        // Each step moves to the next row until none remain. There is no ORDER BY, so the list
        // order is not guaranteed to follow the order of ids.
        while (_stmt.step()) {
          val _item_1: ProductInOrderEntity
          val _tmpId: Long
          // Non-null columns are read without an isNull check; in SQLite a NULL read as an integer
          // comes back as 0.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          val _tmpPriceInOrder: Float?
          if (_stmt.isNull(_columnIndexOfPriceInOrder)) {
            _tmpPriceInOrder = null
          } else {
            // Narrowed back to Float. A value written through this DAO round-trips exactly, but a
            // Double with more precision, stored another way, would be rounded.
            _tmpPriceInOrder = _stmt.getDouble(_columnIndexOfPriceInOrder).toFloat()
          }
          val _tmpQty: Int
          // The reverse of binding qty as a Long.
          _tmpQty = _stmt.getLong(_columnIndexOfQty).toInt()
          val _tmpPriceOrig: String?
          if (_stmt.isNull(_columnIndexOfPriceOrig)) {
            _tmpPriceOrig = null
          } else {
            _tmpPriceOrig = _stmt.getText(_columnIndexOfPriceOrig)
          }
          val _tmpIsGift: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGift).toInt()
          // Any non-zero value reads as true; for example, a stored 2 gives true, and only 0 gives
          // false.
          _tmpIsGift = _tmp != 0
          val _tmpImages: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(_columnIndexOfImages)
          }
          val _tmpOrderHash: String?
          if (_stmt.isNull(_columnIndexOfOrderHash)) {
            _tmpOrderHash = null
          } else {
            _tmpOrderHash = _stmt.getText(_columnIndexOfOrderHash)
          }
          val _tmpToppings: String?
          if (_stmt.isNull(_columnIndexOfToppings)) {
            _tmpToppings = null
          } else {
            _tmpToppings = _stmt.getText(_columnIndexOfToppings)
          }
          val _tmpToppingsCount: String?
          if (_stmt.isNull(_columnIndexOfToppingsCount)) {
            _tmpToppingsCount = null
          } else {
            _tmpToppingsCount = _stmt.getText(_columnIndexOfToppingsCount)
          }
          // The arguments are positional, so their order must match the parameter order of the
          // ProductInOrderEntity constructor, not the column order of the table.
          _item_1 = ProductInOrderEntity(_tmpId,_tmpProductId,_tmpTitle,_tmpParentId,_tmpPriceInOrder,_tmpQty,_tmpPriceOrig,_tmpIsGift,_tmpImages,_tmpOrderHash,_tmpToppings,_tmpToppingsCount)
          _result.add(_item_1)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws
        // partway through.
        _stmt.close()
      }
    }
  }

  /**
   * Matches orderHash by exact text equality. Rows whose orderHash is NULL never match, because
   * comparing NULL with = is never true in SQL.
   */
  public override fun getListByOrderHash(orderHash: String):
      Flowable<List<ProductInOrderEntity>> {
    val _sql: String = "SELECT * FROM ProductInOrder WHERE orderHash = ?"
    return RxRoom.createFlowable(__db, false, arrayOf("ProductInOrder")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // orderHash is a non-null String, so it binds as text without a null check, unlike the
        // nullable fields in the binders above.
        _stmt.bindText(_argIndex, orderHash)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPriceInOrder: Int = getColumnIndexOrThrow(_stmt, "priceInOrder")
        val _columnIndexOfQty: Int = getColumnIndexOrThrow(_stmt, "qty")
        val _columnIndexOfPriceOrig: Int = getColumnIndexOrThrow(_stmt, "priceOrig")
        val _columnIndexOfIsGift: Int = getColumnIndexOrThrow(_stmt, "isGift")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfOrderHash: Int = getColumnIndexOrThrow(_stmt, "orderHash")
        val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
        val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
        val _result: MutableList<ProductInOrderEntity> =
            ArrayList<ProductInOrderEntity>()
        // Collects every matching row; an order hash that no row carries gives an empty list, not
        // an error.
        while (_stmt.step()) {
          val _item: ProductInOrderEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          val _tmpPriceInOrder: Float?
          if (_stmt.isNull(_columnIndexOfPriceInOrder)) {
            _tmpPriceInOrder = null
          } else {
            _tmpPriceInOrder = _stmt.getDouble(_columnIndexOfPriceInOrder).toFloat()
          }
          val _tmpQty: Int
          _tmpQty = _stmt.getLong(_columnIndexOfQty).toInt()
          val _tmpPriceOrig: String?
          if (_stmt.isNull(_columnIndexOfPriceOrig)) {
            _tmpPriceOrig = null
          } else {
            _tmpPriceOrig = _stmt.getText(_columnIndexOfPriceOrig)
          }
          val _tmpIsGift: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGift).toInt()
          _tmpIsGift = _tmp != 0
          val _tmpImages: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(_columnIndexOfImages)
          }
          val _tmpOrderHash: String?
          if (_stmt.isNull(_columnIndexOfOrderHash)) {
            _tmpOrderHash = null
          } else {
            _tmpOrderHash = _stmt.getText(_columnIndexOfOrderHash)
          }
          val _tmpToppings: String?
          if (_stmt.isNull(_columnIndexOfToppings)) {
            _tmpToppings = null
          } else {
            _tmpToppings = _stmt.getText(_columnIndexOfToppings)
          }
          val _tmpToppingsCount: String?
          if (_stmt.isNull(_columnIndexOfToppingsCount)) {
            _tmpToppingsCount = null
          } else {
            _tmpToppingsCount = _stmt.getText(_columnIndexOfToppingsCount)
          }
          _item = ProductInOrderEntity(_tmpId,_tmpProductId,_tmpTitle,_tmpParentId,_tmpPriceInOrder,_tmpQty,_tmpPriceOrig,_tmpIsGift,_tmpImages,_tmpOrderHash,_tmpToppings,_tmpToppingsCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Watches the row whose _id equals id and rebuilds it after each change to the table.
   */
  public override fun findByAttribute(id: Long): Flowable<ProductInOrderEntity> {
    val _sql: String = "SELECT * FROM ProductInOrder WHERE _id = ?"
    return RxRoom.createFlowable(__db, false, arrayOf("ProductInOrder")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPriceInOrder: Int = getColumnIndexOrThrow(_stmt, "priceInOrder")
        val _columnIndexOfQty: Int = getColumnIndexOrThrow(_stmt, "qty")
        val _columnIndexOfPriceOrig: Int = getColumnIndexOrThrow(_stmt, "priceOrig")
        val _columnIndexOfIsGift: Int = getColumnIndexOrThrow(_stmt, "isGift")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfOrderHash: Int = getColumnIndexOrThrow(_stmt, "orderHash")
        val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
        val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
        val _result: ProductInOrderEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          val _tmpPriceInOrder: Float?
          if (_stmt.isNull(_columnIndexOfPriceInOrder)) {
            _tmpPriceInOrder = null
          } else {
            _tmpPriceInOrder = _stmt.getDouble(_columnIndexOfPriceInOrder).toFloat()
          }
          val _tmpQty: Int
          _tmpQty = _stmt.getLong(_columnIndexOfQty).toInt()
          val _tmpPriceOrig: String?
          if (_stmt.isNull(_columnIndexOfPriceOrig)) {
            _tmpPriceOrig = null
          } else {
            _tmpPriceOrig = _stmt.getText(_columnIndexOfPriceOrig)
          }
          val _tmpIsGift: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGift).toInt()
          _tmpIsGift = _tmp != 0
          val _tmpImages: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(_columnIndexOfImages)
          }
          val _tmpOrderHash: String?
          if (_stmt.isNull(_columnIndexOfOrderHash)) {
            _tmpOrderHash = null
          } else {
            _tmpOrderHash = _stmt.getText(_columnIndexOfOrderHash)
          }
          val _tmpToppings: String?
          if (_stmt.isNull(_columnIndexOfToppings)) {
            _tmpToppings = null
          } else {
            _tmpToppings = _stmt.getText(_columnIndexOfToppings)
          }
          val _tmpToppingsCount: String?
          if (_stmt.isNull(_columnIndexOfToppingsCount)) {
            _tmpToppingsCount = null
          } else {
            _tmpToppingsCount = _stmt.getText(_columnIndexOfToppingsCount)
          }
          _result = ProductInOrderEntity(_tmpId,_tmpProductId,_tmpTitle,_tmpParentId,_tmpPriceInOrder,_tmpQty,_tmpPriceOrig,_tmpIsGift,_tmpImages,_tmpOrderHash,_tmpToppings,_tmpToppingsCount)
        } else {
          // No row with this _id leaves the block's result null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads the whole table and emits a fresh list after each change to ProductInOrder, so
   * subscribers always see the current contents.
   */
  public override fun loadAll(): Flowable<List<ProductInOrderEntity>> {
    val _sql: String = "SELECT * FROM ProductInOrder"
    return RxRoom.createFlowable(__db, false, arrayOf("ProductInOrder")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPriceInOrder: Int = getColumnIndexOrThrow(_stmt, "priceInOrder")
        val _columnIndexOfQty: Int = getColumnIndexOrThrow(_stmt, "qty")
        val _columnIndexOfPriceOrig: Int = getColumnIndexOrThrow(_stmt, "priceOrig")
        val _columnIndexOfIsGift: Int = getColumnIndexOrThrow(_stmt, "isGift")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfOrderHash: Int = getColumnIndexOrThrow(_stmt, "orderHash")
        val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
        val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
        val _result: MutableList<ProductInOrderEntity> =
            ArrayList<ProductInOrderEntity>()
        while (_stmt.step()) {
          val _item: ProductInOrderEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          val _tmpPriceInOrder: Float?
          if (_stmt.isNull(_columnIndexOfPriceInOrder)) {
            _tmpPriceInOrder = null
          } else {
            _tmpPriceInOrder = _stmt.getDouble(_columnIndexOfPriceInOrder).toFloat()
          }
          val _tmpQty: Int
          _tmpQty = _stmt.getLong(_columnIndexOfQty).toInt()
          val _tmpPriceOrig: String?
          if (_stmt.isNull(_columnIndexOfPriceOrig)) {
            _tmpPriceOrig = null
          } else {
            _tmpPriceOrig = _stmt.getText(_columnIndexOfPriceOrig)
          }
          val _tmpIsGift: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGift).toInt()
          _tmpIsGift = _tmp != 0
          val _tmpImages: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(_columnIndexOfImages)
          }
          val _tmpOrderHash: String?
          if (_stmt.isNull(_columnIndexOfOrderHash)) {
            _tmpOrderHash = null
          } else {
            _tmpOrderHash = _stmt.getText(_columnIndexOfOrderHash)
          }
          val _tmpToppings: String?
          if (_stmt.isNull(_columnIndexOfToppings)) {
            _tmpToppings = null
          } else {
            _tmpToppings = _stmt.getText(_columnIndexOfToppings)
          }
          val _tmpToppingsCount: String?
          if (_stmt.isNull(_columnIndexOfToppingsCount)) {
            _tmpToppingsCount = null
          } else {
            _tmpToppingsCount = _stmt.getText(_columnIndexOfToppingsCount)
          }
          _item = ProductInOrderEntity(_tmpId,_tmpProductId,_tmpTitle,_tmpParentId,_tmpPriceInOrder,_tmpQty,_tmpPriceOrig,_tmpIsGift,_tmpImages,_tmpOrderHash,_tmpToppings,_tmpToppingsCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadAllSingle(): Single<List<ProductInOrderEntity>> {
    val _sql: String = "SELECT * FROM ProductInOrder"
    // true, false: read-only and outside a transaction. A Single emits once and does not watch the
    // table, so later writes are not delivered.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPriceInOrder: Int = getColumnIndexOrThrow(_stmt, "priceInOrder")
        val _columnIndexOfQty: Int = getColumnIndexOrThrow(_stmt, "qty")
        val _columnIndexOfPriceOrig: Int = getColumnIndexOrThrow(_stmt, "priceOrig")
        val _columnIndexOfIsGift: Int = getColumnIndexOrThrow(_stmt, "isGift")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfOrderHash: Int = getColumnIndexOrThrow(_stmt, "orderHash")
        val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
        val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
        val _result: MutableList<ProductInOrderEntity> =
            ArrayList<ProductInOrderEntity>()
        while (_stmt.step()) {
          val _item: ProductInOrderEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          val _tmpPriceInOrder: Float?
          if (_stmt.isNull(_columnIndexOfPriceInOrder)) {
            _tmpPriceInOrder = null
          } else {
            _tmpPriceInOrder = _stmt.getDouble(_columnIndexOfPriceInOrder).toFloat()
          }
          val _tmpQty: Int
          _tmpQty = _stmt.getLong(_columnIndexOfQty).toInt()
          val _tmpPriceOrig: String?
          if (_stmt.isNull(_columnIndexOfPriceOrig)) {
            _tmpPriceOrig = null
          } else {
            _tmpPriceOrig = _stmt.getText(_columnIndexOfPriceOrig)
          }
          val _tmpIsGift: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGift).toInt()
          _tmpIsGift = _tmp != 0
          val _tmpImages: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(_columnIndexOfImages)
          }
          val _tmpOrderHash: String?
          if (_stmt.isNull(_columnIndexOfOrderHash)) {
            _tmpOrderHash = null
          } else {
            _tmpOrderHash = _stmt.getText(_columnIndexOfOrderHash)
          }
          val _tmpToppings: String?
          if (_stmt.isNull(_columnIndexOfToppings)) {
            _tmpToppings = null
          } else {
            _tmpToppings = _stmt.getText(_columnIndexOfToppings)
          }
          val _tmpToppingsCount: String?
          if (_stmt.isNull(_columnIndexOfToppingsCount)) {
            _tmpToppingsCount = null
          } else {
            _tmpToppingsCount = _stmt.getText(_columnIndexOfToppingsCount)
          }
          // Built the same way as in loadAll, so the read methods give identical entities for the
          // same row.
          _item = ProductInOrderEntity(_tmpId,_tmpProductId,_tmpTitle,_tmpParentId,_tmpPriceInOrder,_tmpQty,_tmpPriceOrig,_tmpIsGift,_tmpImages,_tmpOrderHash,_tmpToppings,_tmpToppingsCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllSuspend(): List<ProductInOrderEntity> {
    val _sql: String = "SELECT * FROM ProductInOrder"
    // The suspend twin of loadAllSingle: a read-only, one-time read with no table watching.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPriceInOrder: Int = getColumnIndexOrThrow(_stmt, "priceInOrder")
        val _columnIndexOfQty: Int = getColumnIndexOrThrow(_stmt, "qty")
        val _columnIndexOfPriceOrig: Int = getColumnIndexOrThrow(_stmt, "priceOrig")
        val _columnIndexOfIsGift: Int = getColumnIndexOrThrow(_stmt, "isGift")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfOrderHash: Int = getColumnIndexOrThrow(_stmt, "orderHash")
        val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
        val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
        val _result: MutableList<ProductInOrderEntity> =
            ArrayList<ProductInOrderEntity>()
        while (_stmt.step()) {
          val _item: ProductInOrderEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          val _tmpPriceInOrder: Float?
          if (_stmt.isNull(_columnIndexOfPriceInOrder)) {
            _tmpPriceInOrder = null
          } else {
            _tmpPriceInOrder = _stmt.getDouble(_columnIndexOfPriceInOrder).toFloat()
          }
          val _tmpQty: Int
          _tmpQty = _stmt.getLong(_columnIndexOfQty).toInt()
          val _tmpPriceOrig: String?
          if (_stmt.isNull(_columnIndexOfPriceOrig)) {
            _tmpPriceOrig = null
          } else {
            _tmpPriceOrig = _stmt.getText(_columnIndexOfPriceOrig)
          }
          val _tmpIsGift: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGift).toInt()
          _tmpIsGift = _tmp != 0
          val _tmpImages: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(_columnIndexOfImages)
          }
          val _tmpOrderHash: String?
          if (_stmt.isNull(_columnIndexOfOrderHash)) {
            _tmpOrderHash = null
          } else {
            _tmpOrderHash = _stmt.getText(_columnIndexOfOrderHash)
          }
          val _tmpToppings: String?
          if (_stmt.isNull(_columnIndexOfToppings)) {
            _tmpToppings = null
          } else {
            _tmpToppings = _stmt.getText(_columnIndexOfToppings)
          }
          val _tmpToppingsCount: String?
          if (_stmt.isNull(_columnIndexOfToppingsCount)) {
            _tmpToppingsCount = null
          } else {
            _tmpToppingsCount = _stmt.getText(_columnIndexOfToppingsCount)
          }
          _item = ProductInOrderEntity(_tmpId,_tmpProductId,_tmpTitle,_tmpParentId,_tmpPriceInOrder,_tmpQty,_tmpPriceOrig,_tmpIsGift,_tmpImages,_tmpOrderHash,_tmpToppings,_tmpToppingsCount)
          _result.add(_item)
        }
        // The list is returned before the statement closes in finally, so it holds fully built
        // entities and no cursor.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses its own statement instead of an adapter, because it needs no entity. It runs in a
   * transaction like the other writes, and Flowables watching ProductInOrder then query again and
   * see an empty table.
   */
  public override fun deleteAll(): Completable {
    val _result: Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM ProductInOrder")
      try {
        // One step is enough, because DELETE returns no rows. The number of rows removed is not
        // reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    return _result
  }

  public companion object {
    /**
     * Returns an empty list, matching the code above: every field is bound and read as a long, a
     * double, text or a 0/1 integer, with no type converter in between.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
