/*
 * Keeps OfferEntity records in the SQLite table Offer through Room, turning each entity into ten
 * column values and each row back into an entity. Four statement adapters are built once in the
 * constructor and shared by every write method. Each write runs on a writable connection inside a
 * transaction, offered as a blocking call, an RxJava Completable or a suspend function. Each read
 * prepares its own statement on a read-only connection and closes it in a finally block. The
 * product id list is the one field not stored as is: the shared converter turns it into text on
 * every write and parses it back on every read.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.createCompletable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Completable

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.converters.ListOfLongToStringConverter
import ru.zalririx.sushiwok.db.entities.OfferEntity

/**
 * Room implementation of OfferDAO. Its only state is the database handle, one converter and the
 * four adapters, all fixed once the constructor ends, so one instance can serve every caller.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class OfferDAO_Impl(
  __db: RoomDatabase,
) : OfferDAO() {
  /**
   * Database passed to every Room perform and create helper; those helpers choose the connection
   * and open the transaction.
   */
  private val __db: RoomDatabase

  /**
   * Single converter shared by all writers and both list readers. scheduleToString gives the
   * product_ids text on writes and stringToListOfLong rebuilds the list on reads, so the two
   * functions must stay inverse of each other or lists will change on a round trip.
   */
  private val __listOfLongToStringConverter: ListOfLongToStringConverter = ListOfLongToStringConverter()

  /**
   * Used by all five insert methods; its statement replaces a conflicting row instead of failing.
   */
  private val __insertAdapterOfOfferEntity: EntityInsertAdapter<OfferEntity>

  /**
   * Deletes by primary key only; used by delete and deleteSuspend.
   */
  private val __deleteAdapterOfOfferEntity: EntityDeleteOrUpdateAdapter<OfferEntity>

  /**
   * Used by the update methods; rows are matched by their current _id.
   */
  private val __updateAdapterOfOfferEntity: EntityDeleteOrUpdateAdapter<OfferEntity>

  /**
   * Pairs a plain insert with an update, for the upsert methods.
   */
  private val __upsertAdapterOfOfferEntity: EntityUpsertAdapter<OfferEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfOfferEntity = object : EntityInsertAdapter<OfferEntity>() {
      // The first parameter is wrapped in nullif(?, 0): an entity whose id is 0 binds NULL for _id
      // and is stored without an explicit key, while any other id is written as given. OR REPLACE
      // means that when the new row clashes with a key or unique constraint, the old row is
      // removed and the new one takes its place, with no error raised.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Offer` (`_id`,`offer_id`,`summary_id`,`description`,`description_mobile`,`title`,`text_id`,`image_file_id`,`product_ids`,`link`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Parameter indexes 1 to 10 follow the column order in the query, and each nullable field
      // binds NULL when absent. The column list and this binding order therefore have to change
      // together.
      protected override fun bind(statement: SQLiteStatement, entity: OfferEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.offerId)
        val _tmpSummaryId: Long? = entity.summaryId
        if (_tmpSummaryId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpSummaryId)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
        val _tmpDescriptionMobile: String? = entity.descriptionMobile
        if (_tmpDescriptionMobile == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescriptionMobile)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTitle)
        }
        val _tmpTextId: String? = entity.textId
        if (_tmpTextId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTextId)
        }
        val _tmpImageFileId: String? = entity.imageFileId
        if (_tmpImageFileId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpImageFileId)
        }
        // products has no null branch: the list is always converted, so even an empty list is
        // stored as whatever text the converter returns for it.
        statement.bindText(9, __listOfLongToStringConverter.scheduleToString(entity.products))
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLink)
        }
      }
    }
    // Only the primary key reaches this statement, so the other fields of the passed entity have
    // no effect on which row is removed.
    this.__deleteAdapterOfOfferEntity = object : EntityDeleteOrUpdateAdapter<OfferEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `Offer` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: OfferEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfOfferEntity = object : EntityDeleteOrUpdateAdapter<OfferEntity>() {
      // OR ABORT makes a constraint clash fail the statement with an error instead of replacing
      // rows. An entity whose _id matches no row changes nothing and counts as zero affected rows.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Offer` SET `_id` = ?,`offer_id` = ?,`summary_id` = ?,`description` = ?,`description_mobile` = ?,`title` = ?,`text_id` = ?,`image_file_id` = ?,`product_ids` = ?,`link` = ? WHERE `_id` = ?"

      // Binds the same ten values as the insert adapter, but the id goes in raw here, with no
      // nullif. The id is then bound again as parameter 11 for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: OfferEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.offerId)
        val _tmpSummaryId: Long? = entity.summaryId
        if (_tmpSummaryId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpSummaryId)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
        val _tmpDescriptionMobile: String? = entity.descriptionMobile
        if (_tmpDescriptionMobile == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescriptionMobile)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTitle)
        }
        val _tmpTextId: String? = entity.textId
        if (_tmpTextId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTextId)
        }
        val _tmpImageFileId: String? = entity.imageFileId
        if (_tmpImageFileId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpImageFileId)
        }
        statement.bindText(9, __listOfLongToStringConverter.scheduleToString(entity.products))
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLink)
        }
        // The eleventh parameter selects the row. Because _id is set to the same value, the key
        // itself never changes through this path.
        statement.bindLong(11, entity.id)
      }
    }
    // Room's upsert adapter first runs the insert below, and when that fails on a unique
    // constraint it runs the update instead. An existing row is therefore modified in place, not
    // deleted and re-inserted as the OR REPLACE insert would do.
    this.__upsertAdapterOfOfferEntity = EntityUpsertAdapter<OfferEntity>(object :
        EntityInsertAdapter<OfferEntity>() {
      // Plain INSERT, not OR REPLACE, because a clash must raise the constraint error that hands
      // control to the update adapter. As in the insert adapter, an id of 0 becomes NULL.
      protected override fun createQuery(): String =
          "INSERT INTO `Offer` (`_id`,`offer_id`,`summary_id`,`description`,`description_mobile`,`title`,`text_id`,`image_file_id`,`product_ids`,`link`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: OfferEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.offerId)
        val _tmpSummaryId: Long? = entity.summaryId
        if (_tmpSummaryId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpSummaryId)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
        val _tmpDescriptionMobile: String? = entity.descriptionMobile
        if (_tmpDescriptionMobile == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescriptionMobile)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTitle)
        }
        val _tmpTextId: String? = entity.textId
        if (_tmpTextId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTextId)
        }
        val _tmpImageFileId: String? = entity.imageFileId
        if (_tmpImageFileId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpImageFileId)
        }
        statement.bindText(9, __listOfLongToStringConverter.scheduleToString(entity.products))
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLink)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<OfferEntity>() {
      // Fallback update for upsert, with no OR ABORT clause; it matches on the entity id bound as
      // parameter 11.
      protected override fun createQuery(): String =
          "UPDATE `Offer` SET `_id` = ?,`offer_id` = ?,`summary_id` = ?,`description` = ?,`description_mobile` = ?,`title` = ?,`text_id` = ?,`image_file_id` = ?,`product_ids` = ?,`link` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: OfferEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.offerId)
        val _tmpSummaryId: Long? = entity.summaryId
        if (_tmpSummaryId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpSummaryId)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
        val _tmpDescriptionMobile: String? = entity.descriptionMobile
        if (_tmpDescriptionMobile == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescriptionMobile)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTitle)
        }
        val _tmpTextId: String? = entity.textId
        if (_tmpTextId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTextId)
        }
        val _tmpImageFileId: String? = entity.imageFileId
        if (_tmpImageFileId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpImageFileId)
        }
        statement.bindText(9, __listOfLongToStringConverter.scheduleToString(entity.products))
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLink)
        }
        statement.bindLong(11, entity.id)
      }
    })
  }

  /**
   * Runs on the calling thread and waits for the write, then returns the row id that the insert
   * adapter reports for the inserted row.
   */
  public override fun insert(entity: OfferEntity): Long {
    return performBlocking(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfOfferEntity.insertAndReturnId(_connection, entity)
      _result
    }
  }

  /**
   * Inserts all the given entities in one transaction. Nothing is written until the returned
   * Completable is subscribed, and each new subscription runs the insert again.
   */
  public override fun insert(vararg entities: OfferEntity): Completable {
    return createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfOfferEntity.insert(_connection, entities)
    }
  }

  /**
   * Same single-entity insert as the blocking insert, but the row id is dropped and any error
   * arrives through the Completable.
   */
  public override fun insertCompletable(entity: OfferEntity): Completable {
    return createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfOfferEntity.insert(_connection, entity)
    }
  }

  /**
   * Does the same work as insert(vararg); the two differ only in name.
   */
  public override fun insertCompletable(vararg entities: OfferEntity): Completable {
    return createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfOfferEntity.insert(_connection, entities)
    }
  }

  /**
   * Suspends instead of blocking. The whole list goes in one transaction, so a failure on one
   * entity rolls back the entities inserted before it.
   */
  public override suspend fun insertSuspend(entities: List<OfferEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOfferEntity.insert(_connection, entities)
  }

  /**
   * Runs one DELETE by _id per entity inside a single transaction. An entity with no matching row
   * is skipped without error, and the affected-row count is discarded.
   */
  public override fun delete(vararg entities: OfferEntity): Completable {
    return createCompletable(__db, false, true) { _connection ->
        __deleteAdapterOfOfferEntity.handleMultiple(_connection, entities)
    }
  }

  /**
   * Suspending counterpart of delete, with the same transaction and the same count dropped.
   */
  public override suspend fun deleteSuspend(entities: List<OfferEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfOfferEntity.handleMultiple(_connection, entities)
  }

  /**
   * The affected-row count from handle is dropped, so an entity with no matching row completes
   * normally and goes unreported.
   */
  public override fun update(entity: OfferEntity): Completable {
    return createCompletable(__db, false, true) { _connection ->
        __updateAdapterOfOfferEntity.handle(_connection, entity)
    }
  }

  /**
   * All rows are updated in one transaction. An OR ABORT failure on one entity fails the
   * Completable and rolls back the whole batch.
   */
  public override fun update(entities: List<OfferEntity>): Completable {
    return createCompletable(__db, false, true) { _connection ->
        __updateAdapterOfOfferEntity.handleMultiple(_connection, entities)
    }
  }

  public override suspend fun updateSuspend(entity: OfferEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfOfferEntity.handle(_connection, entity)
  }

  /**
   * Returns the total number of rows changed across the list. For example, three entities of which
   * one has no matching _id give 2.
   */
  public override suspend fun updateSuspend(entities: List<OfferEntity>): Int = performSuspending(__db, false, true) { _connection ->
    val _result: Int = __updateAdapterOfOfferEntity.handleMultiple(_connection, entities)
    _result
  }

  /**
   * Each entity is inserted, or updated when the insert conflicts, all inside one transaction.
   */
  public override fun upsert(entities: List<OfferEntity>): Completable {
    return createCompletable(__db, false, true) { _connection ->
        __upsertAdapterOfOfferEntity.upsert(_connection, entities)
    }
  }

  public override suspend fun upsertSuspend(entity: OfferEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfOfferEntity.upsert(_connection, entity)
  }

  public override suspend fun upsertSuspend(entities: List<OfferEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfOfferEntity.upsert(_connection, entities)
  }

  /**
   * Runs on a read-only connection without a transaction. EXISTS yields one row holding 0 or 1, so
   * the result is true exactly when some row has this offer_id. The false branch covers a step
   * that finds no row.
   */
  public override suspend fun isOfferExist(byApiId: Long): Boolean = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT EXISTS(SELECT * FROM `Offer` WHERE `offer_id` = ?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, byApiId)
      val _result: Boolean
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp != 0
      } else {
        _result = false
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads every row with no ORDER BY, so the list comes back in whatever order SQLite returns.
   * Column indexes are looked up once by name before the loop, and getColumnIndexOrThrow fails if
   * any of the ten columns is missing, so a renamed column breaks the read at once instead of
   * filling fields wrongly.
   */
  public override suspend fun getOfferList(): List<OfferEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM Offer"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
      val _columnIndexOfOfferId: Int = getColumnIndexOrThrow(_stmt, "offer_id")
      val _columnIndexOfSummaryId: Int = getColumnIndexOrThrow(_stmt, "summary_id")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfDescriptionMobile: Int = getColumnIndexOrThrow(_stmt, "description_mobile")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "text_id")
      val _columnIndexOfImageFileId: Int = getColumnIndexOrThrow(_stmt, "image_file_id")
      val _columnIndexOfProductIds: Int = getColumnIndexOrThrow(_stmt, "product_ids")
      val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
      val _result: MutableList<OfferEntity> = mutableListOf()
      // Builds one entity per row. Nullable columns are checked with isNull first, so absent
      // values become null rather than 0 or empty text.
      while (_stmt.step()) {
        val _item: OfferEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpOfferId: Long
        _tmpOfferId = _stmt.getLong(_columnIndexOfOfferId)
        val _tmpSummaryId: Long?
        if (_stmt.isNull(_columnIndexOfSummaryId)) {
          _tmpSummaryId = null
        } else {
          _tmpSummaryId = _stmt.getLong(_columnIndexOfSummaryId)
        }
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpDescriptionMobile: String?
        if (_stmt.isNull(_columnIndexOfDescriptionMobile)) {
          _tmpDescriptionMobile = null
        } else {
          _tmpDescriptionMobile = _stmt.getText(_columnIndexOfDescriptionMobile)
        }
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        val _tmpTextId: String?
        if (_stmt.isNull(_columnIndexOfTextId)) {
          _tmpTextId = null
        } else {
          _tmpTextId = _stmt.getText(_columnIndexOfTextId)
        }
        val _tmpImageFileId: String?
        if (_stmt.isNull(_columnIndexOfImageFileId)) {
          _tmpImageFileId = null
        } else {
          _tmpImageFileId = _stmt.getText(_columnIndexOfImageFileId)
        }
        val _tmpProducts: List<Long>
        val _tmp: String
        // product_ids is read as non-null text and parsed by the converter, matching the
        // unconditional conversion done on every write.
        _tmp = _stmt.getText(_columnIndexOfProductIds)
        _tmpProducts = __listOfLongToStringConverter.stringToListOfLong(_tmp)
        val _tmpLink: String?
        if (_stmt.isNull(_columnIndexOfLink)) {
          _tmpLink = null
        } else {
          _tmpLink = _stmt.getText(_columnIndexOfLink)
        }
        // Arguments are positional and must follow the parameter order of OfferEntity's
        // constructor.
        _item = OfferEntity(_tmpId,_tmpOfferId,_tmpSummaryId,_tmpDescription,_tmpDescriptionMobile,_tmpTitle,_tmpTextId,_tmpImageFileId,_tmpProducts,_tmpLink)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Room runs the query when the flow is collected and again whenever the Offer table is reported
   * as changed, emitting a fresh full list each time. Row mapping is the same as in getOfferList.
   */
  public override fun getOfferListFlow(): Flow<List<OfferEntity>> {
    // Only changes to these tables make the flow re-query; a query that reads other tables would
    // need them listed here too.
    val _tableNames: Array<String> = arrayOf("Offer")
    // The false argument means each re-run of the query is not wrapped in a transaction.
    return createFlow(__db, false, _tableNames) { _connection ->
      val _sql: String = "SELECT * FROM Offer"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfOfferId: Int = getColumnIndexOrThrow(_stmt, "offer_id")
        val _columnIndexOfSummaryId: Int = getColumnIndexOrThrow(_stmt, "summary_id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDescriptionMobile: Int = getColumnIndexOrThrow(_stmt, "description_mobile")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "text_id")
        val _columnIndexOfImageFileId: Int = getColumnIndexOrThrow(_stmt, "image_file_id")
        val _columnIndexOfProductIds: Int = getColumnIndexOrThrow(_stmt, "product_ids")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _result: MutableList<OfferEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OfferEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpOfferId: Long
          _tmpOfferId = _stmt.getLong(_columnIndexOfOfferId)
          val _tmpSummaryId: Long?
          if (_stmt.isNull(_columnIndexOfSummaryId)) {
            _tmpSummaryId = null
          } else {
            _tmpSummaryId = _stmt.getLong(_columnIndexOfSummaryId)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpDescriptionMobile: String?
          if (_stmt.isNull(_columnIndexOfDescriptionMobile)) {
            _tmpDescriptionMobile = null
          } else {
            _tmpDescriptionMobile = _stmt.getText(_columnIndexOfDescriptionMobile)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpTextId: String?
          if (_stmt.isNull(_columnIndexOfTextId)) {
            _tmpTextId = null
          } else {
            _tmpTextId = _stmt.getText(_columnIndexOfTextId)
          }
          val _tmpImageFileId: String?
          if (_stmt.isNull(_columnIndexOfImageFileId)) {
            _tmpImageFileId = null
          } else {
            _tmpImageFileId = _stmt.getText(_columnIndexOfImageFileId)
          }
          val _tmpProducts: List<Long>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfProductIds)
          _tmpProducts = __listOfLongToStringConverter.stringToListOfLong(_tmp)
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          _item = OfferEntity(_tmpId,_tmpOfferId,_tmpSummaryId,_tmpDescription,_tmpDescriptionMobile,_tmpTitle,_tmpTextId,_tmpImageFileId,_tmpProducts,_tmpLink)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking check that returns the raw EXISTS value: 1 when any row has this offer_id and 0
   * otherwise. isOfferExist runs the same test but turns the result into a Boolean. The SQL text
   * is fixed outside the block, but the statement is still prepared and closed on every call.
   */
  public override fun checkIfOfferExistsByOfferId(id: Long): Int {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM `Offer` WHERE `offer_id` = ?)"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Same pattern against summary_id. A row whose summary_id is NULL never matches, since = with
   * NULL is not true in SQL.
   */
  public override fun checkIfOfferExistsBySummaryId(id: Long): Int {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM `Offer` WHERE `summary_id` = ?)"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Same pattern against text_id, with the argument bound as text instead of a long.
   */
  public override fun checkIfOfferExistsByTextId(id: String): Int {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM `Offer` WHERE `text_id` = ?)"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Removes every row in one write transaction, and an empty table is not an error. Stepping once
   * is enough, because DELETE returns no rows.
   */
  public override suspend fun clearOfferList(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM `Offer`"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, so the database needs no converter instance supplied for this DAO;
     * the DAO builds its own converter in its field initializer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
