/*
 * Maps UserNotificationEntity objects to rows of the UserNotificatioins table, keyed by the Long
 * _id, and back. The constructor builds a replace-insert, an abort-insert, a delete, an
 * abort-update and an insert/update pair for upsert. All of them bind through
 * __bindUserNotificationEntity for the nine columns and __bindUserNotificationEntityKey for _id.
 * Every insert sends _id through nullif(?, 0), so an entity with id 0 gets a key chosen by SQLite
 * while a nonzero id is stored as given. Besides plain row writes, the class counts rows, finds
 * the largest _id, reports emptiness, marks a set of ids as viewed and clears the table, with the
 * Flow reads rerunning whenever the table changes.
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
import androidx.room.util.appendPlaceholders
import java.util.Date
import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.db.converters.StringDateConverter
import ru.zalririx.sushiwok.db.entities.UserNotificationEntity

/**
 * Reads and writes UserNotificationEntity rows of the UserNotificatioins table, with the queries
 * UserNotificationDAO declares. Dates are stored as text through StringDateConverter.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserNotificationDAO_Impl(
  __db: RoomDatabase,
) : UserNotificationDAO() {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserNotificationEntity: EntityInsertAdapter<UserNotificationEntity>

  private val __insertAdapterOfUserNotificationEntity_1: EntityInsertAdapter<UserNotificationEntity>

  private val __deleteAdapterOfUserNotificationEntity: EntityDeleteOrUpdateAdapter<UserNotificationEntity>

  private val __updateAdapterOfUserNotificationEntity: EntityDeleteOrUpdateAdapter<UserNotificationEntity>

  private val __upsertAdapterOfUserNotificationEntity: EntityUpsertAdapter<UserNotificationEntity>
  init {
    this.__db = __db
    // REPLACE for the insert methods that declare it; the suspending insert declares no conflict
    // strategy, so it aborts on a duplicate key.
    this.__insertAdapterOfUserNotificationEntity = object : EntityInsertAdapter<UserNotificationEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `UserNotificatioins` (`_id`,`notification_id`,`title`,`body`,`image`,`link`,`created`,`expired`,`viewed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserNotificationEntity) {
        __bindUserNotificationEntity(statement, entity)
      }
    }
    this.__insertAdapterOfUserNotificationEntity_1 = object : EntityInsertAdapter<UserNotificationEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `UserNotificatioins` (`_id`,`notification_id`,`title`,`body`,`image`,`link`,`created`,`expired`,`viewed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserNotificationEntity) {
        __bindUserNotificationEntity(statement, entity)
      }
    }
    this.__deleteAdapterOfUserNotificationEntity = object : EntityDeleteOrUpdateAdapter<UserNotificationEntity>() {
      // Every insert here turns id 0 into a new key, so no row written by this class has _id 0,
      // and deleting an entity whose id is still 0 removes nothing.
      protected override fun createQuery(): String = "DELETE FROM `UserNotificatioins` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserNotificationEntity) {
        __bindUserNotificationEntityKey(statement, 1, entity)
      }
    }
    this.__updateAdapterOfUserNotificationEntity = object : EntityDeleteOrUpdateAdapter<UserNotificationEntity>() {
      // SET takes placeholders 1 to 9 from __bindUserNotificationEntity and the WHERE key is 10;
      // the SET writes _id back with the same value, so the key never changes through this path.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `UserNotificatioins` SET `_id` = ?,`notification_id` = ?,`title` = ?,`body` = ?,`image` = ?,`link` = ?,`created` = ?,`expired` = ?,`viewed` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserNotificationEntity) {
        __bindUserNotificationEntity(statement, entity)
        __bindUserNotificationEntityKey(statement, 10, entity)
      }
    }
    // The upsert's insert also goes through nullif, so an entity with id 0 is inserted as a new
    // row and never conflicts on _id; only a nonzero id that already exists falls back to the
    // UPDATE below.
    this.__upsertAdapterOfUserNotificationEntity = EntityUpsertAdapter<UserNotificationEntity>(object : EntityInsertAdapter<UserNotificationEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `UserNotificatioins` (`_id`,`notification_id`,`title`,`body`,`image`,`link`,`created`,`expired`,`viewed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserNotificationEntity) {
        __bindUserNotificationEntity(statement, entity)
      }
    }, object : EntityDeleteOrUpdateAdapter<UserNotificationEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `UserNotificatioins` SET `_id` = ?,`notification_id` = ?,`title` = ?,`body` = ?,`image` = ?,`link` = ?,`created` = ?,`expired` = ?,`viewed` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserNotificationEntity) {
        __bindUserNotificationEntity(statement, entity)
        __bindUserNotificationEntityKey(statement, 10, entity)
      }
    })
  }

  /**
   * Blocks the caller and returns the rowid, which is how a caller learns the _id SQLite picked
   * for an entity inserted with id 0.
   */
  public override fun insert(entity: UserNotificationEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUserNotificationEntity.insertAndReturnId(_connection, entity)
  }

  public override fun insert(vararg entities: UserNotificationEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfUserNotificationEntity.insert(_connection, entities)
  }

  public override fun insertCompletable(vararg entities: UserNotificationEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfUserNotificationEntity.insert(_connection, entities)
  }

  public override fun insertCompletable(entity: UserNotificationEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfUserNotificationEntity.insert(_connection, entity)
  }

  /**
   * Uses the abort adapter: a nonzero id that already exists fails the call, and the transaction
   * leaves none of the list stored.
   */
  public override suspend fun insertSuspend(entities: List<UserNotificationEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserNotificationEntity_1.insert(_connection, entities)
  }

  public override suspend fun upsertSuspend(entity: UserNotificationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfUserNotificationEntity.upsert(_connection, entity)
  }

  public override suspend fun upsertSuspend(entities: List<UserNotificationEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfUserNotificationEntity.upsert(_connection, entities)
  }

  public override fun update(entities: List<UserNotificationEntity>): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfUserNotificationEntity.handleMultiple(_connection, entities)
  }

  public override fun update(entity: UserNotificationEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfUserNotificationEntity.handle(_connection, entity)
  }

  /**
   * Returns the number of rows changed; entities with id 0 or an unknown id add nothing to it.
   */
  public override suspend fun updateSuspend(entities: List<UserNotificationEntity>): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUserNotificationEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun updateSuspend(entity: UserNotificationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUserNotificationEntity.handle(_connection, entity)
  }

  public override fun upsert(entities: List<UserNotificationEntity>): Completable = createCompletable(__db, false, true) { _connection ->
    __upsertAdapterOfUserNotificationEntity.upsert(_connection, entities)
  }

  /**
   * Deletes each entity by _id in one transaction; ids with no row are skipped.
   */
  public override fun delete(vararg entities: UserNotificationEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __deleteAdapterOfUserNotificationEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun deleteSuspend(entities: List<UserNotificationEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfUserNotificationEntity.handleMultiple(_connection, entities)
  }

  /**
   * Largest _id first, recomputed each time the table is invalidated; an empty table emits an
   * empty list.
   */
  public override fun userNotificationsFlow(): Flow<List<UserNotificationEntity>> {
    val _sql: String = "SELECT * FROM UserNotificatioins ORDER BY _id DESC"
    return createFlow(__db, true, arrayOf("UserNotificatioins")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<UserNotificationEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_UserNotificationEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query as userNotificationsFlow, read once on a read-only connection without a
   * transaction.
   */
  public override suspend fun loadAll(): List<UserNotificationEntity> {
    val _sql: String = "SELECT * FROM UserNotificatioins ORDER BY _id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<UserNotificationEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_UserNotificationEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun userNotificationsIsEmptyFlow(): Flow<Boolean> {
    // NOT EXISTS yields 1 for an empty table and 0 otherwise, so the Flow emits true when there
    // are no notifications, for example right after deleteAll.
    val _sql: String = "SELECT NOT EXISTS (SELECT 1 FROM UserNotificatioins)"
    return createFlow(__db, false, arrayOf("UserNotificatioins")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Boolean
        if (_stmt.step()) {
          _result = _stmt.getLong(0) != 0L
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun userNotificationsMaxId(): Long {
    // MAX over an empty table still returns one row holding NULL, and getLong reads NULL as 0, so
    // an empty table gives 0; stored ids 3, 8 and 5 give 8.
    val _sql: String = "SELECT MAX(_id) FROM UserNotificatioins"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    // Removes every row in one statement; the list Flow then emits an empty list, the emptiness
    // Flow true and the count Flows 0.
    val _sql: String = "DELETE FROM UserNotificatioins"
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
   * Deletes one notification by _id; the count of removed rows is discarded.
   */
  public override suspend fun delete(entity: UserNotificationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfUserNotificationEntity.handle(_connection, entity)
  }

  public override suspend fun deleteAllSuspend() {
    // Issues the same statement as deleteAll, so the two have the same effect on the table and its
    // Flows.
    val _sql: String = "DELETE FROM UserNotificatioins"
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

  public override fun getUserNotificationCountFlow(viewed: Boolean): Flow<Int> {
    // viewed is bound as 1 or 0, the encoding __bindUserNotificationEntity writes, so passing true
    // counts rows stored with 1; the count reruns on every table change.
    val _sql: String = "SELECT COUNT(*) FROM UserNotificatioins WHERE viewed = ?"
    return createFlow(__db, false, arrayOf("UserNotificatioins")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, if (viewed) 1L else 0L)
        _argIndex++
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

  /**
   * The SQL is built per call with one placeholder per id: for [4, 9] it ends with IN (?,?), and 4
   * is bound at 1 and 9 at 2. Ids with no row are ignored, and a repeated id matches the same row
   * again. An empty list gives IN (), which SQLite accepts and which matches no row.
   */
  public override suspend fun setViewed(notificationIds: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE UserNotificatioins SET viewed = 1 WHERE _id IN (")
    appendPlaceholders(_stringBuilder, notificationIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in notificationIds) {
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

  private fun __bindUserNotificationEntity(statement: SQLiteStatement, entity: UserNotificationEntity) {
    // Positions 1 to 9 follow the column order of every INSERT and UPDATE above; position 1 holds
    // the id that nullif turns into NULL when it is 0 during inserts.
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.apiId)
    val _tmpTitle: String? = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpTitle)
    }
    val _tmpBody: String? = entity.body
    if (_tmpBody == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBody)
    }
    val _tmpImage: String? = entity.image
    if (_tmpImage == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpImage)
    }
    val _tmpLink: String? = entity.link
    if (_tmpLink == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpLink)
    }
    // The date is turned into text by StringDateConverter, and when that returns null the column
    // is stored as NULL.
    val _tmpCreated: String? = StringDateConverter.dateToString(entity.created)
    if (_tmpCreated == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpCreated)
    }
    val _tmpExpired: String? = StringDateConverter.dateToString(entity.expired)
    if (_tmpExpired == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpExpired)
    }
    // Stored as 1 or 0, matching the viewed = ? count query and the viewed = 1 written by
    // setViewed.
    statement.bindLong(9, if (entity.viewed) 1L else 0L)
  }

  private fun __bindUserNotificationEntityKey(statement: SQLiteStatement, index: Int, entity: UserNotificationEntity) {
    statement.bindLong(index, entity.id)
  }

  /**
   * Every column is found by name with getColumnIndex, so a missing column falls back to 0, null
   * or false instead of throwing; date text goes through StringDateConverter.stringToDate, which
   * receives null for a missing or NULL column.
   */
  private fun __entityStatementConverter_UserNotificationEntity(statement: SQLiteStatement): UserNotificationEntity {
    val _columnIndexOfId: Int = getColumnIndex(statement, "_id")
    val _tmpId: Long = if (_columnIndexOfId == -1) 0L else statement.getLong(_columnIndexOfId)
    val _columnIndexOfApiId: Int = getColumnIndex(statement, "notification_id")
    val _tmpApiId: Long = if (_columnIndexOfApiId == -1) 0L else statement.getLong(_columnIndexOfApiId)
    val _columnIndexOfTitle: Int = getColumnIndex(statement, "title")
    val _tmpTitle: String? = if (_columnIndexOfTitle == -1 || statement.isNull(_columnIndexOfTitle)) null else statement.getText(_columnIndexOfTitle)
    val _columnIndexOfBody: Int = getColumnIndex(statement, "body")
    val _tmpBody: String? = if (_columnIndexOfBody == -1 || statement.isNull(_columnIndexOfBody)) null else statement.getText(_columnIndexOfBody)
    val _columnIndexOfImage: Int = getColumnIndex(statement, "image")
    val _tmpImage: String? = if (_columnIndexOfImage == -1 || statement.isNull(_columnIndexOfImage)) null else statement.getText(_columnIndexOfImage)
    val _columnIndexOfLink: Int = getColumnIndex(statement, "link")
    val _tmpLink: String? = if (_columnIndexOfLink == -1 || statement.isNull(_columnIndexOfLink)) null else statement.getText(_columnIndexOfLink)
    val _columnIndexOfCreated: Int = getColumnIndex(statement, "created")
    val _tmpCreated: Date? = StringDateConverter.stringToDate(if (_columnIndexOfCreated == -1 || statement.isNull(_columnIndexOfCreated)) null else statement.getText(_columnIndexOfCreated))
    val _columnIndexOfExpired: Int = getColumnIndex(statement, "expired")
    val _tmpExpired: Date? = StringDateConverter.stringToDate(if (_columnIndexOfExpired == -1 || statement.isNull(_columnIndexOfExpired)) null else statement.getText(_columnIndexOfExpired))
    val _columnIndexOfViewed: Int = getColumnIndex(statement, "viewed")
    // Any nonzero value reads as true, so rows marked by setViewed come back as viewed.
    val _tmpViewed: Boolean = if (_columnIndexOfViewed == -1) false else statement.getLong(_columnIndexOfViewed) != 0L
    return UserNotificationEntity(_tmpId,_tmpApiId,_tmpTitle,_tmpBody,_tmpImage,_tmpLink,_tmpCreated,_tmpExpired,_tmpViewed)
  }

  public companion object {
    /**
     * Empty because StringDateConverter is called directly rather than supplied by the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
