package ru.zalririx.sushiwok.db.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.createCompletable
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Completable

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.converters.ListOfLongToStringConverter
import ru.zalririx.sushiwok.db.converters.ScheduleStringConverter
import ru.zalririx.sushiwok.db.domain.OfferAndProductsDto
import ru.zalririx.sushiwok.db.domain.ProductWithDependencies
import ru.zalririx.sushiwok.db.entities.OfferEntity
import ru.zalririx.sushiwok.db.entities.OfferProductCrossRefEntity
import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.util.WeekSchedule

@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class OfferProductCrossRefDAO_Impl(
  private val __db: RoomDatabase,
) : OfferProductCrossRefDAO() {
  private val __scheduleStringConverter: ScheduleStringConverter = ScheduleStringConverter()

  private val __listOfLongToStringConverter: ListOfLongToStringConverter =
      ListOfLongToStringConverter()

  private val __insertAdapterOfOfferProductCrossRefEntity:
      EntityInsertAdapter<OfferProductCrossRefEntity> = object :
      EntityInsertAdapter<OfferProductCrossRefEntity>() {
    public override fun createQuery(): String = "INSERT OR IGNORE INTO `offer_product_cross_entity` (`_id`,`offer_id`,`product_id`) VALUES (nullif(?, 0),?,?)"

    public override fun bind(statement: SQLiteStatement, entity: OfferProductCrossRefEntity) {
      statement.bindLong(1, entity._id)
      statement.bindLong(2, entity.offerId)
      statement.bindLong(3, entity.productId)
    }
  }

  private val __deleteAdapterOfOfferProductCrossRefEntity:
      EntityDeleteOrUpdateAdapter<OfferProductCrossRefEntity> =
      object : EntityDeleteOrUpdateAdapter<OfferProductCrossRefEntity>()
      {
    public override fun createQuery(): String =
        "DELETE FROM `offer_product_cross_entity` WHERE `_id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: OfferProductCrossRefEntity) {
      statement.bindLong(1, entity._id)
    }
  }

  private val __updateAdapterOfOfferProductCrossRefEntity:
      EntityDeleteOrUpdateAdapter<OfferProductCrossRefEntity> =
      object : EntityDeleteOrUpdateAdapter<OfferProductCrossRefEntity>()
      {
    public override fun createQuery(): String = "UPDATE OR ABORT `offer_product_cross_entity` SET `_id` = ?,`offer_id` = ?,`product_id` = ? WHERE `_id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: OfferProductCrossRefEntity) {
      statement.bindLong(1, entity._id)
      statement.bindLong(2, entity.offerId)
      statement.bindLong(3, entity.productId)
      statement.bindLong(4, entity._id)
    }
  }

  private val __upsertAdapterOfOfferProductCrossRefEntity: EntityUpsertAdapter<OfferProductCrossRefEntity>
      = EntityUpsertAdapter<OfferProductCrossRefEntity>(
      object : EntityInsertAdapter<OfferProductCrossRefEntity>() {
      public override fun createQuery(): String = "INSERT INTO `offer_product_cross_entity` (`_id`,`offer_id`,`product_id`) VALUES (nullif(?, 0),?,?)"

      public override fun bind(statement: SQLiteStatement, entity: OfferProductCrossRefEntity) {
        statement.bindLong(1, entity._id)
        statement.bindLong(2, entity.offerId)
        statement.bindLong(3, entity.productId)
      }
    },
      object : EntityDeleteOrUpdateAdapter<OfferProductCrossRefEntity>() {
      public override fun createQuery(): String = "UPDATE `offer_product_cross_entity` SET `_id` = ?,`offer_id` = ?,`product_id` = ? WHERE `_id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: OfferProductCrossRefEntity) {
        statement.bindLong(1, entity._id)
        statement.bindLong(2, entity.offerId)
        statement.bindLong(3, entity.productId)
        statement.bindLong(4, entity._id)
      }
    }
      )

  public override fun insert(entity: OfferProductCrossRefEntity): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfOfferProductCrossRefEntity.insertAndReturnId(_connection,
        entity)
    _result
  }

  public override fun insert(vararg entities: OfferProductCrossRefEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfOfferProductCrossRefEntity.insert(_connection, entities)
  }

  public override fun insertCompletable(entity: OfferProductCrossRefEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfOfferProductCrossRefEntity.insert(_connection, entity)
  }

  public override fun insertCompletable(vararg entities: OfferProductCrossRefEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfOfferProductCrossRefEntity.insert(_connection, entities)
  }

  public override suspend fun insertSuspend(entities: List<OfferProductCrossRefEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOfferProductCrossRefEntity.insert(_connection, entities)
  }

  public override fun delete(vararg entities: OfferProductCrossRefEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __deleteAdapterOfOfferProductCrossRefEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun deleteSuspend(entities: List<OfferProductCrossRefEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfOfferProductCrossRefEntity.handleMultiple(_connection, entities)
  }

  public override fun update(entity: OfferProductCrossRefEntity): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfOfferProductCrossRefEntity.handle(_connection, entity)
  }

  public override fun update(entities: List<OfferProductCrossRefEntity>): Completable = createCompletable(__db, false, true) { _connection ->
    __updateAdapterOfOfferProductCrossRefEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun updateSuspend(entity: OfferProductCrossRefEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfOfferProductCrossRefEntity.handle(_connection, entity)
  }

  public override suspend fun updateSuspend(entities: List<OfferProductCrossRefEntity>): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfOfferProductCrossRefEntity.handleMultiple(_connection, entities)
    _result
  }

  public override fun upsert(entities: List<OfferProductCrossRefEntity>): Completable = createCompletable(__db, false, true) { _connection ->
    __upsertAdapterOfOfferProductCrossRefEntity.upsert(_connection, entities)
  }

  public override suspend fun upsertSuspend(entity: OfferProductCrossRefEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfOfferProductCrossRefEntity.upsert(_connection, entity)
  }

  public override suspend fun upsertSuspend(entities: List<OfferProductCrossRefEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfOfferProductCrossRefEntity.upsert(_connection, entities)
  }

  public override fun getOfferAndProductsFlowByOfferId(id: Long): Flow<OfferAndProductsDto?> {
    val _sql: String = "SELECT * FROM `Offer` WHERE `offer_id` = ?"
    return createFlow(__db, true, arrayOf("product_cross_entity", "Product",
        "offer_product_cross_entity", "Offer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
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
        val _collectionProduct: LongSparseArray<MutableList<ProductWithDependencies>> =
            LongSparseArray<MutableList<ProductWithDependencies>>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfOfferId)
          if (!_collectionProduct.containsKey(_tmpKey)) {
            _collectionProduct.put(_tmpKey, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipProductAsruZalririxSushiwokDbDomainProductWithDependencies(_connection,
            _collectionProduct)
        val _result: OfferAndProductsDto?
        if (_stmt.step()) {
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
          val _tmpProductIds: List<Long>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfProductIds)
          _tmpProductIds = __listOfLongToStringConverter.stringToListOfLong(_tmp)
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpOffer: OfferEntity = OfferEntity(_tmpId,_tmpOfferId,_tmpSummaryId,_tmpDescription,_tmpDescriptionMobile,_tmpTitle,_tmpTextId,_tmpImageFileId,_tmpProductIds,_tmpLink)
          val _tmpProductsCollection: MutableList<ProductWithDependencies>?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfOfferId)
          _tmpProductsCollection = _collectionProduct.get(_tmpKey_1)
          if (_tmpProductsCollection == null) {
            error("Required value was null.")
          }
          _result = OfferAndProductsDto(_tmpOffer,_tmpProductsCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getOfferAndProductsFlowBySummaryId(id: Long): Flow<OfferAndProductsDto?> {
    val _sql: String = "SELECT * FROM `Offer` WHERE `summary_id` = ?"
    return createFlow(__db, true, arrayOf("product_cross_entity", "Product",
        "offer_product_cross_entity", "Offer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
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
        val _collectionProduct: LongSparseArray<MutableList<ProductWithDependencies>> =
            LongSparseArray<MutableList<ProductWithDependencies>>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfOfferId)
          if (!_collectionProduct.containsKey(_tmpKey)) {
            _collectionProduct.put(_tmpKey, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipProductAsruZalririxSushiwokDbDomainProductWithDependencies(_connection,
            _collectionProduct)
        val _result: OfferAndProductsDto?
        if (_stmt.step()) {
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
          val _tmpProductIds: List<Long>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfProductIds)
          _tmpProductIds = __listOfLongToStringConverter.stringToListOfLong(_tmp)
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpOffer: OfferEntity = OfferEntity(_tmpId,_tmpOfferId,_tmpSummaryId,_tmpDescription,_tmpDescriptionMobile,_tmpTitle,_tmpTextId,_tmpImageFileId,_tmpProductIds,_tmpLink)
          val _tmpProductsCollection: MutableList<ProductWithDependencies>?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfOfferId)
          _tmpProductsCollection = _collectionProduct.get(_tmpKey_1)
          if (_tmpProductsCollection == null) {
            error("Required value was null.")
          }
          _result = OfferAndProductsDto(_tmpOffer,_tmpProductsCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getOfferAndProductsFlowByTextId(id: String): Flow<OfferAndProductsDto?> {
    val _sql: String = "SELECT * FROM `Offer` WHERE `text_id` = ?"
    return createFlow(__db, true, arrayOf("product_cross_entity", "Product",
        "offer_product_cross_entity", "Offer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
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
        val _collectionProduct: LongSparseArray<MutableList<ProductWithDependencies>> =
            LongSparseArray<MutableList<ProductWithDependencies>>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfOfferId)
          if (!_collectionProduct.containsKey(_tmpKey)) {
            _collectionProduct.put(_tmpKey, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipProductAsruZalririxSushiwokDbDomainProductWithDependencies(_connection,
            _collectionProduct)
        val _result: OfferAndProductsDto?
        if (_stmt.step()) {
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
          val _tmpProductIds: List<Long>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfProductIds)
          _tmpProductIds = __listOfLongToStringConverter.stringToListOfLong(_tmp)
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpOffer: OfferEntity = OfferEntity(_tmpId,_tmpOfferId,_tmpSummaryId,_tmpDescription,_tmpDescriptionMobile,_tmpTitle,_tmpTextId,_tmpImageFileId,_tmpProductIds,_tmpLink)
          val _tmpProductsCollection: MutableList<ProductWithDependencies>?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfOfferId)
          _tmpProductsCollection = _collectionProduct.get(_tmpKey_1)
          if (_tmpProductsCollection == null) {
            error("Required value was null.")
          }
          _result = OfferAndProductsDto(_tmpOffer,_tmpProductsCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __fetchRelationshipProductAsruZalririxSushiwokDbEntitiesProductEntity(_connection: SQLiteConnection, _map: LongSparseArray<MutableSet<ProductEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks
    if(_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipProductAsruZalririxSushiwokDbEntitiesProductEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `Product`.`_id` AS `_id`,`Product`.`menuCategoryId` AS `menuCategoryId`,`Product`.`title` AS `title`,`Product`.`weight` AS `weight`,`Product`.`weightType` AS `weightType`,`Product`.`type` AS `type`,`Product`.`typeId` AS `typeId`,`Product`.`textId` AS `textId`,`Product`.`isNew` AS `isNew`,`Product`.`popular` AS `popular`,`Product`.`position` AS `position`,`Product`.`isDelivery` AS `isDelivery`,`Product`.`isPickup` AS `isPickup`,`Product`.`tags` AS `tags`,`Product`.`composition` AS `composition`,`Product`.`toppings` AS `toppings`,`Product`.`toppingsCount` AS `toppingsCount`,`Product`.`images` AS `images`,`Product`.`price` AS `price`,`Product`.`priceOld` AS `priceOld`,`Product`.`isAction` AS `isAction`,`Product`.`productTypeName` AS `productTypeName`,`Product`.`wokBaseId` AS `wokBaseId`,`Product`.`wokSauceId` AS `wokSauceId`,`Product`.`isStarred` AS `isStarred`,`Product`.`constructorBaseCost` AS `constructorBaseCost`,`Product`.`productComponents` AS `productComponents`,`Product`.`menus` AS `menus`,`Product`.`apiTypeMinToppings` AS `apiTypeMinToppings`,`Product`.`apiTypeMaxToppings` AS `apiTypeMaxToppings`,`Product`.`schedule` AS `schedule`,`Product`.`available` AS `available`,_junction.`parent_id` FROM `product_cross_entity` AS _junction INNER JOIN `Product` ON (_junction.`child_id` = `Product`.`_id`) WHERE _junction.`parent_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = 32
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableSet<ProductEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpMenuCategoryId: Long
          _tmpMenuCategoryId = _stmt.getLong(1)
          val _tmpTitle: String?
          if (_stmt.isNull(2)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(2)
          }
          val _tmpWeight: Float?
          if (_stmt.isNull(3)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(3).toFloat()
          }
          val _tmpWeightType: String?
          if (_stmt.isNull(4)) {
            _tmpWeightType = null
          } else {
            _tmpWeightType = _stmt.getText(4)
          }
          val _tmpType: String?
          if (_stmt.isNull(5)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(5)
          }
          val _tmpTypeId: Int?
          if (_stmt.isNull(6)) {
            _tmpTypeId = null
          } else {
            _tmpTypeId = _stmt.getLong(6).toInt()
          }
          val _tmpTextId: String?
          if (_stmt.isNull(7)) {
            _tmpTextId = null
          } else {
            _tmpTextId = _stmt.getText(7)
          }
          val _tmpIsNew: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(8).toInt()
          _tmpIsNew = _tmp != 0
          val _tmpPopular: Int?
          if (_stmt.isNull(9)) {
            _tmpPopular = null
          } else {
            _tmpPopular = _stmt.getLong(9).toInt()
          }
          val _tmpPosition: Int?
          if (_stmt.isNull(10)) {
            _tmpPosition = null
          } else {
            _tmpPosition = _stmt.getLong(10).toInt()
          }
          val _tmpIsDelivery: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(11).toInt()
          _tmpIsDelivery = _tmp_1 != 0
          val _tmpIsPickup: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(12).toInt()
          _tmpIsPickup = _tmp_2 != 0
          val _tmpTags: String?
          if (_stmt.isNull(13)) {
            _tmpTags = null
          } else {
            _tmpTags = _stmt.getText(13)
          }
          val _tmpComposition: String?
          if (_stmt.isNull(14)) {
            _tmpComposition = null
          } else {
            _tmpComposition = _stmt.getText(14)
          }
          val _tmpToppings: String?
          if (_stmt.isNull(15)) {
            _tmpToppings = null
          } else {
            _tmpToppings = _stmt.getText(15)
          }
          val _tmpToppingsCount: String?
          if (_stmt.isNull(16)) {
            _tmpToppingsCount = null
          } else {
            _tmpToppingsCount = _stmt.getText(16)
          }
          val _tmpImages: String?
          if (_stmt.isNull(17)) {
            _tmpImages = null
          } else {
            _tmpImages = _stmt.getText(17)
          }
          val _tmpPrice: Float?
          if (_stmt.isNull(18)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(18).toFloat()
          }
          val _tmpPriceOld: Float?
          if (_stmt.isNull(19)) {
            _tmpPriceOld = null
          } else {
            _tmpPriceOld = _stmt.getDouble(19).toFloat()
          }
          val _tmpIsAction: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(20).toInt()
          _tmpIsAction = _tmp_3 != 0
          val _tmpProductTypeName: String?
          if (_stmt.isNull(21)) {
            _tmpProductTypeName = null
          } else {
            _tmpProductTypeName = _stmt.getText(21)
          }
          val _tmpWokBaseId: Long?
          if (_stmt.isNull(22)) {
            _tmpWokBaseId = null
          } else {
            _tmpWokBaseId = _stmt.getLong(22)
          }
          val _tmpWokSauceId: Long?
          if (_stmt.isNull(23)) {
            _tmpWokSauceId = null
          } else {
            _tmpWokSauceId = _stmt.getLong(23)
          }
          val _tmpIsStarred: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(24).toInt()
          _tmpIsStarred = _tmp_4 != 0
          val _tmpConstructorBaseCost: Float?
          if (_stmt.isNull(25)) {
            _tmpConstructorBaseCost = null
          } else {
            _tmpConstructorBaseCost = _stmt.getDouble(25).toFloat()
          }
          val _tmpProductComponents: String?
          if (_stmt.isNull(26)) {
            _tmpProductComponents = null
          } else {
            _tmpProductComponents = _stmt.getText(26)
          }
          val _tmpMenus: String?
          if (_stmt.isNull(27)) {
            _tmpMenus = null
          } else {
            _tmpMenus = _stmt.getText(27)
          }
          val _tmpApiTypeMinToppings: Int?
          if (_stmt.isNull(28)) {
            _tmpApiTypeMinToppings = null
          } else {
            _tmpApiTypeMinToppings = _stmt.getLong(28).toInt()
          }
          val _tmpApiTypeMaxToppings: Int?
          if (_stmt.isNull(29)) {
            _tmpApiTypeMaxToppings = null
          } else {
            _tmpApiTypeMaxToppings = _stmt.getLong(29).toInt()
          }
          val _tmpSchedule: WeekSchedule?
          val _tmp_5: String?
          if (_stmt.isNull(30)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(30)
          }
          _tmpSchedule = __scheduleStringConverter.stringToSchedule(_tmp_5)
          val _tmpAvailable: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(31).toInt()
          _tmpAvailable = _tmp_6 != 0
          val _item_1: ProductEntity = ProductEntity(_tmpId,_tmpMenuCategoryId,_tmpTitle,_tmpWeight,_tmpWeightType,_tmpType,_tmpTypeId,_tmpTextId,_tmpIsNew,_tmpPopular,_tmpPosition,_tmpIsDelivery,_tmpIsPickup,_tmpTags,_tmpComposition,_tmpToppings,_tmpToppingsCount,_tmpImages,_tmpPrice,_tmpPriceOld,_tmpIsAction,_tmpProductTypeName,_tmpWokBaseId,_tmpWokSauceId,_tmpIsStarred,_tmpConstructorBaseCost,_tmpProductComponents,_tmpMenus,_tmpApiTypeMinToppings,_tmpApiTypeMaxToppings,_tmpSchedule,_tmpAvailable)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun __fetchRelationshipProductAsruZalririxSushiwokDbDomainProductWithDependencies(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<ProductWithDependencies>>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks
    if(_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipProductAsruZalririxSushiwokDbDomainProductWithDependencies(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `Product`.`_id` AS `_id`,`Product`.`menuCategoryId` AS `menuCategoryId`,`Product`.`title` AS `title`,`Product`.`weight` AS `weight`,`Product`.`weightType` AS `weightType`,`Product`.`type` AS `type`,`Product`.`typeId` AS `typeId`,`Product`.`textId` AS `textId`,`Product`.`isNew` AS `isNew`,`Product`.`popular` AS `popular`,`Product`.`position` AS `position`,`Product`.`isDelivery` AS `isDelivery`,`Product`.`isPickup` AS `isPickup`,`Product`.`tags` AS `tags`,`Product`.`composition` AS `composition`,`Product`.`toppings` AS `toppings`,`Product`.`toppingsCount` AS `toppingsCount`,`Product`.`images` AS `images`,`Product`.`price` AS `price`,`Product`.`priceOld` AS `priceOld`,`Product`.`isAction` AS `isAction`,`Product`.`productTypeName` AS `productTypeName`,`Product`.`wokBaseId` AS `wokBaseId`,`Product`.`wokSauceId` AS `wokSauceId`,`Product`.`isStarred` AS `isStarred`,`Product`.`constructorBaseCost` AS `constructorBaseCost`,`Product`.`productComponents` AS `productComponents`,`Product`.`menus` AS `menus`,`Product`.`apiTypeMinToppings` AS `apiTypeMinToppings`,`Product`.`apiTypeMaxToppings` AS `apiTypeMaxToppings`,`Product`.`schedule` AS `schedule`,`Product`.`available` AS `available`,_junction.`offer_id` FROM `offer_product_cross_entity` AS _junction INNER JOIN `Product` ON (_junction.`product_id` = `Product`.`_id`) WHERE _junction.`offer_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = 32
      val _collection: LongSparseArray<MutableSet<ProductEntity>> =
          LongSparseArray<MutableSet<ProductEntity>>()
      while (_stmt.step()) {
        val _tmpKey: Long?
        if (_stmt.isNull(0)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(0)
        }
        if (_tmpKey != null) {
          if (!_collection.containsKey(_tmpKey)) {
            _collection.put(_tmpKey, mutableSetOf<ProductEntity>())
          }
        }
      }
      _stmt.reset()
      __fetchRelationshipProductAsruZalririxSushiwokDbEntitiesProductEntity(_connection,
          _collection)
      while (_stmt.step()) {
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<ProductWithDependencies>? = _map.get(_tmpKey_1)
        if (_tmpRelation != null) {
          val _item_1: ProductEntity?
          // A row with every product column null has no product
          if (_stmt.isNull(0) && _stmt.isNull(1) && _stmt.isNull(2) && _stmt.isNull(3) &&
              _stmt.isNull(4) && _stmt.isNull(5) && _stmt.isNull(6) && _stmt.isNull(7) &&
              _stmt.isNull(8) && _stmt.isNull(9) && _stmt.isNull(10) && _stmt.isNull(11) &&
              _stmt.isNull(12) && _stmt.isNull(13) && _stmt.isNull(14) && _stmt.isNull(15) &&
              _stmt.isNull(16) && _stmt.isNull(17) && _stmt.isNull(18) && _stmt.isNull(19) &&
              _stmt.isNull(20) && _stmt.isNull(21) && _stmt.isNull(22) && _stmt.isNull(23) &&
              _stmt.isNull(24) && _stmt.isNull(25) && _stmt.isNull(26) && _stmt.isNull(27) &&
              _stmt.isNull(28) && _stmt.isNull(29) && _stmt.isNull(30) && _stmt.isNull(31)) {
            _item_1 = null
          } else {
            val _tmpId: Long
            _tmpId = _stmt.getLong(0)
            val _tmpMenuCategoryId: Long
            _tmpMenuCategoryId = _stmt.getLong(1)
            val _tmpTitle: String?
            if (_stmt.isNull(2)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(2)
            }
            val _tmpWeight: Float?
            if (_stmt.isNull(3)) {
              _tmpWeight = null
            } else {
              _tmpWeight = _stmt.getDouble(3).toFloat()
            }
            val _tmpWeightType: String?
            if (_stmt.isNull(4)) {
              _tmpWeightType = null
            } else {
              _tmpWeightType = _stmt.getText(4)
            }
            val _tmpType: String?
            if (_stmt.isNull(5)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(5)
            }
            val _tmpTypeId: Int?
            if (_stmt.isNull(6)) {
              _tmpTypeId = null
            } else {
              _tmpTypeId = _stmt.getLong(6).toInt()
            }
            val _tmpTextId: String?
            if (_stmt.isNull(7)) {
              _tmpTextId = null
            } else {
              _tmpTextId = _stmt.getText(7)
            }
            val _tmpIsNew: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(8).toInt()
            _tmpIsNew = _tmp_1 != 0
            val _tmpPopular: Int?
            if (_stmt.isNull(9)) {
              _tmpPopular = null
            } else {
              _tmpPopular = _stmt.getLong(9).toInt()
            }
            val _tmpPosition: Int?
            if (_stmt.isNull(10)) {
              _tmpPosition = null
            } else {
              _tmpPosition = _stmt.getLong(10).toInt()
            }
            val _tmpIsDelivery: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(11).toInt()
            _tmpIsDelivery = _tmp_2 != 0
            val _tmpIsPickup: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(12).toInt()
            _tmpIsPickup = _tmp_3 != 0
            val _tmpTags: String?
            if (_stmt.isNull(13)) {
              _tmpTags = null
            } else {
              _tmpTags = _stmt.getText(13)
            }
            val _tmpComposition: String?
            if (_stmt.isNull(14)) {
              _tmpComposition = null
            } else {
              _tmpComposition = _stmt.getText(14)
            }
            val _tmpToppings: String?
            if (_stmt.isNull(15)) {
              _tmpToppings = null
            } else {
              _tmpToppings = _stmt.getText(15)
            }
            val _tmpToppingsCount: String?
            if (_stmt.isNull(16)) {
              _tmpToppingsCount = null
            } else {
              _tmpToppingsCount = _stmt.getText(16)
            }
            val _tmpImages: String?
            if (_stmt.isNull(17)) {
              _tmpImages = null
            } else {
              _tmpImages = _stmt.getText(17)
            }
            val _tmpPrice: Float?
            if (_stmt.isNull(18)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _stmt.getDouble(18).toFloat()
            }
            val _tmpPriceOld: Float?
            if (_stmt.isNull(19)) {
              _tmpPriceOld = null
            } else {
              _tmpPriceOld = _stmt.getDouble(19).toFloat()
            }
            val _tmpIsAction: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(20).toInt()
            _tmpIsAction = _tmp_4 != 0
            val _tmpProductTypeName: String?
            if (_stmt.isNull(21)) {
              _tmpProductTypeName = null
            } else {
              _tmpProductTypeName = _stmt.getText(21)
            }
            val _tmpWokBaseId: Long?
            if (_stmt.isNull(22)) {
              _tmpWokBaseId = null
            } else {
              _tmpWokBaseId = _stmt.getLong(22)
            }
            val _tmpWokSauceId: Long?
            if (_stmt.isNull(23)) {
              _tmpWokSauceId = null
            } else {
              _tmpWokSauceId = _stmt.getLong(23)
            }
            val _tmpIsStarred: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(24).toInt()
            _tmpIsStarred = _tmp_5 != 0
            val _tmpConstructorBaseCost: Float?
            if (_stmt.isNull(25)) {
              _tmpConstructorBaseCost = null
            } else {
              _tmpConstructorBaseCost = _stmt.getDouble(25).toFloat()
            }
            val _tmpProductComponents: String?
            if (_stmt.isNull(26)) {
              _tmpProductComponents = null
            } else {
              _tmpProductComponents = _stmt.getText(26)
            }
            val _tmpMenus: String?
            if (_stmt.isNull(27)) {
              _tmpMenus = null
            } else {
              _tmpMenus = _stmt.getText(27)
            }
            val _tmpApiTypeMinToppings: Int?
            if (_stmt.isNull(28)) {
              _tmpApiTypeMinToppings = null
            } else {
              _tmpApiTypeMinToppings = _stmt.getLong(28).toInt()
            }
            val _tmpApiTypeMaxToppings: Int?
            if (_stmt.isNull(29)) {
              _tmpApiTypeMaxToppings = null
            } else {
              _tmpApiTypeMaxToppings = _stmt.getLong(29).toInt()
            }
            val _tmpSchedule: WeekSchedule?
            val _tmp_6: String?
            if (_stmt.isNull(30)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getText(30)
            }
            _tmpSchedule = __scheduleStringConverter.stringToSchedule(_tmp_6)
            val _tmpAvailable: Boolean
            val _tmp_7: Int
            _tmp_7 = _stmt.getLong(31).toInt()
            _tmpAvailable = _tmp_7 != 0
            _item_1 = ProductEntity(_tmpId,_tmpMenuCategoryId,_tmpTitle,_tmpWeight,_tmpWeightType,_tmpType,_tmpTypeId,_tmpTextId,_tmpIsNew,_tmpPopular,_tmpPosition,_tmpIsDelivery,_tmpIsPickup,_tmpTags,_tmpComposition,_tmpToppings,_tmpToppingsCount,_tmpImages,_tmpPrice,_tmpPriceOld,_tmpIsAction,_tmpProductTypeName,_tmpWokBaseId,_tmpWokSauceId,_tmpIsStarred,_tmpConstructorBaseCost,_tmpProductComponents,_tmpMenus,_tmpApiTypeMinToppings,_tmpApiTypeMaxToppings,_tmpSchedule,_tmpAvailable)
          }
          val _tmpProductsCollection: MutableSet<ProductEntity>
          val _tmpKey_2: Long?
          if (_stmt.isNull(0)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getLong(0)
          }
          if (_tmpKey_2 != null) {
            val _result: MutableSet<ProductEntity>? = _collection.get(_tmpKey_2)
            if (_result == null) {
              error("Required value was null.")
            }
            _tmpProductsCollection = _result
          } else {
            _tmpProductsCollection = mutableSetOf<ProductEntity>()
          }
          val _item: ProductWithDependencies = ProductWithDependencies(_item_1,_tmpProductsCollection)
          _tmpRelation.add(_item)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
