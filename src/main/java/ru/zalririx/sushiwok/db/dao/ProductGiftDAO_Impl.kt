/*
 * Implements ProductGiftDAO on a RoomDatabase, storing ProductGiftEntity rows in the ProductGift
 * table and reading them back either alone or paired with the Product row that shares their _id.
 * Writes go through four statement adapters built once in init; each binds the four entity columns
 * in a fixed order and turns the expiration date into text with StringDateConverter. Each public
 * write wraps one adapter call in a blocking, Rx Completable or suspending transaction. The paired
 * reads make two passes over the gift rows: the first gathers _id keys, a private helper loads the
 * matching Product rows into a LongSparseArray, and the second pass attaches each product to its
 * gift. The observable reads watch both Product and ProductGift, so a change to either table runs
 * the query again.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import java.util.Date

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.converters.ScheduleStringConverter
import ru.zalririx.sushiwok.db.converters.StringDateConverter
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.db.entities.ProductGiftEntity
import ru.zalririx.sushiwok.util.WeekSchedule

/**
 * Every public method hands its work to a Room runner that gets a connection from __db. Every
 * write here passes false for read-only and true for in-transaction, so a failure partway through
 * a batch leaves no rows changed. The paired reads also run in a transaction, so the gift query
 * and the product query see the same snapshot.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ProductGiftDAO_Impl public constructor(
  __db: RoomDatabase,
) : ProductGiftDAO() {
  /**
   * The single database every statement in this class runs against; it is assigned in init before
   * any adapter could be used.
   */
  private val __db: RoomDatabase

  /**
   * Used only by the product-relation helper to turn the stored schedule text into a WeekSchedule.
   * It is created here rather than supplied by the database, which fits getRequiredConverters
   * returning an empty list.
   */
  private val __scheduleStringConverter: ScheduleStringConverter = ScheduleStringConverter()

  /**
   * Insert with OR REPLACE. A row whose _id already exists is removed and the new row is written
   * in its place, so this never fails on a duplicate key.
   */
  private val __insertAdapterOfProductGiftEntity: EntityInsertAdapter<ProductGiftEntity>

  /**
   * Deletes by primary key only. Other fields of the passed entity are ignored, so a stale copy
   * still deletes the current row.
   */
  private val __deleteAdapterOfProductGiftEntity: EntityDeleteOrUpdateAdapter<ProductGiftEntity>

  /**
   * Full-row update matched on _id. A row that does not exist is skipped and counts as zero
   * changed rows, and the call does not report an error for it.
   */
  private val __updateAdapterOfProductGiftEntity: EntityDeleteOrUpdateAdapter<ProductGiftEntity>

  /**
   * Combines a plain INSERT with a fallback UPDATE. If the insert hits a unique-key conflict, the
   * same entity is written with the update statement instead, so an existing row keeps its
   * identity rather than being deleted and re-inserted.
   */
  private val __upsertAdapterOfProductGiftEntity: EntityUpsertAdapter<ProductGiftEntity>
  init {
    this.__db = __db
    // Parameter positions 1 to 4 must follow the column list in createQuery. Reordering either
    // side alone would silently store values in the wrong columns.
    this.__insertAdapterOfProductGiftEntity = object : EntityInsertAdapter<ProductGiftEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ProductGift` (`_id`,`availableQuantity`,`dateExpiration`,`countInCart`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductGiftEntity) {
        // The primary key is bound explicitly, so the database does not pick a new id for the row.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.availableQuantity.toLong())
        // A null expiration date becomes SQL NULL rather than a text value. The read paths turn
        // NULL back into a null Date through stringToDate.
        val _tmp: String? = StringDateConverter.dateToString(entity.dateExpiration)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        // countInCart is stored as an integer. loadAllGiftsInCartSingle filters on it being
        // greater than zero, so zero means the gift is not in the cart.
        statement.bindLong(4, entity.countInCart.toLong())
      }
    }
    // Shares bind order with nothing else: only position 1, the _id, is used by this statement.
    this.__deleteAdapterOfProductGiftEntity = object :
        EntityDeleteOrUpdateAdapter<ProductGiftEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `ProductGift` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductGiftEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    // OR ABORT makes a constraint failure throw, which ends the enclosing transaction without
    // committing any row of the batch.
    this.__updateAdapterOfProductGiftEntity = object :
        EntityDeleteOrUpdateAdapter<ProductGiftEntity>() {
      // The SET list rewrites _id as well. Binding the same id into the SET and into the WHERE
      // keeps the key unchanged.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `ProductGift` SET `_id` = ?,`availableQuantity` = ?,`dateExpiration` = ?,`countInCart` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductGiftEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.availableQuantity.toLong())
        val _tmp: String? = StringDateConverter.dateToString(entity.dateExpiration)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindLong(4, entity.countInCart.toLong())
        // Position 5 feeds the WHERE clause. For an entity with id 42, both position 1 and
        // position 5 receive 42, so the row keyed 42 is rewritten in place.
        statement.bindLong(5, entity.id)
      }
    }
    // The two statements below must bind identically, because the adapter decides at run time
    // which one a given entity goes through.
    this.__upsertAdapterOfProductGiftEntity = EntityUpsertAdapter<ProductGiftEntity>(object :
        EntityInsertAdapter<ProductGiftEntity>() {
      // Unlike the insert adapter above, this INSERT has no OR REPLACE, so a duplicate _id raises
      // the conflict that triggers the update branch.
      protected override fun createQuery(): String =
          "INSERT INTO `ProductGift` (`_id`,`availableQuantity`,`dateExpiration`,`countInCart`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductGiftEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.availableQuantity.toLong())
        val _tmp: String? = StringDateConverter.dateToString(entity.dateExpiration)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindLong(4, entity.countInCart.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<ProductGiftEntity>() {
      // Plain UPDATE; it is only reached for an entity whose insert just collided with an existing
      // _id.
      protected override fun createQuery(): String =
          "UPDATE `ProductGift` SET `_id` = ?,`availableQuantity` = ?,`dateExpiration` = ?,`countInCart` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductGiftEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.availableQuantity.toLong())
        val _tmp: String? = StringDateConverter.dateToString(entity.dateExpiration)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindLong(4, entity.countInCart.toLong())
        // Same WHERE binding as the update adapter: the entity's own id selects the row to
        // overwrite.
        statement.bindLong(5, entity.id)
      }
    })
  }

  /**
   * Runs on the calling thread and blocks until the transaction commits. It returns the row id of
   * the inserted or replacing row, so it must not be called where blocking database access is
   * disallowed.
   */
  public override fun insert(entity: ProductGiftEntity): Long = performBlocking(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfProductGiftEntity.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * Nothing runs until the Completable is subscribed. All entities are then inserted in one
   * transaction, so one failing row rolls back the rest.
   */
  public override fun insert(vararg entities: ProductGiftEntity): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfProductGiftEntity.insert(_connection, entities)
  }

  /**
   * Same single-row write as insert(entity), but deferred to subscription and without returning
   * the row id.
   */
  public override fun insertCompletable(entity: ProductGiftEntity): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfProductGiftEntity.insert(_connection, entity)
  }

  public override fun insertCompletable(vararg entities: ProductGiftEntity): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfProductGiftEntity.insert(_connection, entities)
  }

  /**
   * Suspends rather than blocks. An empty list commits a transaction that changes nothing.
   */
  public override suspend fun insertSuspend(entities: List<ProductGiftEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProductGiftEntity.insert(_connection, entities)
  }

  /**
   * Each entity is deleted by _id. Entities whose id is not present are skipped without error.
   */
  public override fun delete(vararg entities: ProductGiftEntity): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __deleteAdapterOfProductGiftEntity.handleMultiple(_connection, entities)
  }

  /**
   * Coroutine form of delete; the whole list is handled in one transaction.
   */
  public override suspend fun deleteSuspend(entities: List<ProductGiftEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfProductGiftEntity.handleMultiple(_connection, entities)
  }

  /**
   * Completes normally even when no row has the entity's _id, since a zero-row update is not an
   * error here.
   */
  public override fun update(entity: ProductGiftEntity): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfProductGiftEntity.handle(_connection, entity)
  }

  /**
   * Updates each entity by its _id inside one transaction; a constraint failure on any row aborts
   * them all.
   */
  public override fun update(entities: List<ProductGiftEntity>): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfProductGiftEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun updateSuspend(entity: ProductGiftEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProductGiftEntity.handle(_connection, entity)
  }

  /**
   * Returns the total number of rows changed across the list. For three entities of which only two
   * exist in the table, the result is 2.
   */
  public override suspend fun updateSuspend(entities: List<ProductGiftEntity>): Int =
      performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    // The count starts at zero and the handleMultiple sum is added to it, so an empty list returns
    // 0.
    _result += __updateAdapterOfProductGiftEntity.handleMultiple(_connection, entities)
    _result
  }

  /**
   * Each entity is inserted, or updated when its _id already exists. The batch is one transaction.
   */
  public override fun upsert(entities: List<ProductGiftEntity>): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __upsertAdapterOfProductGiftEntity.upsert(_connection, entities)
  }

  /**
   * Single-entity upsert on a coroutine; like the others it commits only when the insert or
   * fallback update succeeds.
   */
  public override suspend fun upsertSuspend(entity: ProductGiftEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProductGiftEntity.upsert(_connection, entity)
  }

  public override suspend fun upsertSuspend(entities: List<ProductGiftEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProductGiftEntity.upsert(_connection, entities)
  }

  /**
   * The Flowable queries when subscribed and queries again each time Product or ProductGift is
   * invalidated. Watching Product as well means a price or title change reaches gift subscribers
   * even when ProductGift itself is untouched.
   */
  public override fun loadAllGifts(): Flowable<List<GiftAndProductDto>> = RxRoom.createFlowable(__db,
      true, arrayOf("Product", "ProductGift")) { _connection ->
    val _sql: String = "SELECT * FROM ProductGift"
    // use closes the prepared statement when the block returns or throws, including after the two
    // passes below.
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
      val _columnIndexOfAvailableQuantity: Int = getColumnIndexOrThrow(_stmt, "availableQuantity")
      val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
      val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
      // One pair per ProductGift row, in the order the query returns them.
      val _result: MutableList<GiftAndProductDto> = mutableListOf()
      // Keys are gift ids. Values start as null placeholders and are filled by the relation
      // helper, so a key with no matching Product stays null.
      val _collectionProduct: LongSparseArray<ProductEntity?> = LongSparseArray<ProductEntity?>()
      // First pass: only the _id of each row is read, to learn which products must be loaded
      // before any pair is built.
      while (_stmt.step()) {
        val _key: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _key = null
        } else {
          _key = _stmt.getLong(_columnIndexOfId)
        }
        // A duplicate key just overwrites the same null placeholder, so each id is queried once
        // however many rows carry it.
        if (_key != null) {
          _collectionProduct.put(_key, null)
        }
      }
      // Rewinds the statement so the second pass reads the same rows again from the start.
      _stmt.reset()
      // Fills _collectionProduct in one query rather than one per gift row. It uses the same
      // connection, so it stays inside this read's transaction.
      __fetchRelationshipProductAsruZalririxSushiwokDbEntitiesProductEntity(_connection,
          _collectionProduct)
      // Second pass: builds the gift entity and its product for every row.
      while (_stmt.step()) {
        // The gift is null only when all four of its columns are NULL; a row with any non-null
        // column produces an entity.
        val _tmpProductGift: ProductGiftEntity?
        if ((_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfAvailableQuantity)) &&
            (_stmt.isNull(_columnIndexOfDateExpiration) && _stmt.isNull(_columnIndexOfCountInCart))) {
          // In this case the pair still gets added, with a null gift and a product looked up by
          // the same missing key, which ends up null too.
          _tmpProductGift = null
        } else {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAvailableQuantity: Int
          // The integer is read as a Long and narrowed with toInt, which keeps the low 32 bits. A
          // stored 4294967297 would come back as 1.
          _tmpAvailableQuantity = _stmt.getLong(_columnIndexOfAvailableQuantity).toInt()
          val _tmpDateExpiration_string: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration_string = null
          } else {
            _tmpDateExpiration_string = _stmt.getText(_columnIndexOfDateExpiration)
          }
          // stringToDate receives null for a NULL column, so the parsing of text into a Date lives
          // in one place for every read.
          val _tmpDateExpiration: Date?
          _tmpDateExpiration = StringDateConverter.stringToDate(_tmpDateExpiration_string)
          val _tmpCountInCart: Int
          _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
          _tmpProductGift = ProductGiftEntity(
              id = _tmpId,
              availableQuantity = _tmpAvailableQuantity,
              dateExpiration = _tmpDateExpiration,
              countInCart = _tmpCountInCart,
          )
        }
        // The product is found by the gift's own _id, so the pair links a gift to the Product row
        // with the same primary key.
        val _tmpProduct: ProductEntity?
        val _tmpKey_1: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
        }
        // A NULL _id gives no lookup key and therefore a null product.
        if (_tmpKey_1 != null) {
          // Returns null either when the relation helper found no Product for this id or when the
          // key was never filled.
          _tmpProduct = _collectionProduct.get(_tmpKey_1)
        } else {
          _tmpProduct = null
        }
        // Each row yields exactly one pair, so the result has as many elements as ProductGift has
        // rows.
        _result.add(GiftAndProductDto(_tmpProductGift, _tmpProduct))
      }
      _result
    }
  }

  /**
   * Same two-pass query as loadAllGifts. The LiveData runs it while it has active observers and
   * again after Product or ProductGift changes.
   */
  public override fun loadAllGiftsLiveData(): LiveData<List<GiftAndProductDto>> =
      __db.invalidationTracker.createLiveData(arrayOf("Product", "ProductGift"), true) {
      _connection ->
    val _sql: String = "SELECT * FROM ProductGift"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
      val _columnIndexOfAvailableQuantity: Int = getColumnIndexOrThrow(_stmt, "availableQuantity")
      val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
      val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
      val _result: MutableList<GiftAndProductDto> = mutableListOf()
      val _collectionProduct: LongSparseArray<ProductEntity?> =
          LongSparseArray<ProductEntity?>()
      while (_stmt.step()) {
        val _key: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _key = null
        } else {
          _key = _stmt.getLong(_columnIndexOfId)
        }
        if (_key != null) {
          _collectionProduct.put(_key, null)
        }
      }
      // Without this reset the second pass would start after the last row and return an empty
      // list.
      _stmt.reset()
      __fetchRelationshipProductAsruZalririxSushiwokDbEntitiesProductEntity(_connection,
          _collectionProduct)
      // Builds pairs with the same null rules as loadAllGifts: a null gift only when all four
      // columns are NULL, and a null product when no Product shares the id.
      while (_stmt.step()) {
        val _tmpProductGift: ProductGiftEntity?
        if ((_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfAvailableQuantity)) &&
            (_stmt.isNull(_columnIndexOfDateExpiration) &&
            _stmt.isNull(_columnIndexOfCountInCart))) {
          _tmpProductGift = null
        } else {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAvailableQuantity: Int
          _tmpAvailableQuantity = _stmt.getLong(_columnIndexOfAvailableQuantity).toInt()
          val _tmpDateExpiration_string: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration_string = null
          } else {
            _tmpDateExpiration_string = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateExpiration: Date?
          _tmpDateExpiration = StringDateConverter.stringToDate(_tmpDateExpiration_string)
          val _tmpCountInCart: Int
          _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
          _tmpProductGift = ProductGiftEntity(
              id = _tmpId,
              availableQuantity = _tmpAvailableQuantity,
              dateExpiration = _tmpDateExpiration,
              countInCart = _tmpCountInCart,
          )
        }
        val _tmpProduct: ProductEntity?
        val _tmpKey_1: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
        }
        if (_tmpKey_1 != null) {
          _tmpProduct = _collectionProduct.get(_tmpKey_1)
        } else {
          _tmpProduct = null
        }
        _result.add(GiftAndProductDto(_tmpProductGift, _tmpProduct))
      }
      _result
    }
  }

  /**
   * One-shot read of the whole table without the Product relation. Read-only and outside a
   * transaction, since a single statement needs no snapshot across queries.
   */
  public override fun loadAllGiftsSingle(): Single<List<ProductGiftEntity>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM ProductGift"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
      val _columnIndexOfAvailableQuantity: Int = getColumnIndexOrThrow(_stmt, "availableQuantity")
      val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
      val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
      val _result: MutableList<ProductGiftEntity> = mutableListOf()
      // Unlike the paired reads, every row becomes a non-null entity here, and _id is read without
      // a NULL check.
      while (_stmt.step()) {
        val _item: ProductGiftEntity
        val _tmpId: Long
        // getLong on a NULL column would return 0 rather than fail, so the code relies on _id
        // always being present.
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpAvailableQuantity: Int
        _tmpAvailableQuantity = _stmt.getLong(_columnIndexOfAvailableQuantity).toInt()
        val _tmpDateExpiration_string: String?
        if (_stmt.isNull(_columnIndexOfDateExpiration)) {
          _tmpDateExpiration_string = null
        } else {
          _tmpDateExpiration_string = _stmt.getText(_columnIndexOfDateExpiration)
        }
        val _tmpDateExpiration: Date?
        _tmpDateExpiration = StringDateConverter.stringToDate(_tmpDateExpiration_string)
        val _tmpCountInCart: Int
        _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
        _item =
            ProductGiftEntity(_tmpId,_tmpAvailableQuantity,_tmpDateExpiration,_tmpCountInCart)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Same mapping as loadAllGiftsSingle, limited to rows whose countInCart is above zero. A row
   * with 0 or a negative count is left out.
   */
  public override fun loadAllGiftsInCartSingle(): Single<List<ProductGiftEntity>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM ProductGift WHERE countInCart > 0"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
      val _columnIndexOfAvailableQuantity: Int = getColumnIndexOrThrow(_stmt, "availableQuantity")
      val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
      val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
      val _result: MutableList<ProductGiftEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ProductGiftEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpAvailableQuantity: Int
        _tmpAvailableQuantity = _stmt.getLong(_columnIndexOfAvailableQuantity).toInt()
        val _tmpDateExpiration_string: String?
        if (_stmt.isNull(_columnIndexOfDateExpiration)) {
          _tmpDateExpiration_string = null
        } else {
          _tmpDateExpiration_string = _stmt.getText(_columnIndexOfDateExpiration)
        }
        val _tmpDateExpiration: Date?
        _tmpDateExpiration = StringDateConverter.stringToDate(_tmpDateExpiration_string)
        val _tmpCountInCart: Int
        _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
        _item =
            ProductGiftEntity(_tmpId,_tmpAvailableQuantity,_tmpDateExpiration,_tmpCountInCart)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * The SQL text is built when this method is called, with one placeholder per id. The ids
   * themselves are bound later, when the Single is subscribed.
   */
  public override fun loadGiftListWithIdsSingle(ids: List<Long>):
      Single<List<ProductGiftEntity>> {
    // For ids [5, 9] this produces "SELECT * FROM ProductGift WHERE _id IN (?,?)".
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM ProductGift WHERE _id IN (")
    val _inputSize: Int = ids.size
    // Appends _inputSize question marks separated by commas, so the placeholder count equals
    // ids.size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Read-only and not in a transaction. The Single emits the matching rows in the order SQLite
    // returns them, which need not follow the order of ids.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Parameter indexes start at 1. For [5, 9], 5 is bound at index 1 and 9 at index 2.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfAvailableQuantity: Int = getColumnIndexOrThrow(_stmt,
            "availableQuantity")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
        val _result: MutableList<ProductGiftEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ProductGiftEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAvailableQuantity: Int
          _tmpAvailableQuantity = _stmt.getLong(_columnIndexOfAvailableQuantity).toInt()
          val _tmpDateExpiration_string: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration_string = null
          } else {
            _tmpDateExpiration_string = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateExpiration: Date?
          _tmpDateExpiration = StringDateConverter.stringToDate(_tmpDateExpiration_string)
          val _tmpCountInCart: Int
          _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
          _item_1 =
              ProductGiftEntity(_tmpId,_tmpAvailableQuantity,_tmpDateExpiration,_tmpCountInCart)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * Looks up one gift by primary key and maps only the first row returned.
   */
  public override fun findByAttributeSingle(id: Long): Single<ProductGiftEntity> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM ProductGift WHERE _id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The single placeholder takes the requested id.
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
      val _columnIndexOfAvailableQuantity: Int = getColumnIndexOrThrow(_stmt, "availableQuantity")
      val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
      val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
      // Stays null when step finds no row. The Rx wrapper then reports the empty result as an
      // error instead of emitting a value, so callers must handle a missing id through onError.
      val _result: ProductGiftEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpAvailableQuantity: Int
        _tmpAvailableQuantity = _stmt.getLong(_columnIndexOfAvailableQuantity).toInt()
        val _tmpDateExpiration_string: String?
        if (_stmt.isNull(_columnIndexOfDateExpiration)) {
          _tmpDateExpiration_string = null
        } else {
          _tmpDateExpiration_string = _stmt.getText(_columnIndexOfDateExpiration)
        }
        val _tmpDateExpiration: Date?
        _tmpDateExpiration = StringDateConverter.stringToDate(_tmpDateExpiration_string)
        val _tmpCountInCart: Int
        _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
        _result =
            ProductGiftEntity(_tmpId,_tmpAvailableQuantity,_tmpDateExpiration,_tmpCountInCart)
      } else {
        // Reached when no ProductGift has this _id.
        _result = null
      }
      _result
    }
  }

  /**
   * Kotlin Flow version of the paired read. Collection runs the query, and every later change to
   * Product or ProductGift triggers another run and another emitted list.
   */
  public override fun getAllGiftsFlow(): Flow<List<GiftAndProductDto>> {
    // Runs the same two-pass read as loadAllGifts inside one transaction, so the gift rows and the
    // product rows come from the same state of the database.
    val _flow: Flow<List<GiftAndProductDto>> = createFlow(__db, true, arrayOf("Product",
        "ProductGift")) { _connection ->
      val _sql: String = "SELECT * FROM ProductGift"
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfAvailableQuantity: Int = getColumnIndexOrThrow(_stmt,
            "availableQuantity")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
        val _result: MutableList<GiftAndProductDto> = mutableListOf()
        val _collectionProduct: LongSparseArray<ProductEntity?> =
            LongSparseArray<ProductEntity?>()
        while (_stmt.step()) {
          val _key: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _key = null
          } else {
            _key = _stmt.getLong(_columnIndexOfId)
          }
          if (_key != null) {
            _collectionProduct.put(_key, null)
          }
        }
        _stmt.reset()
        __fetchRelationshipProductAsruZalririxSushiwokDbEntitiesProductEntity(_connection,
            _collectionProduct)
        while (_stmt.step()) {
          val _tmpProductGift: ProductGiftEntity?
          if ((_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfAvailableQuantity)) &&
              (_stmt.isNull(_columnIndexOfDateExpiration) &&
              _stmt.isNull(_columnIndexOfCountInCart))) {
            _tmpProductGift = null
          } else {
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpAvailableQuantity: Int
            _tmpAvailableQuantity = _stmt.getLong(_columnIndexOfAvailableQuantity).toInt()
            val _tmpDateExpiration_string: String?
            if (_stmt.isNull(_columnIndexOfDateExpiration)) {
              _tmpDateExpiration_string = null
            } else {
              _tmpDateExpiration_string = _stmt.getText(_columnIndexOfDateExpiration)
            }
            val _tmpDateExpiration: Date?
            _tmpDateExpiration = StringDateConverter.stringToDate(_tmpDateExpiration_string)
            val _tmpCountInCart: Int
            _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
            _tmpProductGift = ProductGiftEntity(
                id = _tmpId,
                availableQuantity = _tmpAvailableQuantity,
                dateExpiration = _tmpDateExpiration,
                countInCart = _tmpCountInCart,
            )
          }
          val _tmpProduct: ProductEntity?
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          }
          if (_tmpKey_1 != null) {
            _tmpProduct = _collectionProduct.get(_tmpKey_1)
          } else {
            _tmpProduct = null
          }
          _result.add(GiftAndProductDto(_tmpProductGift, _tmpProduct))
        }
        _result
      }
    }
    // The flow is cold: nothing touches the database until a collector starts.
    return _flow
  }

  /**
   * Coroutine one-shot read of every gift without products. It maps rows the same way as
   * loadAllGiftsSingle, reading _id without a NULL check.
   */
  public override suspend fun getAllGiftsSuspend(): List<ProductGiftEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM ProductGift"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
      val _columnIndexOfAvailableQuantity: Int = getColumnIndexOrThrow(_stmt, "availableQuantity")
      val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
      val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
      val _result: MutableList<ProductGiftEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ProductGiftEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpAvailableQuantity: Int
        _tmpAvailableQuantity = _stmt.getLong(_columnIndexOfAvailableQuantity).toInt()
        val _tmpDateExpiration_string: String?
        if (_stmt.isNull(_columnIndexOfDateExpiration)) {
          _tmpDateExpiration_string = null
        } else {
          _tmpDateExpiration_string = _stmt.getText(_columnIndexOfDateExpiration)
        }
        val _tmpDateExpiration: Date?
        _tmpDateExpiration = StringDateConverter.stringToDate(_tmpDateExpiration_string)
        val _tmpCountInCart: Int
        _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
        _item =
            ProductGiftEntity(_tmpId,_tmpAvailableQuantity,_tmpDateExpiration,_tmpCountInCart)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Removes every ProductGift row inside a write transaction. Product rows are not touched, so
   * later paired reads simply find no gifts.
   */
  public override fun deleteAll(): Completable = RxRoom.createCompletable(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM ProductGift"
    // A DELETE returns no rows, so a single step runs the whole statement.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Coroutine form of deleteAll; it suspends until the transaction has committed.
   */
  public override suspend fun deleteAllSuspend(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM ProductGift"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Fills each key of _map with the Product row whose _id equals that key, leaving null where none
   * exists. Callers must pass an open connection that is already inside their transaction; the map
   * is changed in place.
   */
  private fun __fetchRelationshipProductAsruZalririxSushiwokDbEntitiesProductEntity(_connection:
      SQLiteConnection, _map: LongSparseArray<ProductEntity?>) {
    // No keys means no products to load. Returning here also avoids building an IN list with no
    // placeholders.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are split into chunks to stay within SQLite's bound-argument limit
    if (_map.size() > 999) {
      // Each chunk is loaded by calling this method again, and its products end up in the caller's
      // map. With 2500 keys the work is split into chunks of at most 999 before any SQL runs.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipProductAsruZalririxSushiwokDbEntitiesProductEntity(_connection, _tmpMap)
      }
      // The chunked calls have already filled the map, so no further query is needed at this
      // level.
      return
    }
    // Here the map holds between 1 and 999 keys, so one statement covers them all.
    val _stringBuilder: StringBuilder = StringBuilder()
    // The columns are listed explicitly. This fixes their positions, and the hard-coded indexes
    // below depend on that order.
    _stringBuilder.append("SELECT `_id`,`menuCategoryId`,`title`,`weight`,`weightType`,`type`,`typeId`,`textId`,`isNew`,`popular`,`position`,`isDelivery`,`isPickup`,`tags`,`composition`,`toppings`,`toppingsCount`,`images`,`price`,`priceOld`,`isAction`,`productTypeName`,`wokBaseId`,`wokSauceId`,`isStarred`,`constructorBaseCost`,`productComponents`,`menus`,`apiTypeMinToppings`,`apiTypeMaxToppings`,`schedule`,`available` FROM `Product` WHERE `_id` IN (")
    val _inputSize: Int = _map.size()
    // One placeholder per key; for three keys the SQL ends in "IN (?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Prepared without use, so the try/finally below is what closes it on every path, including
    // the early return.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _mapKeyCount: Int = _map.size()
    // Keys are bound in the map's key order, which is ascending for a LongSparseArray. Each key
    // lands on the placeholder with the same position.
    for (_mapIndex in 0 until _mapKeyCount) {
      val _item: Long = _map.keyAt(_mapIndex)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    // The finally block closes the statement whether the loop finishes, throws, or returns early.
    try {
      // The key column is found by name and the field columns by fixed position. A result with no
      // _id column leaves every map value null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "_id")
      // -1 means the column was not found; the method returns and the products stay null.
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions 0 to 31 match the SELECT list above. Adding, removing or reordering a column
      // there requires the same change here.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfMenuCategoryId: Int = 1
      val _columnIndexOfTitle: Int = 2
      val _columnIndexOfWeight: Int = 3
      val _columnIndexOfWeightType: Int = 4
      val _columnIndexOfType: Int = 5
      val _columnIndexOfTypeId: Int = 6
      val _columnIndexOfTextId: Int = 7
      val _columnIndexOfIsNew: Int = 8
      val _columnIndexOfPopular: Int = 9
      val _columnIndexOfPosition: Int = 10
      val _columnIndexOfIsDelivery: Int = 11
      val _columnIndexOfIsPickup: Int = 12
      val _columnIndexOfTags: Int = 13
      val _columnIndexOfComposition: Int = 14
      val _columnIndexOfToppings: Int = 15
      val _columnIndexOfToppingsCount: Int = 16
      val _columnIndexOfImages: Int = 17
      val _columnIndexOfPrice: Int = 18
      val _columnIndexOfPriceOld: Int = 19
      val _columnIndexOfIsAction: Int = 20
      val _columnIndexOfProductTypeName: Int = 21
      val _columnIndexOfWokBaseId: Int = 22
      val _columnIndexOfWokSauceId: Int = 23
      val _columnIndexOfIsStarred: Int = 24
      val _columnIndexOfConstructorBaseCost: Int = 25
      val _columnIndexOfProductComponents: Int = 26
      val _columnIndexOfMenus: Int = 27
      val _columnIndexOfApiTypeMinToppings: Int = 28
      val _columnIndexOfApiTypeMaxToppings: Int = 29
      val _columnIndexOfSchedule: Int = 30
      val _columnIndexOfAvailable: Int = 31
      // Each returned Product row is checked against the map before mapping, so only requested ids
      // are stored.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // The IN clause should already restrict rows to requested keys; this check also keeps any
        // other row out of the map.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: ProductEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMenuCategoryId: Long
          _tmpMenuCategoryId = _stmt.getLong(_columnIndexOfMenuCategoryId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpWeight: Float?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            // REAL columns are read as Double and narrowed to Float, so values beyond Float
            // precision lose digits.
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight).toFloat()
          }
          val _tmpWeightType: String?
          if (_stmt.isNull(_columnIndexOfWeightType)) {
            _tmpWeightType = null
          } else {
            _tmpWeightType = _stmt.getText(_columnIndexOfWeightType)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpTypeId: Int?
          if (_stmt.isNull(_columnIndexOfTypeId)) {
            _tmpTypeId = null
          } else {
            _tmpTypeId = _stmt.getLong(_columnIndexOfTypeId).toInt()
          }
          val _tmpTextId: String?
          if (_stmt.isNull(_columnIndexOfTextId)) {
            _tmpTextId = null
          } else {
            _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          }
          // Booleans are stored as integers. Any non-zero value reads as true; for example, 2
          // reads as true and 0 reads as false.
          val _tmpIsNew: Boolean
          val _tmp: Int
          // Read without a NULL check, so a NULL here reads as 0 and therefore false.
          _tmp = _stmt.getLong(_columnIndexOfIsNew).toInt()
          _tmpIsNew = _tmp != 0
          val _tmpPopular: Int?
          if (_stmt.isNull(_columnIndexOfPopular)) {
            _tmpPopular = null
          } else {
            _tmpPopular = _stmt.getLong(_columnIndexOfPopular).toInt()
          }
          val _tmpPosition: Int?
          if (_stmt.isNull(_columnIndexOfPosition)) {
            _tmpPosition = null
          } else {
            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          }
          val _tmpIsDelivery: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelivery).toInt()
          _tmpIsDelivery = _tmp_1 != 0
          val _tmpIsPickup: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPickup).toInt()
          _tmpIsPickup = _tmp_2 != 0
          val _tmpTags: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags)
          }
          val _tmpComposition: String?
          if (_stmt.isNull(_columnIndexOfComposition)) {
            _tmpComposition = null
          } else {
            _tmpComposition = _stmt.getText(_columnIndexOfComposition)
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
          val _tmpImages: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(_columnIndexOfImages)
          }
          val _tmpPrice: Float?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice).toFloat()
          }
          val _tmpPriceOld: Float?
          if (_stmt.isNull(_columnIndexOfPriceOld)) {
            _tmpPriceOld = null
          } else {
            _tmpPriceOld = _stmt.getDouble(_columnIndexOfPriceOld).toFloat()
          }
          val _tmpIsAction: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsAction).toInt()
          _tmpIsAction = _tmp_3 != 0
          val _tmpProductTypeName: String?
          if (_stmt.isNull(_columnIndexOfProductTypeName)) {
            _tmpProductTypeName = null
          } else {
            _tmpProductTypeName = _stmt.getText(_columnIndexOfProductTypeName)
          }
          val _tmpWokBaseId: Long?
          if (_stmt.isNull(_columnIndexOfWokBaseId)) {
            _tmpWokBaseId = null
          } else {
            _tmpWokBaseId = _stmt.getLong(_columnIndexOfWokBaseId)
          }
          val _tmpWokSauceId: Long?
          if (_stmt.isNull(_columnIndexOfWokSauceId)) {
            _tmpWokSauceId = null
          } else {
            _tmpWokSauceId = _stmt.getLong(_columnIndexOfWokSauceId)
          }
          val _tmpIsStarred: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
          _tmpIsStarred = _tmp_4 != 0
          val _tmpConstructorBaseCost: Float?
          if (_stmt.isNull(_columnIndexOfConstructorBaseCost)) {
            _tmpConstructorBaseCost = null
          } else {
            _tmpConstructorBaseCost = _stmt.getDouble(_columnIndexOfConstructorBaseCost).toFloat()
          }
          val _tmpProductComponents: String?
          if (_stmt.isNull(_columnIndexOfProductComponents)) {
            _tmpProductComponents = null
          } else {
            _tmpProductComponents = _stmt.getText(_columnIndexOfProductComponents)
          }
          val _tmpMenus: String?
          if (_stmt.isNull(_columnIndexOfMenus)) {
            _tmpMenus = null
          } else {
            _tmpMenus = _stmt.getText(_columnIndexOfMenus)
          }
          val _tmpApiTypeMinToppings: Int?
          if (_stmt.isNull(_columnIndexOfApiTypeMinToppings)) {
            _tmpApiTypeMinToppings = null
          } else {
            _tmpApiTypeMinToppings = _stmt.getLong(_columnIndexOfApiTypeMinToppings).toInt()
          }
          val _tmpApiTypeMaxToppings: Int?
          if (_stmt.isNull(_columnIndexOfApiTypeMaxToppings)) {
            _tmpApiTypeMaxToppings = null
          } else {
            _tmpApiTypeMaxToppings = _stmt.getLong(_columnIndexOfApiTypeMaxToppings).toInt()
          }
          val _tmpSchedule: WeekSchedule?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSchedule)
          }
          // The converter receives null for a NULL column, so whatever it does with a missing
          // schedule applies here too.
          _tmpSchedule = __scheduleStringConverter.stringToSchedule(_tmp_5)
          val _tmpAvailable: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfAvailable).toInt()
          _tmpAvailable = _tmp_6 != 0
          // Named arguments tie each value to its field, so the order of the constructor's
          // parameters does not matter here.
          _item_1 = ProductEntity(
              id = _tmpId,
              menuCategoryId = _tmpMenuCategoryId,
              title = _tmpTitle,
              weight = _tmpWeight,
              weightType = _tmpWeightType,
              type = _tmpType,
              typeId = _tmpTypeId,
              textId = _tmpTextId,
              isNew = _tmpIsNew,
              popular = _tmpPopular,
              position = _tmpPosition,
              isDelivery = _tmpIsDelivery,
              isPickup = _tmpIsPickup,
              tags = _tmpTags,
              composition = _tmpComposition,
              toppings = _tmpToppings,
              toppingsCount = _tmpToppingsCount,
              images = _tmpImages,
              price = _tmpPrice,
              priceOld = _tmpPriceOld,
              isAction = _tmpIsAction,
              productTypeName = _tmpProductTypeName,
              wokBaseId = _tmpWokBaseId,
              wokSauceId = _tmpWokSauceId,
              isStarred = _tmpIsStarred,
              constructorBaseCost = _tmpConstructorBaseCost,
              productComponents = _tmpProductComponents,
              menus = _tmpMenus,
              apiTypeMinToppings = _tmpApiTypeMinToppings,
              apiTypeMaxToppings = _tmpApiTypeMaxToppings,
              schedule = _tmpSchedule,
              available = _tmpAvailable,
          )
          // Replaces the null placeholder for this key. If the query returned two rows with the
          // same _id, the later one would win.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      // Closes the statement after every path through the try, including the early return when _id
      // is missing.
      _stmt.close()
    }
  }

  /**
   * Holds only the converter list the database asks for when this class is set up.
   */
  public companion object {
    /**
     * An empty list means the database builder does not have to supply any type converter for this
     * class; ScheduleStringConverter is created by its own field and StringDateConverter is called
     * directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
