/*
 * Maps UserEntity objects to rows of the User table, keyed by the Long _id, and back. The
 * constructor fills five adapters, three of them from UserInsertAdapter, UserOrAbortUpdateAdapter
 * and UserUpdateAdapter instances. Every public write runs one adapter inside a Room write
 * transaction, with binding shared through __bindUserEntity for all eighteen columns and
 * __bindUserEntityKey for _id at a chosen position. Both reads run the same unfiltered SELECT and
 * keep only the first row they step to, returning null when the table is empty. Booleans are
 * stored as 1 or 0 and read back as nonzero-is-true.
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
import ru.zalririx.sushiwok.db.entities.UserEntity

/**
 * Reads and writes the UserEntity row of the User table, with the queries UserDao declares.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserEntity: EntityInsertAdapter<UserEntity>

  private val __insertAdapterOfUserEntity_1: EntityInsertAdapter<UserEntity>

  private val __deleteAdapterOfUserEntity: EntityDeleteOrUpdateAdapter<UserEntity>

  private val __updateAdapterOfUserEntity: EntityDeleteOrUpdateAdapter<UserEntity>

  private val __upsertAdapterOfUserEntity: EntityUpsertAdapter<UserEntity>
  init {
    this.__db = __db
    // REPLACE for the insert methods that declare it; the suspending insert declares no conflict
    // strategy, so it aborts on a duplicate key.
    this.__insertAdapterOfUserEntity = object : EntityInsertAdapter<UserEntity>() {
      // The order of this column list fixes placeholders 1 to 18, which __bindUserEntity fills;
      // adding or moving a column means changing both.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `User` (`_id`,`name`,`phone`,`email`,`birthDay`,`sex`,`smsSubscription`,`emailSubscription`,`emailConfirmed`,`phoneConfirmed`,`vkId`,`fbId`,`okId`,`twId`,`hasFranchise`,`phoneSubscription`,`uber`,`orderCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserEntity) {
        __bindUserEntity(statement, entity)
      }
    }
    // Only insertSuspend uses this adapter.
    this.__insertAdapterOfUserEntity_1 = UserInsertAdapter()
    this.__deleteAdapterOfUserEntity = object : EntityDeleteOrUpdateAdapter<UserEntity>() {
      // Matches by _id alone, so the other fields of the passed entity do not matter.
      protected override fun createQuery(): String = "DELETE FROM `User` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserEntity) {
        __bindUserEntityKey(statement, 1, entity)
      }
    }
    // Shared by both update overloads and both updateSuspend overloads.
    this.__updateAdapterOfUserEntity = UserOrAbortUpdateAdapter()
    // This is a separate UserInsertAdapter instance from the one above, paired with an update
    // adapter; the upsert calls try the insert first and fall back to the update when the _id
    // already exists.
    this.__upsertAdapterOfUserEntity = EntityUpsertAdapter<UserEntity>(UserInsertAdapter(), UserUpdateAdapter())
  }

  /**
   * Blocks the calling thread until the write finishes and returns the rowid of the written row.
   */
  public override fun insert(entity: UserEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUserEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Lazy: the rows are written only when the Completable is subscribed, all in one transaction and
   * with REPLACE, so a user with an existing _id is overwritten.
   */
  public override fun insert(vararg entities: UserEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfUserEntity.insert(_connection, entities)
  }

  public override fun insertCompletable(vararg entities: UserEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfUserEntity.insert(_connection, entities)
  }

  public override fun insertCompletable(entity: UserEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfUserEntity.insert(_connection, entity)
  }

  /**
   * Takes a List, unlike the vararg insert overloads, and writes it in one transaction.
   */
  public override suspend fun insertSuspend(entities: List<UserEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserEntity_1.insert(_connection, entities)
  }

  /**
   * Inserts the user when no row has this _id, otherwise updates that row in place.
   */
  public override suspend fun upsertSuspend(entity: UserEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfUserEntity.upsert(_connection, entity)
  }

  public override suspend fun upsertSuspend(entities: List<UserEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfUserEntity.upsert(_connection, entities)
  }

  /**
   * The changed-row count from handleMultiple is dropped; an entity whose _id has no row is
   * skipped without error.
   */
  public override fun update(entities: List<UserEntity>): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfUserEntity.handleMultiple(_connection, entities)
  }

  public override fun update(entity: UserEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfUserEntity.handle(_connection, entity)
  }

  /**
   * Returns the number of rows changed, for example 1 when the stored user is passed with its own
   * _id and 0 when the _id matches nothing.
   */
  public override suspend fun updateSuspend(entities: List<UserEntity>): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUserEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun updateSuspend(entity: UserEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUserEntity.handle(_connection, entity)
  }

  public override fun upsert(entities: List<UserEntity>): Completable = createCompletable(__db, false, true) { _connection ->
    __upsertAdapterOfUserEntity.upsert(_connection, entities)
  }

  /**
   * Deletes each passed user by _id within one transaction.
   */
  public override fun delete(vararg entities: UserEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __deleteAdapterOfUserEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun deleteSuspend(entities: List<UserEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfUserEntity.handleMultiple(_connection, entities)
  }

  /**
   * Reruns whenever the User table changes and emits the first row stepped to, or null once the
   * table is empty; any further rows are ignored.
   */
  public override fun getUserFlow(): Flow<UserEntity?> {
    val _sql: String = "SELECT * FROM `User`"
    return createFlow(__db, false, arrayOf("User")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: UserEntity?
        if (_stmt.step()) {
          _result = __entityStatementConverter_UserEntity(_stmt)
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
   * Empties the table, after which getUserFlow emits null.
   */
  public override suspend fun deleteAllSuspend() {
    val _sql: String = "DELETE FROM `User`"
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
   * One-shot read of the same query as getUserFlow; the flags ask for a read-only connection
   * without a transaction.
   */
  public override suspend fun getUser(): UserEntity? {
    val _sql: String = "SELECT * FROM `User`"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: UserEntity?
        if (_stmt.step()) {
          _result = __entityStatementConverter_UserEntity(_stmt)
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
   * A nullable string binds NULL instead of text, so the column stays NULL and reads back as null
   * rather than as an empty string.
   */
  private fun __bindUserEntity(statement: SQLiteStatement, entity: UserEntity) {
    statement.bindLong(1, entity.id)
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpName)
    }
    val _tmpPhone: String? = entity.phone
    if (_tmpPhone == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpPhone)
    }
    val _tmpEmail: String? = entity.email
    if (_tmpEmail == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpEmail)
    }
    val _tmpBirthDay: String? = entity.birthDay
    if (_tmpBirthDay == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpBirthDay)
    }
    val _tmpSex: String? = entity.sex
    if (_tmpSex == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpSex)
    }
    // The Boolean flags here and at positions 15 to 17 are stored as 1L or 0L.
    statement.bindLong(7, if (entity.smsSubscription) 1L else 0L)
    statement.bindLong(8, if (entity.emailSubscription) 1L else 0L)
    val _tmpEmailConfirmed: String? = entity.emailConfirmed
    if (_tmpEmailConfirmed == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpEmailConfirmed)
    }
    val _tmpPhoneConfirmed: String? = entity.phoneConfirmed
    if (_tmpPhoneConfirmed == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpPhoneConfirmed)
    }
    val _tmpVkId: String? = entity.vkId
    if (_tmpVkId == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpVkId)
    }
    val _tmpFbId: String? = entity.fbId
    if (_tmpFbId == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpFbId)
    }
    val _tmpOkId: String? = entity.okId
    if (_tmpOkId == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpOkId)
    }
    val _tmpTwId: String? = entity.twId
    if (_tmpTwId == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpTwId)
    }
    statement.bindLong(15, if (entity.hasFranchise) 1L else 0L)
    statement.bindLong(16, if (entity.phoneSubscription) 1L else 0L)
    statement.bindLong(17, if (entity.uber) 1L else 0L)
    // orderCount is widened from Int here and narrowed back with toInt on read, so 7 round-trips
    // as 7.
    statement.bindLong(18, entity.orderCount.toLong())
  }

  /**
   * Binds the Long _id at the caller's index, which is 1 in the DELETE statement above.
   */
  private fun __bindUserEntityKey(statement: SQLiteStatement, index: Int, entity: UserEntity) {
    statement.bindLong(index, entity.id)
  }

  /**
   * Every column is found with getColumnIndex, so a column absent from the result does not throw:
   * it becomes 0 for ids and counts, false for flags and null for strings. String columns also
   * check isNull; integer columns do not, and SQLite reads a NULL integer as 0, so a NULL flag
   * comes back false.
   */
  private fun __entityStatementConverter_UserEntity(statement: SQLiteStatement): UserEntity {
    val _columnIndexOfId: Int = getColumnIndex(statement, "_id")
    val _tmpId: Long = if (_columnIndexOfId == -1) 0L else statement.getLong(_columnIndexOfId)
    val _columnIndexOfName: Int = getColumnIndex(statement, "name")
    val _tmpName: String? = if (_columnIndexOfName == -1 || statement.isNull(_columnIndexOfName)) null else statement.getText(_columnIndexOfName)
    val _columnIndexOfPhone: Int = getColumnIndex(statement, "phone")
    val _tmpPhone: String? = if (_columnIndexOfPhone == -1 || statement.isNull(_columnIndexOfPhone)) null else statement.getText(_columnIndexOfPhone)
    val _columnIndexOfEmail: Int = getColumnIndex(statement, "email")
    val _tmpEmail: String? = if (_columnIndexOfEmail == -1 || statement.isNull(_columnIndexOfEmail)) null else statement.getText(_columnIndexOfEmail)
    val _columnIndexOfBirthDay: Int = getColumnIndex(statement, "birthDay")
    val _tmpBirthDay: String? = if (_columnIndexOfBirthDay == -1 || statement.isNull(_columnIndexOfBirthDay)) null else statement.getText(_columnIndexOfBirthDay)
    val _columnIndexOfSex: Int = getColumnIndex(statement, "sex")
    val _tmpSex: String? = if (_columnIndexOfSex == -1 || statement.isNull(_columnIndexOfSex)) null else statement.getText(_columnIndexOfSex)
    val _columnIndexOfSmsSubscription: Int = getColumnIndex(statement, "smsSubscription")
    // Any nonzero value is true: a stored 1 gives true and 0 gives false.
    val _tmpSmsSubscription: Boolean = if (_columnIndexOfSmsSubscription == -1) false else statement.getLong(_columnIndexOfSmsSubscription) != 0L
    val _columnIndexOfEmailSubscription: Int = getColumnIndex(statement, "emailSubscription")
    val _tmpEmailSubscription: Boolean = if (_columnIndexOfEmailSubscription == -1) false else statement.getLong(_columnIndexOfEmailSubscription) != 0L
    val _columnIndexOfEmailConfirmed: Int = getColumnIndex(statement, "emailConfirmed")
    val _tmpEmailConfirmed: String? = if (_columnIndexOfEmailConfirmed == -1 || statement.isNull(_columnIndexOfEmailConfirmed)) null else statement.getText(_columnIndexOfEmailConfirmed)
    val _columnIndexOfPhoneConfirmed: Int = getColumnIndex(statement, "phoneConfirmed")
    val _tmpPhoneConfirmed: String? = if (_columnIndexOfPhoneConfirmed == -1 || statement.isNull(_columnIndexOfPhoneConfirmed)) null else statement.getText(_columnIndexOfPhoneConfirmed)
    val _columnIndexOfVkId: Int = getColumnIndex(statement, "vkId")
    val _tmpVkId: String? = if (_columnIndexOfVkId == -1 || statement.isNull(_columnIndexOfVkId)) null else statement.getText(_columnIndexOfVkId)
    val _columnIndexOfFbId: Int = getColumnIndex(statement, "fbId")
    val _tmpFbId: String? = if (_columnIndexOfFbId == -1 || statement.isNull(_columnIndexOfFbId)) null else statement.getText(_columnIndexOfFbId)
    val _columnIndexOfOkId: Int = getColumnIndex(statement, "okId")
    val _tmpOkId: String? = if (_columnIndexOfOkId == -1 || statement.isNull(_columnIndexOfOkId)) null else statement.getText(_columnIndexOfOkId)
    val _columnIndexOfTwId: Int = getColumnIndex(statement, "twId")
    val _tmpTwId: String? = if (_columnIndexOfTwId == -1 || statement.isNull(_columnIndexOfTwId)) null else statement.getText(_columnIndexOfTwId)
    val _columnIndexOfHasFranchise: Int = getColumnIndex(statement, "hasFranchise")
    val _tmpHasFranchise: Boolean = if (_columnIndexOfHasFranchise == -1) false else statement.getLong(_columnIndexOfHasFranchise) != 0L
    val _columnIndexOfPhoneSubscription: Int = getColumnIndex(statement, "phoneSubscription")
    val _tmpPhoneSubscription: Boolean = if (_columnIndexOfPhoneSubscription == -1) false else statement.getLong(_columnIndexOfPhoneSubscription) != 0L
    val _columnIndexOfUber: Int = getColumnIndex(statement, "uber")
    val _tmpUber: Boolean = if (_columnIndexOfUber == -1) false else statement.getLong(_columnIndexOfUber) != 0L
    val _columnIndexOfOrderCount: Int = getColumnIndex(statement, "orderCount")
    // The stored 64-bit value is narrowed with toInt, which keeps only its low 32 bits if it
    // exceeds the Int range.
    val _tmpOrderCount: Int = if (_columnIndexOfOrderCount == -1) 0 else statement.getLong(_columnIndexOfOrderCount).toInt()
    // Arguments go by position, so their order must match the UserEntity constructor parameters.
    return UserEntity(_tmpId,_tmpName,_tmpPhone,_tmpEmail,_tmpBirthDay,_tmpSex,_tmpSmsSubscription,_tmpEmailSubscription,_tmpEmailConfirmed,_tmpPhoneConfirmed,_tmpVkId,_tmpFbId,_tmpOkId,_tmpTwId,_tmpHasFranchise,_tmpPhoneSubscription,_tmpUber,_tmpOrderCount)
  }

  public companion object {
    /**
     * Empty because this DAO uses no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
