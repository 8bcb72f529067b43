/*
 * Stores and reads MenuCategoryEntity rows in the MenuCategory SQLite table through Room, offering
 * writes as a blocking call, RxJava Completables or suspend functions. The constructor builds four
 * statement adapters once (insert, delete, update, upsert), each pairing a SQL string with a bind
 * routine that writes the entity's fields into numbered placeholders in column order. The write
 * methods only choose an adapter and a wrapper, and every write runs inside a write transaction.
 * Reads prepare a SELECT, resolve column indexes by name, step through rows rebuilding entities,
 * and close the statement in a finally block. The Flowable and Flow reads name the MenuCategory
 * table so they run again after writes to it, while the Single and suspend reads run once.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.entities.MenuCategoryEntity

/**
 * Room DAO over one RoomDatabase; the adapters built in init serve every call, so their bind order
 * must stay in step with the column lists, and the read methods must stay in step with the
 * MenuCategoryEntity constructor order.
 */
@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate", "REDUNDANT_PROJECTION_CALL")
class MenuCategoryDAO_Impl(
  __db: RoomDatabase,
) : MenuCategoryDAO() {
  /**
   * Database that every method borrows a connection from through the Room and RxRoom helpers; the
   * class keeps no connection of its own.
   */
  private val db: RoomDatabase

  /**
   * Shared by all insert methods; binds the entity's nine fields in the same order as the column
   * list in its query.
   */
  private val insertAdapter: EntityInsertAdapter<MenuCategoryEntity>

  /**
   * Deletes by _id only, so the other fields of the passed entity play no part in choosing the
   * row.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<MenuCategoryEntity>

  /**
   * Rewrites all nine columns of the row matched by the entity's _id; used by update and
   * updateSuspend.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<MenuCategoryEntity>

  /**
   * Wraps its own insert and update adapters; they repeat the statements of insertAdapter and
   * updateAdapter, but the update half has no OR ABORT clause.
   */
  private val upsertAdapter: EntityUpsertAdapter<MenuCategoryEntity>
  /**
   * Each adapter is created once here and holds only SQL text and bind logic, so one instance
   * serves every later call.
   */
  init {
    this.db = __db
    this.insertAdapter = object : EntityInsertAdapter<MenuCategoryEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL while any other id passes through: id 0 binds
      // NULL, id 7 inserts 7. Placeholders 1 to 9 match the column list left to right, which the
      // bind below depends on.
      protected override fun createQuery(): String = "INSERT INTO `MenuCategory` (`_id`,`textId`,`title`,`position`,`isVisible`,`maxCutlery`,`mobileTileEnabled`,`images`,`drawerImages`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MenuCategoryEntity) {
        // Position 1 takes the id even when it is 0; the nullif in the SQL does the conversion,
        // not this code.
        statement.bindLong(1, entity.id)
        // Nullable text fields bind SQL NULL when null, and the read methods turn NULL back into
        // null through their isNull checks.
        val _tmpTextId: String? = entity.textId
        if (_tmpTextId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTextId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTitle)
        }
        // Int fields widen to Long for binding; the read methods narrow them back with toInt().
        statement.bindLong(4, entity.position.toLong())
        // Booleans are stored as integers, true as 1 and false as 0; the reads treat any nonzero
        // value as true.
        val _tmp: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.maxCutlery.toLong())
        val _tmp_1: Int = if (entity.mobileTileEnabled) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        // images and drawerImages are bound as plain text with no converter, which is why
        // getRequiredConverters returns an empty list.
        val _tmpImages: String? = entity.images
        if (_tmpImages == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpImages)
        }
        val _tmpDrawerImages: String? = entity.drawerImages
        if (_tmpDrawerImages == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDrawerImages)
        }
      }
    }
    this.deleteAdapter = object : EntityDeleteOrUpdateAdapter<MenuCategoryEntity>() {
      // Only the key is bound; an id with no matching row deletes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `MenuCategory` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MenuCategoryEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<MenuCategoryEntity>() {
      // With OR ABORT, a constraint violation aborts the statement and the error reaches the
      // caller. The _id placeholder appears twice, once as a new value and once in WHERE.
      protected override fun createQuery(): String = "UPDATE OR ABORT `MenuCategory` SET `_id` = ?,`textId` = ?,`title` = ?,`position` = ?,`isVisible` = ?,`maxCutlery` = ?,`mobileTileEnabled` = ?,`images` = ?,`drawerImages` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MenuCategoryEntity) {
        // Parameter 1 sets _id to the entity's id and parameter 10 selects by that same id, so the
        // key never changes; an id with no row updates 0 rows.
        statement.bindLong(1, entity.id)
        val _tmpTextId: String? = entity.textId
        if (_tmpTextId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTextId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTitle)
        }
        statement.bindLong(4, entity.position.toLong())
        val _tmp: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.maxCutlery.toLong())
        val _tmp_1: Int = if (entity.mobileTileEnabled) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmpImages: String? = entity.images
        if (_tmpImages == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpImages)
        }
        val _tmpDrawerImages: String? = entity.drawerImages
        if (_tmpDrawerImages == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDrawerImages)
        }
        // This tenth placeholder belongs to the WHERE clause; left unbound it would stay NULL, and
        // _id = NULL matches no row.
        statement.bindLong(10, entity.id)
      }
    }
    // Upsert tries the insert first and falls back to the update on a conflict.
    this.upsertAdapter = EntityUpsertAdapter<MenuCategoryEntity>(object : EntityInsertAdapter<MenuCategoryEntity>() {
      // Insert half of the upsert, with the same SQL and binding as insertAdapter, so an id of 0
      // again becomes NULL here.
      protected override fun createQuery(): String = "INSERT INTO `MenuCategory` (`_id`,`textId`,`title`,`position`,`isVisible`,`maxCutlery`,`mobileTileEnabled`,`images`,`drawerImages`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MenuCategoryEntity) {
        statement.bindLong(1, entity.id)
        val _tmpTextId: String? = entity.textId
        if (_tmpTextId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTextId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTitle)
        }
        statement.bindLong(4, entity.position.toLong())
        val _tmp: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.maxCutlery.toLong())
        val _tmp_1: Int = if (entity.mobileTileEnabled) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmpImages: String? = entity.images
        if (_tmpImages == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpImages)
        }
        val _tmpDrawerImages: String? = entity.drawerImages
        if (_tmpDrawerImages == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDrawerImages)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<MenuCategoryEntity>() {
      // Update half of the upsert; without an explicit clause SQLite applies its default conflict
      // handling, which is ABORT.
      protected override fun createQuery(): String = "UPDATE `MenuCategory` SET `_id` = ?,`textId` = ?,`title` = ?,`position` = ?,`isVisible` = ?,`maxCutlery` = ?,`mobileTileEnabled` = ?,`images` = ?,`drawerImages` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MenuCategoryEntity) {
        statement.bindLong(1, entity.id)
        val _tmpTextId: String? = entity.textId
        if (_tmpTextId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTextId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTitle)
        }
        statement.bindLong(4, entity.position.toLong())
        val _tmp: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.maxCutlery.toLong())
        val _tmp_1: Int = if (entity.mobileTileEnabled) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmpImages: String? = entity.images
        if (_tmpImages == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpImages)
        }
        val _tmpDrawerImages: String? = entity.drawerImages
        if (_tmpDrawerImages == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDrawerImages)
        }
        // As in updateAdapter, parameter 10 is the WHERE key, so the fallback update targets the
        // row holding the entity's id.
        statement.bindLong(10, entity.id)
      }
    })
  }

  /**
   * Blocks the calling thread until the insert finishes inside a write transaction (false = not
   * read-only, true = in a transaction), then returns the row id given by insertAndReturnId.
   */
  public override fun insert(entity: MenuCategoryEntity): Long = performBlocking(db, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, entity)
  }

  /**
   * Inserts every entity in one transaction when the Completable is subscribed; if any insert
   * throws, the transaction is not committed and the Completable signals the error. An empty
   * vararg inserts nothing.
   */
  public override fun insert(vararg entities: MenuCategoryEntity): Completable =
      RxRoom.createCompletable(db, false, true) { _connection ->
    insertAdapter.insert(_connection, entities)
  }

  /**
   * Single-entity form; unlike insert(entity) it returns no row id and runs only on subscription.
   */
  public override fun insertCompletable(entity: MenuCategoryEntity): Completable =
      RxRoom.createCompletable(db, false, true) { _connection ->
    insertAdapter.insert(_connection, entity)
  }

  /**
   * Behaves the same as the vararg insert above; both hand the array to insertAdapter.insert.
   */
  public override fun insertCompletable(vararg entities: MenuCategoryEntity): Completable =
      RxRoom.createCompletable(db, false, true) { _connection ->
    insertAdapter.insert(_connection, entities)
  }

  /**
   * Suspends instead of blocking; the whole list is inserted in one write transaction.
   */
  public override suspend fun insertSuspend(entities: List<MenuCategoryEntity>): Unit =
      performSuspending(db, false, true) { _connection ->
    insertAdapter.insert(_connection, entities)
  }

  /**
   * Each entity is deleted by its id within one transaction; the row count from handleMultiple is
   * dropped because a Completable carries no value.
   */
  public override fun delete(vararg entities: MenuCategoryEntity): Completable =
      RxRoom.createCompletable(db, false, true) { _connection ->
    deleteAdapter.handleMultiple(_connection, entities)
  }

  /**
   * Suspend counterpart of delete; the row count is discarded here too, since the function returns
   * Unit.
   */
  public override suspend fun deleteSuspend(entities: List<MenuCategoryEntity>): Unit =
      performSuspending(db, false, true) { _connection ->
    deleteAdapter.handleMultiple(_connection, entities)
  }

  /**
   * Updates the row whose _id equals entity.id; if none exists the Completable still completes,
   * because zero changed rows is not an error.
   */
  public override fun update(entity: MenuCategoryEntity): Completable =
      RxRoom.createCompletable(db, false, true) { _connection ->
    updateAdapter.handle(_connection, entity)
  }

  /**
   * Updates every listed entity in one transaction, each matched by its own id.
   */
  public override fun update(entities: List<MenuCategoryEntity>): Completable =
      RxRoom.createCompletable(db, false, true) { _connection ->
    updateAdapter.handleMultiple(_connection, entities)
  }

  /**
   * Suspend form of update(entity); the changed-row count is not returned.
   */
  public override suspend fun updateSuspend(entity: MenuCategoryEntity): Unit =
      performSuspending(db, false, true) { _connection ->
    updateAdapter.handle(_connection, entity)
  }

  /**
   * Returns the total rows changed; for example, three entities of which two ids exist give 0 + 2
   * = 2.
   */
  public override suspend fun updateSuspend(entities: List<MenuCategoryEntity>): Int =
      performSuspending(db, false, true) { _connection ->
    var _result: Int = 0
    // handleMultiple sums the rows changed by each entity's update; because the total starts at 0,
    // an empty list returns 0.
    _result += updateAdapter.handleMultiple(_connection, entities)
    _result
  }

  /**
   * Upserts the list in one write transaction when subscribed; an error from any entity fails the
   * whole Completable.
   */
  public override fun upsert(entities: List<MenuCategoryEntity>): Completable =
      RxRoom.createCompletable(db, false, true) { _connection ->
    upsertAdapter.upsert(_connection, entities)
  }

  /**
   * Suspend upsert of one entity in its own write transaction.
   */
  public override suspend fun upsertSuspend(entity: MenuCategoryEntity): Unit =
      performSuspending(db, false, true) { _connection ->
    upsertAdapter.upsert(_connection, entity)
  }

  /**
   * Suspend upsert of the list in one write transaction.
   */
  public override suspend fun upsertSuspend(entities: List<MenuCategoryEntity>): Unit =
      performSuspending(db, false, true) { _connection ->
    upsertAdapter.upsert(_connection, entities)
  }

  /**
   * Reads at most one row whose _id equals id. The false flag means no transaction, and the table
   * array makes RxRoom re-run the query after writes to MenuCategory. The block yields null when
   * no row matches.
   */
  public override fun findByAttribute(id: Long): Flowable<MenuCategoryEntity> {
    val _sql: String = "SELECT * FROM MenuCategory WHERE _id = ?"
    return RxRoom.createFlowable(db, false, arrayOf("MenuCategory")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter numbering starts at 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Column indexes are looked up by name once, before stepping, so the column order of
        // SELECT * does not matter; a missing column throws here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "isVisible")
        val _columnIndexOfMaxCutlery: Int = getColumnIndexOrThrow(_stmt, "maxCutlery")
        val _columnIndexOfMobileTileEnabled: Int = getColumnIndexOrThrow(_stmt, "mobileTileEnabled")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDrawerImages: Int = getColumnIndexOrThrow(_stmt, "drawerImages")
        val _result: MenuCategoryEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTextId: String?
          if (_stmt.isNull(_columnIndexOfTextId)) {
            _tmpTextId = null
          } else {
            _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpPosition: Int
          // toInt() keeps only the low 32 bits, so a stored value outside the Int range wraps:
          // 4294967297 reads as 1.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpIsVisible: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          // Any nonzero integer reads as true: 0 gives false, while 1 or 2 give true.
          _tmpIsVisible = _tmp != 0
          val _tmpMaxCutlery: Int
          _tmpMaxCutlery = _stmt.getLong(_columnIndexOfMaxCutlery).toInt()
          val _tmpMobileTileEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfMobileTileEnabled).toInt()
          _tmpMobileTileEnabled = _tmp_1 != 0
          val _tmpImages: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(_columnIndexOfImages)
          }
          val _tmpDrawerImages: String?
          if (_stmt.isNull(_columnIndexOfDrawerImages)) {
            _tmpDrawerImages = null
          } else {
            _tmpDrawerImages = _stmt.getText(_columnIndexOfDrawerImages)
          }
          // Arguments follow the entity constructor's parameter order; swapping two Int or two
          // String columns here would still compile but put data in the wrong fields.
          _result = MenuCategoryEntity(_tmpId,_tmpTextId,_tmpTitle,_tmpPosition,_tmpIsVisible,_tmpMaxCutlery,_tmpMobileTileEnabled,_tmpImages,_tmpDrawerImages)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the whole table as a list, and emits again after each write to MenuCategory; an empty
   * table gives an empty list.
   */
  public override fun loadAll(): Flowable<List<MenuCategoryEntity>> {
    val _sql: String = "SELECT * FROM MenuCategory"
    return RxRoom.createFlowable(db, false, arrayOf("MenuCategory")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "isVisible")
        val _columnIndexOfMaxCutlery: Int = getColumnIndexOrThrow(_stmt, "maxCutlery")
        val _columnIndexOfMobileTileEnabled: Int = getColumnIndexOrThrow(_stmt, "mobileTileEnabled")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDrawerImages: Int = getColumnIndexOrThrow(_stmt, "drawerImages")
        // A new list is built on each run, so separate emissions never share a list.
        val _result: MutableList<MenuCategoryEntity> = mutableListOf()
        // Loops until step() reports no more rows; the query has no ORDER BY, so rows come in
        // whatever order SQLite returns them.
        while (_stmt.step()) {
          val _item: MenuCategoryEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTextId: String?
          if (_stmt.isNull(_columnIndexOfTextId)) {
            _tmpTextId = null
          } else {
            _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpIsVisible: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          _tmpIsVisible = _tmp != 0
          val _tmpMaxCutlery: Int
          _tmpMaxCutlery = _stmt.getLong(_columnIndexOfMaxCutlery).toInt()
          val _tmpMobileTileEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfMobileTileEnabled).toInt()
          _tmpMobileTileEnabled = _tmp_1 != 0
          val _tmpImages: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(_columnIndexOfImages)
          }
          val _tmpDrawerImages: String?
          if (_stmt.isNull(_columnIndexOfDrawerImages)) {
            _tmpDrawerImages = null
          } else {
            _tmpDrawerImages = _stmt.getText(_columnIndexOfDrawerImages)
          }
          // Same column-to-constructor mapping as findByAttribute, repeated for each row.
          _item = MenuCategoryEntity(_tmpId,_tmpTextId,_tmpTitle,_tmpPosition,_tmpIsVisible,_tmpMaxCutlery,_tmpMobileTileEnabled,_tmpImages,_tmpDrawerImages)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the table once and then completes; later writes do not cause a new emission, unlike
   * loadAll.
   */
  public override fun loadAllSingle(): Single<List<MenuCategoryEntity>> {
    val _sql: String = "SELECT * FROM MenuCategory"
    // The flags are read-only = true and in-transaction = false, the reverse of those on every
    // write method.
    return RxRoom.createSingle(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "isVisible")
        val _columnIndexOfMaxCutlery: Int = getColumnIndexOrThrow(_stmt, "maxCutlery")
        val _columnIndexOfMobileTileEnabled: Int = getColumnIndexOrThrow(_stmt, "mobileTileEnabled")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDrawerImages: Int = getColumnIndexOrThrow(_stmt, "drawerImages")
        val _result: MutableList<MenuCategoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MenuCategoryEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTextId: String?
          if (_stmt.isNull(_columnIndexOfTextId)) {
            _tmpTextId = null
          } else {
            _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpIsVisible: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          _tmpIsVisible = _tmp != 0
          val _tmpMaxCutlery: Int
          _tmpMaxCutlery = _stmt.getLong(_columnIndexOfMaxCutlery).toInt()
          val _tmpMobileTileEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfMobileTileEnabled).toInt()
          _tmpMobileTileEnabled = _tmp_1 != 0
          val _tmpImages: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(_columnIndexOfImages)
          }
          val _tmpDrawerImages: String?
          if (_stmt.isNull(_columnIndexOfDrawerImages)) {
            _tmpDrawerImages = null
          } else {
            _tmpDrawerImages = _stmt.getText(_columnIndexOfDrawerImages)
          }
          _item = MenuCategoryEntity(_tmpId,_tmpTextId,_tmpTitle,_tmpPosition,_tmpIsVisible,_tmpMaxCutlery,_tmpMobileTileEnabled,_tmpImages,_tmpDrawerImages)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getMenuList(): List<MenuCategoryEntity> {
    val _sql: String = "SELECT * FROM MenuCategory"
    // Same flags as loadAllSingle: a read-only connection and no transaction.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "isVisible")
        val _columnIndexOfMaxCutlery: Int = getColumnIndexOrThrow(_stmt, "maxCutlery")
        val _columnIndexOfMobileTileEnabled: Int = getColumnIndexOrThrow(_stmt, "mobileTileEnabled")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDrawerImages: Int = getColumnIndexOrThrow(_stmt, "drawerImages")
        // Rows are collected in step order; if the table is empty the loop never runs and an empty
        // list is returned.
        val _result: MutableList<MenuCategoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MenuCategoryEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTextId: String?
          if (_stmt.isNull(_columnIndexOfTextId)) {
            _tmpTextId = null
          } else {
            _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpIsVisible: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          _tmpIsVisible = _tmp != 0
          val _tmpMaxCutlery: Int
          _tmpMaxCutlery = _stmt.getLong(_columnIndexOfMaxCutlery).toInt()
          val _tmpMobileTileEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfMobileTileEnabled).toInt()
          _tmpMobileTileEnabled = _tmp_1 != 0
          val _tmpImages: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(_columnIndexOfImages)
          }
          val _tmpDrawerImages: String?
          if (_stmt.isNull(_columnIndexOfDrawerImages)) {
            _tmpDrawerImages = null
          } else {
            _tmpDrawerImages = _stmt.getText(_columnIndexOfDrawerImages)
          }
          _item = MenuCategoryEntity(_tmpId,_tmpTextId,_tmpTitle,_tmpPosition,_tmpIsVisible,_tmpMaxCutlery,_tmpMobileTileEnabled,_tmpImages,_tmpDrawerImages)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Coroutine Flow version of loadAll: the query runs again after writes to MenuCategory, and each
   * result is emitted as a new list.
   */
  public override fun getMenuListFlow(): Flow<List<MenuCategoryEntity>> {
    val _sql: String = "SELECT * FROM MenuCategory"
    // false means no transaction; the table-name array decides which writes trigger a new query.
    return createFlow(db, false, arrayOf("MenuCategory")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "isVisible")
        val _columnIndexOfMaxCutlery: Int = getColumnIndexOrThrow(_stmt, "maxCutlery")
        val _columnIndexOfMobileTileEnabled: Int = getColumnIndexOrThrow(_stmt, "mobileTileEnabled")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDrawerImages: Int = getColumnIndexOrThrow(_stmt, "drawerImages")
        val _result: MutableList<MenuCategoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MenuCategoryEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTextId: String?
          if (_stmt.isNull(_columnIndexOfTextId)) {
            _tmpTextId = null
          } else {
            _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpIsVisible: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          _tmpIsVisible = _tmp != 0
          val _tmpMaxCutlery: Int
          _tmpMaxCutlery = _stmt.getLong(_columnIndexOfMaxCutlery).toInt()
          val _tmpMobileTileEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfMobileTileEnabled).toInt()
          _tmpMobileTileEnabled = _tmp_1 != 0
          val _tmpImages: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(_columnIndexOfImages)
          }
          val _tmpDrawerImages: String?
          if (_stmt.isNull(_columnIndexOfDrawerImages)) {
            _tmpDrawerImages = null
          } else {
            _tmpDrawerImages = _stmt.getText(_columnIndexOfDrawerImages)
          }
          _item = MenuCategoryEntity(_tmpId,_tmpTextId,_tmpTitle,_tmpPosition,_tmpIsVisible,_tmpMaxCutlery,_tmpMobileTileEnabled,_tmpImages,_tmpDrawerImages)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one write transaction when subscribed.
   */
  public override fun deleteAll(): Completable {
    val _sql: String = "DELETE FROM MenuCategory"
    return RxRoom.createCompletable(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step() executes the DELETE, because the statement returns no rows to iterate.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to Long, Int, Boolean or String
     * without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
