/*
 * Maps ProductEntity to and from the 32-column Product table for the ProductDAO contract. Writes
 * fill their placeholders through __bindProductEntity and run on a writable connection inside a
 * transaction. Row reads, apart from getPriceSync, pass each row to
 * __entityStatementConverter_ProductEntity. The schedule column alone goes through the
 * ScheduleStringConverter held in a field: WeekSchedule to text on write and back on read. Queries
 * taking an id or type list build their SQL text on each call, with one placeholder per element,
 * then bind the elements in list order.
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
import androidx.lifecycle.LiveData
import androidx.room.rxjava3.createFlowable
import androidx.room.rxjava3.createSingle
import androidx.room.util.appendPlaceholders
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.db.converters.ScheduleStringConverter
import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.util.WeekSchedule

/**
 * Reads and writes ProductEntity rows of the Product table. The queries are the ones ProductDAO declares;
 * the Rx and Flow reads run again whenever Product changes.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ProductDAO_Impl(
  __db: RoomDatabase,
) : ProductDAO() {
  /**
   * One converter instance serves every bind and every row read; schedule is the only column that
   * uses it.
   */
  private val __scheduleStringConverter: ScheduleStringConverter = ScheduleStringConverter()

  /**
   * Set once in init; every query and write goes through this database.
   */
  private val __db: RoomDatabase

  /**
   * REPLACE form, shared by both insert overloads and both insertCompletable overloads.
   */
  private val __insertAdapterOfProductEntity: EntityInsertAdapter<ProductEntity>

  /**
   * Used only by insertSuspend; a duplicate _id throws out of the transaction, so no entity of
   * that list is kept.
   */
  private val __insertAdapterOfProductEntity_1: EntityInsertAdapter<ProductEntity>

  /**
   * Deletes by _id alone; the entity's other fields are ignored.
   */
  private val __deleteAdapterOfProductEntity: EntityDeleteOrUpdateAdapter<ProductEntity>

  /**
   * Rewrites all 32 columns of the row with the entity's _id; an unknown _id changes nothing.
   */
  private val __updateAdapterOfProductEntity: EntityDeleteOrUpdateAdapter<ProductEntity>

  /**
   * Upsert pair: a plain INSERT and a plain UPDATE over the same column list.
   */
  private val __upsertAdapterOfProductEntity: EntityUpsertAdapter<ProductEntity>
  init {
    this.__db = __db
    // REPLACE for the insert methods that declare it; the suspending insert declares no conflict
    // strategy, so it aborts on a duplicate key.
    this.__insertAdapterOfProductEntity = object : EntityInsertAdapter<ProductEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Product` (`_id`,`menuCategoryId`,`title`,`weight`,`weightType`,`type`,`typeId`,`textId`,`isNew`,`popular`,`position`,`isDelivery`,`isPickup`,`tags`,`composition`,`toppings`,`toppingsCount`,`images`,`price`,`priceOld`,`isAction`,`productTypeName`,`wokBaseId`,`wokSauceId`,`isStarred`,`constructorBaseCost`,`productComponents`,`menus`,`apiTypeMinToppings`,`apiTypeMaxToppings`,`schedule`,`available`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
        __bindProductEntity(statement, entity)
      }
    }
    this.__insertAdapterOfProductEntity_1 = object : EntityInsertAdapter<ProductEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Product` (`_id`,`menuCategoryId`,`title`,`weight`,`weightType`,`type`,`typeId`,`textId`,`isNew`,`popular`,`position`,`isDelivery`,`isPickup`,`tags`,`composition`,`toppings`,`toppingsCount`,`images`,`price`,`priceOld`,`isAction`,`productTypeName`,`wokBaseId`,`wokSauceId`,`isStarred`,`constructorBaseCost`,`productComponents`,`menus`,`apiTypeMinToppings`,`apiTypeMaxToppings`,`schedule`,`available`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
        __bindProductEntity(statement, entity)
      }
    }
    this.__deleteAdapterOfProductEntity = object : EntityDeleteOrUpdateAdapter<ProductEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `Product` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
        __bindProductEntityKey(statement, 1, entity)
      }
    }
    this.__updateAdapterOfProductEntity = object : EntityDeleteOrUpdateAdapter<ProductEntity>() {
      // 33 placeholders: the 32 SET values, then _id again for the WHERE clause. Both _id slots
      // take entity.id, so the key never changes.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Product` SET `_id` = ?,`menuCategoryId` = ?,`title` = ?,`weight` = ?,`weightType` = ?,`type` = ?,`typeId` = ?,`textId` = ?,`isNew` = ?,`popular` = ?,`position` = ?,`isDelivery` = ?,`isPickup` = ?,`tags` = ?,`composition` = ?,`toppings` = ?,`toppingsCount` = ?,`images` = ?,`price` = ?,`priceOld` = ?,`isAction` = ?,`productTypeName` = ?,`wokBaseId` = ?,`wokSauceId` = ?,`isStarred` = ?,`constructorBaseCost` = ?,`productComponents` = ?,`menus` = ?,`apiTypeMinToppings` = ?,`apiTypeMaxToppings` = ?,`schedule` = ?,`available` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
        __bindProductEntity(statement, entity)
        __bindProductEntityKey(statement, 33, entity)
      }
    }
    // The plain INSERT runs first; when its _id is already stored, the UPDATE below runs with the
    // same entity.
    this.__upsertAdapterOfProductEntity = EntityUpsertAdapter<ProductEntity>(object : EntityInsertAdapter<ProductEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `Product` (`_id`,`menuCategoryId`,`title`,`weight`,`weightType`,`type`,`typeId`,`textId`,`isNew`,`popular`,`position`,`isDelivery`,`isPickup`,`tags`,`composition`,`toppings`,`toppingsCount`,`images`,`price`,`priceOld`,`isAction`,`productTypeName`,`wokBaseId`,`wokSauceId`,`isStarred`,`constructorBaseCost`,`productComponents`,`menus`,`apiTypeMinToppings`,`apiTypeMaxToppings`,`schedule`,`available`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
        __bindProductEntity(statement, entity)
      }
    }, object : EntityDeleteOrUpdateAdapter<ProductEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `Product` SET `_id` = ?,`menuCategoryId` = ?,`title` = ?,`weight` = ?,`weightType` = ?,`type` = ?,`typeId` = ?,`textId` = ?,`isNew` = ?,`popular` = ?,`position` = ?,`isDelivery` = ?,`isPickup` = ?,`tags` = ?,`composition` = ?,`toppings` = ?,`toppingsCount` = ?,`images` = ?,`price` = ?,`priceOld` = ?,`isAction` = ?,`productTypeName` = ?,`wokBaseId` = ?,`wokSauceId` = ?,`isStarred` = ?,`constructorBaseCost` = ?,`productComponents` = ?,`menus` = ?,`apiTypeMinToppings` = ?,`apiTypeMaxToppings` = ?,`schedule` = ?,`available` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
        __bindProductEntity(statement, entity)
        __bindProductEntityKey(statement, 33, entity)
      }
    })
  }

  /**
   * Blocks the caller and returns the row id that the insert produced.
   */
  public override fun insert(entity: ProductEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfProductEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Same REPLACE insert as insertCompletable(vararg); nothing runs until the Completable is
   * subscribed, and each new subscription repeats it.
   */
  public override fun insert(vararg entities: ProductEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfProductEntity.insert(_connection, entities)
  }

  public override fun insertCompletable(vararg entities: ProductEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfProductEntity.insert(_connection, entities)
  }

  /**
   * Single-entity form of the REPLACE insert, also deferred to subscription.
   */
  public override fun insertCompletable(entity: ProductEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfProductEntity.insert(_connection, entity)
  }

  /**
   * One transaction covers the whole list, so a duplicate _id rolls back every row inserted before
   * it in this call.
   */
  public override suspend fun insertSuspend(entities: List<ProductEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProductEntity_1.insert(_connection, entities)
  }

  /**
   * Inserts a new _id and rewrites the stored row of a known one, without the delete that REPLACE
   * performs.
   */
  public override suspend fun upsertSuspend(entity: ProductEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProductEntity.upsert(_connection, entity)
  }

  public override suspend fun upsertSuspend(entities: List<ProductEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProductEntity.upsert(_connection, entities)
  }

  /**
   * handleMultiple counts the changed rows, but the Completable discards that count.
   */
  public override fun update(entities: List<ProductEntity>): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfProductEntity.handleMultiple(_connection, entities)
  }

  public override fun update(entity: ProductEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfProductEntity.handle(_connection, entity)
  }

  /**
   * Returns the total number of rows changed; entities with no stored row count 0, so a list of
   * four with one unknown id returns 3.
   */
  public override suspend fun updateSuspend(entities: List<ProductEntity>): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProductEntity.handleMultiple(_connection, entities)
  }

  /**
   * The changed-row count from handle is dropped.
   */
  public override suspend fun updateSuspend(entity: ProductEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProductEntity.handle(_connection, entity)
  }

  /**
   * Each entity is inserted or, if its _id exists, updated, all in one transaction.
   */
  public override fun upsert(entities: List<ProductEntity>): Completable = createCompletable(__db, false, true) { _connection ->
    __upsertAdapterOfProductEntity.upsert(_connection, entities)
  }

  /**
   * Deletes by _id; ids with no stored row are skipped without error.
   */
  public override fun delete(vararg entities: ProductEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __deleteAdapterOfProductEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun deleteSuspend(entities: List<ProductEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfProductEntity.handleMultiple(_connection, entities)
  }

  /**
   * Filters on menuCategoryId, not _id, and keeps only the first row stepped. The ORDER BY makes
   * that the row with the lowest position in the category, with NULL positions first because
   * SQLite sorts NULL lowest. No match leaves the result null.
   */
  public override fun findByAttribute(id: Long): Flowable<ProductEntity> {
    val _sql: String = "SELECT * FROM Product WHERE menuCategoryId = ? ORDER BY `Product`.`position` ASC"
    // false keeps the query outside a transaction; the Flowable runs the query again after each
    // write to Product.
    return createFlowable(__db, false, arrayOf("Product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholders are numbered from 1, and _argIndex counts up as each value is bound.
        _stmt.bindLong(_argIndex, id)
        _argIndex++
        val _result: ProductEntity?
        if (_stmt.step()) {
          _result = __entityStatementConverter_ProductEntity(_stmt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every row, with no ORDER BY, so no order is promised.
   */
  public override fun loadAll(): Flowable<List<ProductEntity>> {
    val _sql: String = "SELECT * FROM Product"
    return createFlowable(__db, false, arrayOf("Product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL text is built once per call, so the Flowable keeps re-running with this same id list.
   */
  public override fun getProductsInIdList(productsIds: List<Long>): Flowable<List<ProductEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Product WHERE _id IN(")
    // Appends one ? per id, comma-separated: three ids give IN(?,?,?). A very long list can exceed
    // SQLite's limit on bound parameters and fail when the statement is prepared.
    appendPlaceholders(_stringBuilder, productsIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createFlowable(__db, false, arrayOf("Product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids bind in list order. A duplicate id takes its own placeholder, but a row matches only
        // once, so [5, 5] returns at most one row.
        for (_item: Long in productsIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<ProductEntity> = mutableListOf()
        // Rows come back in SQLite's order, not in the order of the id list.
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and binding as getProductsInIdList, and it likewise re-runs on each write to
   * Product.
   */
  public override fun getProductListWithIdsFlowable(productIds: List<Long>): Flowable<List<ProductEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Product WHERE _id IN(")
    appendPlaceholders(_stringBuilder, productIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createFlowable(__db, false, arrayOf("Product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in productIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Read once: the Single runs the query on subscription and does not watch Product for later
   * writes.
   */
  public override fun getExclusiveType(type1: String): Single<List<ProductEntity>> {
    val _sql: String = "SELECT * FROM Product WHERE menuCategoryId = ?"
    // true, false: a read-only connection and no transaction.
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // type1 is bound as text to the single placeholder.
        _stmt.bindText(_argIndex, type1)
        _argIndex++
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One text placeholder per type, so types [a, b] build IN(?,?) and rows of either category come
   * back together.
   */
  public override fun getByTypes(types: List<String>): Single<List<ProductEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Product WHERE menuCategoryId IN(")
    appendPlaceholders(_stringBuilder, types.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in types) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of Product in one statement inside a transaction; list queries on Product
   * return empty lists afterwards.
   */
  public override fun deleteAll(): Completable {
    val _sql: String = "DELETE FROM Product"
    return createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the DELETE; there is no row to read.
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches the primary key, so at most one row is returned; no match leaves the result null.
   */
  public override fun findByAttributeSingle(id: Long): Single<ProductEntity> {
    val _sql: String = "SELECT * FROM Product WHERE _id = ?"
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _argIndex++
        val _result: ProductEntity?
        if (_stmt.step()) {
          _result = __entityStatementConverter_ProductEntity(_stmt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * textId is not the key, so when several rows share it only the first one stepped is returned,
   * and no match leaves the result null.
   */
  public override fun findByAttributeSingle(textId: String): Single<ProductEntity> {
    val _sql: String = "SELECT * FROM Product WHERE textId = ?"
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, textId)
        _argIndex++
        val _result: ProductEntity?
        if (_stmt.step()) {
          _result = __entityStatementConverter_ProductEntity(_stmt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs synchronously on the caller's thread, read-only and outside a transaction, and returns a
   * plain list.
   */
  public override fun getProductListWithIds(productIds: List<Long>): List<ProductEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Product WHERE _id IN(")
    appendPlaceholders(_stringBuilder, productIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in productIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getProductListWithIdsLive(productIds: List<Long>): LiveData<List<ProductEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Product WHERE _id IN(")
    appendPlaceholders(_stringBuilder, productIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The LiveData computes the list while it has active observers and again when Product changes.
    return __db.invalidationTracker.createLiveData(arrayOf("Product"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in productIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getProductListWithIdsSingle(productIds: List<Long>): Single<List<ProductEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Product WHERE _id IN(")
    appendPlaceholders(_stringBuilder, productIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // One-shot form of the same id-list query, read-only on subscription.
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in productIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspends instead of blocking; the query and binding match the other id-list reads.
   */
  public override suspend fun getProductsWithIds(productIds: List<Long>): List<ProductEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Product WHERE _id IN(")
    appendPlaceholders(_stringBuilder, productIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in productIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * __bindProductEntity stores isStarred as 1 or 0, so = 1 selects exactly the starred rows.
   */
  public override fun getStarred(): Flowable<List<ProductEntity>> {
    val _sql: String = "SELECT * FROM Product WHERE isStarred = 1"
    return createFlowable(__db, false, arrayOf("Product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of the same starred filter, with no ordering.
   */
  public override fun getStarredSingle(): Single<List<ProductEntity>> {
    val _sql: String = "SELECT * FROM Product WHERE isStarred = 1"
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects one column, so price sits at index 0. The result is null both when no row has this id
   * and when the row's price is NULL.
   */
  public override fun getPriceSync(id: Long): Float? {
    val _sql: String = "SELECT price FROM Product WHERE _id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _argIndex++
        val _result: Float?
        if (_stmt.step()) {
          // The stored double narrows back to Float; a value written from a Float returns
          // unchanged.
          _result = if (_stmt.isNull(0)) null else _stmt.getDouble(0).toFloat()
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * available is written as 1 or 0 by __bindProductEntity, so = 1 picks the available rows.
   */
  public override fun loadAllAvailable(): Flowable<List<ProductEntity>> {
    val _sql: String = "SELECT * FROM Product WHERE available = 1"
    return createFlowable(__db, false, arrayOf("Product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending read of every row, with no ORDER BY.
   */
  public override suspend fun getProductList(): List<ProductEntity> {
    val _sql: String = "SELECT * FROM Product"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same filter as getStarred, but ordered by position; rows with a NULL position come first
   * because SQLite sorts NULL lowest.
   */
  public override fun getFavoritesFlow(): Flow<List<ProductEntity>> {
    val _sql: String = "SELECT * FROM Product WHERE isStarred = 1 ORDER BY `Product`.`position` ASC"
    return createFlow(__db, false, arrayOf("Product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot suspending form of getFavoritesFlow, in the same position order.
   */
  public override suspend fun getFavoritesSuspend(): List<ProductEntity> {
    val _sql: String = "SELECT * FROM Product WHERE isStarred = 1 ORDER BY `Product`.`position` ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending id-list read; rows come in SQLite's order and unknown ids are skipped.
   */
  public override suspend fun getEntitiesWhere(ids: List<Long>): List<ProductEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Product WHERE _id IN(")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ProductEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun removeAllFavorites(ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE Product SET isStarred = 0 WHERE _id IN(")
    appendPlaceholders(_stringBuilder, ids.size)
    // The extra isStarred = 1 condition leaves rows that are already unstarred out of the UPDATE,
    // so they are not rewritten; ids with no row are ignored.
    _stringBuilder.append(") AND isStarred = 1")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // A single step executes the UPDATE; the changed-row count is not read.
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun addFavorites(ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE Product SET isStarred = 1 WHERE _id IN(")
    appendPlaceholders(_stringBuilder, ids.size)
    // Mirrors removeAllFavorites: only rows still unstarred are touched.
    _stringBuilder.append(") AND isStarred = 0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills placeholders 1 to 32 in the order of the column list of every INSERT and UPDATE text
   * above. Changing a column means changing all five texts and this order together.
   */
  private fun __bindProductEntity(statement: SQLiteStatement, entity: ProductEntity) {
    // _id and menuCategoryId are non-null Longs, so both are always bound as values.
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.menuCategoryId)
    val _tmpTitle: String? = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpTitle)
    }
    val _tmpWeight: Float? = entity.weight
    if (_tmpWeight == null) {
      statement.bindNull(4)
    } else {
      statement.bindDouble(4, _tmpWeight.toDouble())
    }
    val _tmpWeightType: String? = entity.weightType
    if (_tmpWeightType == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpWeightType)
    }
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpType)
    }
    val _tmpTypeId: Int? = entity.typeId
    if (_tmpTypeId == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpTypeId.toLong())
    }
    val _tmpTextId: String? = entity.textId
    if (_tmpTextId == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpTextId)
    }
    // Booleans are stored as 1 for true and 0 for false; the same holds at 12, 13, 21, 25 and 32.
    statement.bindLong(9, if (entity.isNew) 1L else 0L)
    val _tmpPopular: Int? = entity.popular
    if (_tmpPopular == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmpPopular.toLong())
    }
    val _tmpPosition: Int? = entity.position
    if (_tmpPosition == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmpPosition.toLong())
    }
    // isDelivery and isPickup are separate flags, so a product can be stored with both set or with
    // neither.
    statement.bindLong(12, if (entity.isDelivery) 1L else 0L)
    statement.bindLong(13, if (entity.isPickup) 1L else 0L)
    val _tmpTags: String? = entity.tags
    if (_tmpTags == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpTags)
    }
    val _tmpComposition: String? = entity.composition
    if (_tmpComposition == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpComposition)
    }
    val _tmpToppings: String? = entity.toppings
    if (_tmpToppings == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpToppings)
    }
    val _tmpToppingsCount: String? = entity.toppingsCount
    if (_tmpToppingsCount == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpToppingsCount)
    }
    val _tmpImages: String? = entity.images
    if (_tmpImages == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpImages)
    }
    val _tmpPrice: Float? = entity.price
    if (_tmpPrice == null) {
      statement.bindNull(19)
    } else {
      // Float widens to double exactly: 0.1f is stored as 0.10000000149011612, and the read path's
      // toFloat returns 0.1f.
      statement.bindDouble(19, _tmpPrice.toDouble())
    }
    val _tmpPriceOld: Float? = entity.priceOld
    if (_tmpPriceOld == null) {
      statement.bindNull(20)
    } else {
      statement.bindDouble(20, _tmpPriceOld.toDouble())
    }
    statement.bindLong(21, if (entity.isAction) 1L else 0L)
    val _tmpProductTypeName: String? = entity.productTypeName
    if (_tmpProductTypeName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpProductTypeName)
    }
    val _tmpWokBaseId: Long? = entity.wokBaseId
    if (_tmpWokBaseId == null) {
      statement.bindNull(23)
    } else {
      // Long? ids bind directly once checked for null; no widening is needed.
      statement.bindLong(23, _tmpWokBaseId)
    }
    val _tmpWokSauceId: Long? = entity.wokSauceId
    if (_tmpWokSauceId == null) {
      statement.bindNull(24)
    } else {
      statement.bindLong(24, _tmpWokSauceId)
    }
    statement.bindLong(25, if (entity.isStarred) 1L else 0L)
    val _tmpConstructorBaseCost: Float? = entity.constructorBaseCost
    if (_tmpConstructorBaseCost == null) {
      statement.bindNull(26)
    } else {
      statement.bindDouble(26, _tmpConstructorBaseCost.toDouble())
    }
    val _tmpProductComponents: String? = entity.productComponents
    if (_tmpProductComponents == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpProductComponents)
    }
    val _tmpMenus: String? = entity.menus
    if (_tmpMenus == null) {
      statement.bindNull(28)
    } else {
      statement.bindText(28, _tmpMenus)
    }
    val _tmpApiTypeMinToppings: Int? = entity.apiTypeMinToppings
    if (_tmpApiTypeMinToppings == null) {
      statement.bindNull(29)
    } else {
      statement.bindLong(29, _tmpApiTypeMinToppings.toLong())
    }
    val _tmpApiTypeMaxToppings: Int? = entity.apiTypeMaxToppings
    if (_tmpApiTypeMaxToppings == null) {
      statement.bindNull(30)
    } else {
      statement.bindLong(30, _tmpApiTypeMaxToppings.toLong())
    }
    // schedule goes through the converter first, and a null result from it binds SQL NULL.
    val _tmpSchedule: String? = __scheduleStringConverter.scheduleToString(entity.schedule)
    if (_tmpSchedule == null) {
      statement.bindNull(31)
    } else {
      statement.bindText(31, _tmpSchedule)
    }
    statement.bindLong(32, if (entity.available) 1L else 0L)
  }

  /**
   * index is 1 for DELETE and 33 for both UPDATE forms.
   */
  private fun __bindProductEntityKey(statement: SQLiteStatement, index: Int, entity: ProductEntity) {
    statement.bindLong(index, entity.id)
  }

  /**
   * Finds each column by name. A column absent from the result set gives 0 for the two ids, false
   * for booleans and null for every other field, so any SELECT * on Product can use it.
   */
  private fun __entityStatementConverter_ProductEntity(statement: SQLiteStatement): ProductEntity {
    val _columnIndexOfId: Int = getColumnIndex(statement, "_id")
    // Only a missing column falls back to 0; _id is never read as NULL here.
    val _tmpId: Long = if (_columnIndexOfId == -1) 0L else statement.getLong(_columnIndexOfId)
    val _columnIndexOfMenuCategoryId: Int = getColumnIndex(statement, "menuCategoryId")
    val _tmpMenuCategoryId: Long = if (_columnIndexOfMenuCategoryId == -1) 0L else statement.getLong(_columnIndexOfMenuCategoryId)
    val _columnIndexOfTitle: Int = getColumnIndex(statement, "title")
    val _tmpTitle: String? = if (_columnIndexOfTitle == -1 || statement.isNull(_columnIndexOfTitle)) null else statement.getText(_columnIndexOfTitle)
    val _columnIndexOfWeight: Int = getColumnIndex(statement, "weight")
    val _tmpWeight: Float? = if (_columnIndexOfWeight == -1 || statement.isNull(_columnIndexOfWeight)) null else statement.getDouble(_columnIndexOfWeight).toFloat()
    val _columnIndexOfWeightType: Int = getColumnIndex(statement, "weightType")
    val _tmpWeightType: String? = if (_columnIndexOfWeightType == -1 || statement.isNull(_columnIndexOfWeightType)) null else statement.getText(_columnIndexOfWeightType)
    val _columnIndexOfType: Int = getColumnIndex(statement, "type")
    val _tmpType: String? = if (_columnIndexOfType == -1 || statement.isNull(_columnIndexOfType)) null else statement.getText(_columnIndexOfType)
    val _columnIndexOfTypeId: Int = getColumnIndex(statement, "typeId")
    // getLong().toInt() keeps only the low 32 bits, so a stored 4294967297 would read as 1; the
    // same applies to popular, position and the topping limits.
    val _tmpTypeId: Int? = if (_columnIndexOfTypeId == -1 || statement.isNull(_columnIndexOfTypeId)) null else statement.getLong(_columnIndexOfTypeId).toInt()
    val _columnIndexOfTextId: Int = getColumnIndex(statement, "textId")
    val _tmpTextId: String? = if (_columnIndexOfTextId == -1 || statement.isNull(_columnIndexOfTextId)) null else statement.getText(_columnIndexOfTextId)
    val _columnIndexOfIsNew: Int = getColumnIndex(statement, "isNew")
    // Any nonzero value reads as true, so a stored 2 gives true, and a missing column gives false.
    val _tmpIsNew: Boolean = if (_columnIndexOfIsNew == -1) false else statement.getLong(_columnIndexOfIsNew) != 0L
    val _columnIndexOfPopular: Int = getColumnIndex(statement, "popular")
    val _tmpPopular: Int? = if (_columnIndexOfPopular == -1 || statement.isNull(_columnIndexOfPopular)) null else statement.getLong(_columnIndexOfPopular).toInt()
    val _columnIndexOfPosition: Int = getColumnIndex(statement, "position")
    val _tmpPosition: Int? = if (_columnIndexOfPosition == -1 || statement.isNull(_columnIndexOfPosition)) null else statement.getLong(_columnIndexOfPosition).toInt()
    val _columnIndexOfIsDelivery: Int = getColumnIndex(statement, "isDelivery")
    val _tmpIsDelivery: Boolean = if (_columnIndexOfIsDelivery == -1) false else statement.getLong(_columnIndexOfIsDelivery) != 0L
    val _columnIndexOfIsPickup: Int = getColumnIndex(statement, "isPickup")
    val _tmpIsPickup: Boolean = if (_columnIndexOfIsPickup == -1) false else statement.getLong(_columnIndexOfIsPickup) != 0L
    val _columnIndexOfTags: Int = getColumnIndex(statement, "tags")
    val _tmpTags: String? = if (_columnIndexOfTags == -1 || statement.isNull(_columnIndexOfTags)) null else statement.getText(_columnIndexOfTags)
    val _columnIndexOfComposition: Int = getColumnIndex(statement, "composition")
    val _tmpComposition: String? = if (_columnIndexOfComposition == -1 || statement.isNull(_columnIndexOfComposition)) null else statement.getText(_columnIndexOfComposition)
    val _columnIndexOfToppings: Int = getColumnIndex(statement, "toppings")
    val _tmpToppings: String? = if (_columnIndexOfToppings == -1 || statement.isNull(_columnIndexOfToppings)) null else statement.getText(_columnIndexOfToppings)
    val _columnIndexOfToppingsCount: Int = getColumnIndex(statement, "toppingsCount")
    val _tmpToppingsCount: String? = if (_columnIndexOfToppingsCount == -1 || statement.isNull(_columnIndexOfToppingsCount)) null else statement.getText(_columnIndexOfToppingsCount)
    val _columnIndexOfImages: Int = getColumnIndex(statement, "images")
    val _tmpImages: String? = if (_columnIndexOfImages == -1 || statement.isNull(_columnIndexOfImages)) null else statement.getText(_columnIndexOfImages)
    val _columnIndexOfPrice: Int = getColumnIndex(statement, "price")
    // The stored double narrows to Float, reversing the widening done on bind.
    val _tmpPrice: Float? = if (_columnIndexOfPrice == -1 || statement.isNull(_columnIndexOfPrice)) null else statement.getDouble(_columnIndexOfPrice).toFloat()
    val _columnIndexOfPriceOld: Int = getColumnIndex(statement, "priceOld")
    val _tmpPriceOld: Float? = if (_columnIndexOfPriceOld == -1 || statement.isNull(_columnIndexOfPriceOld)) null else statement.getDouble(_columnIndexOfPriceOld).toFloat()
    val _columnIndexOfIsAction: Int = getColumnIndex(statement, "isAction")
    val _tmpIsAction: Boolean = if (_columnIndexOfIsAction == -1) false else statement.getLong(_columnIndexOfIsAction) != 0L
    val _columnIndexOfProductTypeName: Int = getColumnIndex(statement, "productTypeName")
    val _tmpProductTypeName: String? = if (_columnIndexOfProductTypeName == -1 || statement.isNull(_columnIndexOfProductTypeName)) null else statement.getText(_columnIndexOfProductTypeName)
    val _columnIndexOfWokBaseId: Int = getColumnIndex(statement, "wokBaseId")
    val _tmpWokBaseId: Long? = if (_columnIndexOfWokBaseId == -1 || statement.isNull(_columnIndexOfWokBaseId)) null else statement.getLong(_columnIndexOfWokBaseId)
    val _columnIndexOfWokSauceId: Int = getColumnIndex(statement, "wokSauceId")
    val _tmpWokSauceId: Long? = if (_columnIndexOfWokSauceId == -1 || statement.isNull(_columnIndexOfWokSauceId)) null else statement.getLong(_columnIndexOfWokSauceId)
    val _columnIndexOfIsStarred: Int = getColumnIndex(statement, "isStarred")
    val _tmpIsStarred: Boolean = if (_columnIndexOfIsStarred == -1) false else statement.getLong(_columnIndexOfIsStarred) != 0L
    val _columnIndexOfConstructorBaseCost: Int = getColumnIndex(statement, "constructorBaseCost")
    val _tmpConstructorBaseCost: Float? = if (_columnIndexOfConstructorBaseCost == -1 || statement.isNull(_columnIndexOfConstructorBaseCost)) null else statement.getDouble(_columnIndexOfConstructorBaseCost).toFloat()
    val _columnIndexOfProductComponents: Int = getColumnIndex(statement, "productComponents")
    val _tmpProductComponents: String? = if (_columnIndexOfProductComponents == -1 || statement.isNull(_columnIndexOfProductComponents)) null else statement.getText(_columnIndexOfProductComponents)
    val _columnIndexOfMenus: Int = getColumnIndex(statement, "menus")
    val _tmpMenus: String? = if (_columnIndexOfMenus == -1 || statement.isNull(_columnIndexOfMenus)) null else statement.getText(_columnIndexOfMenus)
    val _columnIndexOfApiTypeMinToppings: Int = getColumnIndex(statement, "apiTypeMinToppings")
    val _tmpApiTypeMinToppings: Int? = if (_columnIndexOfApiTypeMinToppings == -1 || statement.isNull(_columnIndexOfApiTypeMinToppings)) null else statement.getLong(_columnIndexOfApiTypeMinToppings).toInt()
    val _columnIndexOfApiTypeMaxToppings: Int = getColumnIndex(statement, "apiTypeMaxToppings")
    val _tmpApiTypeMaxToppings: Int? = if (_columnIndexOfApiTypeMaxToppings == -1 || statement.isNull(_columnIndexOfApiTypeMaxToppings)) null else statement.getLong(_columnIndexOfApiTypeMaxToppings).toInt()
    val _columnIndexOfSchedule: Int = getColumnIndex(statement, "schedule")
    // A missing or NULL schedule column passes null to stringToSchedule, and its result is used as
    // is.
    val _tmpSchedule: WeekSchedule? = __scheduleStringConverter.stringToSchedule(if (_columnIndexOfSchedule == -1 || statement.isNull(_columnIndexOfSchedule)) null else statement.getText(_columnIndexOfSchedule))
    val _columnIndexOfAvailable: Int = getColumnIndex(statement, "available")
    val _tmpAvailable: Boolean = if (_columnIndexOfAvailable == -1) false else statement.getLong(_columnIndexOfAvailable) != 0L
    return ProductEntity(_tmpId,_tmpMenuCategoryId,_tmpTitle,_tmpWeight,_tmpWeightType,_tmpType,_tmpTypeId,_tmpTextId,_tmpIsNew,_tmpPopular,_tmpPosition,_tmpIsDelivery,_tmpIsPickup,_tmpTags,_tmpComposition,_tmpToppings,_tmpToppingsCount,_tmpImages,_tmpPrice,_tmpPriceOld,_tmpIsAction,_tmpProductTypeName,_tmpWokBaseId,_tmpWokSauceId,_tmpIsStarred,_tmpConstructorBaseCost,_tmpProductComponents,_tmpMenus,_tmpApiTypeMinToppings,_tmpApiTypeMaxToppings,_tmpSchedule,_tmpAvailable)
  }

  public companion object {
    /**
     * No converter has to be supplied from outside: the schedule converter is created by this
     * class itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
