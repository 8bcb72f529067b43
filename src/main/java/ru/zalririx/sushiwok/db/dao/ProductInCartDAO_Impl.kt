package ru.zalririx.sushiwok.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.createCompletable
import androidx.room.rxjava3.createFlowable
import androidx.room.rxjava3.createSingle
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.db.entities.ProductInCartEntity

@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
public class ProductInCartDAO_Impl(
    __db: RoomDatabase,
) : ProductInCartDAO() {
  private val __db: RoomDatabase

  private val __insertAdapterOfProductInCartEntity: EntityInsertAdapter<ProductInCartEntity>
  private val __deleteAdapterOfProductInCartEntity: EntityDeleteOrUpdateAdapter<ProductInCartEntity>
  private val __updateAdapterOfProductInCartEntity: EntityDeleteOrUpdateAdapter<ProductInCartEntity>
  private val __upsertAdapterOfProductInCartEntity: EntityUpsertAdapter<ProductInCartEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfProductInCartEntity = object : EntityInsertAdapter<ProductInCartEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `ProductInCart` (`_id`,`productId`,`menuCategoryId`,`title`,`weight`,`weightType`,`type`,`typeId`,`textId`,`isNew`,`popular`,`position`,`isDelivery`,`isPickup`,`tags`,`composition`,`toppings`,`toppingsCount`,`images`,`price`,`priceOld`,`isAction`,`productTypeName`,`countInCart`,`isStarred`,`constructorBaseCost`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductInCartEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindLong(2, entity.productId)
        statement.bindLong(3, entity.menuCategoryId)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmpWeight: Float? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpWeight.toDouble())
        }
        val _tmpWeightType: String? = entity.weightType
        if (_tmpWeightType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpWeightType)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpType)
        }
        val _tmpTypeId: Int? = entity.typeId
        if (_tmpTypeId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpTypeId.toLong())
        }
        val _tmpTextId: String? = entity.textId
        if (_tmpTextId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpTextId)
        }
        val _tmp: Int = if (entity.isNew) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmpPopular: Int? = entity.popular
        if (_tmpPopular == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpPopular.toLong())
        }
        val _tmpPosition: Int? = entity.position
        if (_tmpPosition == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpPosition.toLong())
        }
        val _tmp_1: Int = if (entity.isDelivery) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isPickup) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmpTags: String? = entity.tags
        if (_tmpTags == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTags)
        }
        val _tmpComposition: String? = entity.composition
        if (_tmpComposition == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpComposition)
        }
        val _tmpToppings: String? = entity.toppings
        if (_tmpToppings == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpToppings)
        }
        val _tmpToppingsCount: String? = entity.toppingsCount
        if (_tmpToppingsCount == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpToppingsCount)
        }
        val _tmpImages: String? = entity.images
        if (_tmpImages == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpImages)
        }
        val _tmpPrice: Float? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(20)
        } else {
          statement.bindDouble(20, _tmpPrice.toDouble())
        }
        val _tmpPriceOld: Float? = entity.priceOld
        if (_tmpPriceOld == null) {
          statement.bindNull(21)
        } else {
          statement.bindDouble(21, _tmpPriceOld.toDouble())
        }
        val _tmp_3: Int = if (entity.isAction) 1 else 0
        statement.bindLong(22, _tmp_3.toLong())
        val _tmpProductTypeName: String? = entity.productTypeName
        if (_tmpProductTypeName == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpProductTypeName)
        }
        statement.bindLong(24, entity.countInCart.toLong())
        val _tmp_4: Int = if (entity.isStarred) 1 else 0
        statement.bindLong(25, _tmp_4.toLong())
        val _tmpConstructorBaseCost: Float? = entity.constructorBaseCost
        if (_tmpConstructorBaseCost == null) {
          statement.bindNull(26)
        } else {
          statement.bindDouble(26, _tmpConstructorBaseCost.toDouble())
        }
      }
    }
    this.__deleteAdapterOfProductInCartEntity = object : EntityDeleteOrUpdateAdapter<ProductInCartEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `ProductInCart` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductInCartEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfProductInCartEntity = object : EntityDeleteOrUpdateAdapter<ProductInCartEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `ProductInCart` SET `_id` = ?,`productId` = ?,`menuCategoryId` = ?,`title` = ?,`weight` = ?,`weightType` = ?,`type` = ?,`typeId` = ?,`textId` = ?,`isNew` = ?,`popular` = ?,`position` = ?,`isDelivery` = ?,`isPickup` = ?,`tags` = ?,`composition` = ?,`toppings` = ?,`toppingsCount` = ?,`images` = ?,`price` = ?,`priceOld` = ?,`isAction` = ?,`productTypeName` = ?,`countInCart` = ?,`isStarred` = ?,`constructorBaseCost` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductInCartEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindLong(2, entity.productId)
        statement.bindLong(3, entity.menuCategoryId)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmpWeight: Float? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpWeight.toDouble())
        }
        val _tmpWeightType: String? = entity.weightType
        if (_tmpWeightType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpWeightType)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpType)
        }
        val _tmpTypeId: Int? = entity.typeId
        if (_tmpTypeId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpTypeId.toLong())
        }
        val _tmpTextId: String? = entity.textId
        if (_tmpTextId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpTextId)
        }
        val _tmp: Int = if (entity.isNew) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmpPopular: Int? = entity.popular
        if (_tmpPopular == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpPopular.toLong())
        }
        val _tmpPosition: Int? = entity.position
        if (_tmpPosition == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpPosition.toLong())
        }
        val _tmp_1: Int = if (entity.isDelivery) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isPickup) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmpTags: String? = entity.tags
        if (_tmpTags == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTags)
        }
        val _tmpComposition: String? = entity.composition
        if (_tmpComposition == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpComposition)
        }
        val _tmpToppings: String? = entity.toppings
        if (_tmpToppings == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpToppings)
        }
        val _tmpToppingsCount: String? = entity.toppingsCount
        if (_tmpToppingsCount == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpToppingsCount)
        }
        val _tmpImages: String? = entity.images
        if (_tmpImages == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpImages)
        }
        val _tmpPrice: Float? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(20)
        } else {
          statement.bindDouble(20, _tmpPrice.toDouble())
        }
        val _tmpPriceOld: Float? = entity.priceOld
        if (_tmpPriceOld == null) {
          statement.bindNull(21)
        } else {
          statement.bindDouble(21, _tmpPriceOld.toDouble())
        }
        val _tmp_3: Int = if (entity.isAction) 1 else 0
        statement.bindLong(22, _tmp_3.toLong())
        val _tmpProductTypeName: String? = entity.productTypeName
        if (_tmpProductTypeName == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpProductTypeName)
        }
        statement.bindLong(24, entity.countInCart.toLong())
        val _tmp_4: Int = if (entity.isStarred) 1 else 0
        statement.bindLong(25, _tmp_4.toLong())
        val _tmpConstructorBaseCost: Float? = entity.constructorBaseCost
        if (_tmpConstructorBaseCost == null) {
          statement.bindNull(26)
        } else {
          statement.bindDouble(26, _tmpConstructorBaseCost.toDouble())
        }
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmpId_1)
        }
      }
    }
    this.__upsertAdapterOfProductInCartEntity = EntityUpsertAdapter<ProductInCartEntity>(object : EntityInsertAdapter<ProductInCartEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `ProductInCart` (`_id`,`productId`,`menuCategoryId`,`title`,`weight`,`weightType`,`type`,`typeId`,`textId`,`isNew`,`popular`,`position`,`isDelivery`,`isPickup`,`tags`,`composition`,`toppings`,`toppingsCount`,`images`,`price`,`priceOld`,`isAction`,`productTypeName`,`countInCart`,`isStarred`,`constructorBaseCost`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductInCartEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindLong(2, entity.productId)
        statement.bindLong(3, entity.menuCategoryId)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmpWeight: Float? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpWeight.toDouble())
        }
        val _tmpWeightType: String? = entity.weightType
        if (_tmpWeightType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpWeightType)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpType)
        }
        val _tmpTypeId: Int? = entity.typeId
        if (_tmpTypeId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpTypeId.toLong())
        }
        val _tmpTextId: String? = entity.textId
        if (_tmpTextId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpTextId)
        }
        val _tmp: Int = if (entity.isNew) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmpPopular: Int? = entity.popular
        if (_tmpPopular == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpPopular.toLong())
        }
        val _tmpPosition: Int? = entity.position
        if (_tmpPosition == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpPosition.toLong())
        }
        val _tmp_1: Int = if (entity.isDelivery) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isPickup) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmpTags: String? = entity.tags
        if (_tmpTags == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTags)
        }
        val _tmpComposition: String? = entity.composition
        if (_tmpComposition == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpComposition)
        }
        val _tmpToppings: String? = entity.toppings
        if (_tmpToppings == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpToppings)
        }
        val _tmpToppingsCount: String? = entity.toppingsCount
        if (_tmpToppingsCount == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpToppingsCount)
        }
        val _tmpImages: String? = entity.images
        if (_tmpImages == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpImages)
        }
        val _tmpPrice: Float? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(20)
        } else {
          statement.bindDouble(20, _tmpPrice.toDouble())
        }
        val _tmpPriceOld: Float? = entity.priceOld
        if (_tmpPriceOld == null) {
          statement.bindNull(21)
        } else {
          statement.bindDouble(21, _tmpPriceOld.toDouble())
        }
        val _tmp_3: Int = if (entity.isAction) 1 else 0
        statement.bindLong(22, _tmp_3.toLong())
        val _tmpProductTypeName: String? = entity.productTypeName
        if (_tmpProductTypeName == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpProductTypeName)
        }
        statement.bindLong(24, entity.countInCart.toLong())
        val _tmp_4: Int = if (entity.isStarred) 1 else 0
        statement.bindLong(25, _tmp_4.toLong())
        val _tmpConstructorBaseCost: Float? = entity.constructorBaseCost
        if (_tmpConstructorBaseCost == null) {
          statement.bindNull(26)
        } else {
          statement.bindDouble(26, _tmpConstructorBaseCost.toDouble())
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<ProductInCartEntity>() {
      protected override fun createQuery(): String = "UPDATE `ProductInCart` SET `_id` = ?,`productId` = ?,`menuCategoryId` = ?,`title` = ?,`weight` = ?,`weightType` = ?,`type` = ?,`typeId` = ?,`textId` = ?,`isNew` = ?,`popular` = ?,`position` = ?,`isDelivery` = ?,`isPickup` = ?,`tags` = ?,`composition` = ?,`toppings` = ?,`toppingsCount` = ?,`images` = ?,`price` = ?,`priceOld` = ?,`isAction` = ?,`productTypeName` = ?,`countInCart` = ?,`isStarred` = ?,`constructorBaseCost` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductInCartEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindLong(2, entity.productId)
        statement.bindLong(3, entity.menuCategoryId)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmpWeight: Float? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpWeight.toDouble())
        }
        val _tmpWeightType: String? = entity.weightType
        if (_tmpWeightType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpWeightType)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpType)
        }
        val _tmpTypeId: Int? = entity.typeId
        if (_tmpTypeId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpTypeId.toLong())
        }
        val _tmpTextId: String? = entity.textId
        if (_tmpTextId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpTextId)
        }
        val _tmp: Int = if (entity.isNew) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmpPopular: Int? = entity.popular
        if (_tmpPopular == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpPopular.toLong())
        }
        val _tmpPosition: Int? = entity.position
        if (_tmpPosition == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpPosition.toLong())
        }
        val _tmp_1: Int = if (entity.isDelivery) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isPickup) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmpTags: String? = entity.tags
        if (_tmpTags == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTags)
        }
        val _tmpComposition: String? = entity.composition
        if (_tmpComposition == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpComposition)
        }
        val _tmpToppings: String? = entity.toppings
        if (_tmpToppings == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpToppings)
        }
        val _tmpToppingsCount: String? = entity.toppingsCount
        if (_tmpToppingsCount == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpToppingsCount)
        }
        val _tmpImages: String? = entity.images
        if (_tmpImages == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpImages)
        }
        val _tmpPrice: Float? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(20)
        } else {
          statement.bindDouble(20, _tmpPrice.toDouble())
        }
        val _tmpPriceOld: Float? = entity.priceOld
        if (_tmpPriceOld == null) {
          statement.bindNull(21)
        } else {
          statement.bindDouble(21, _tmpPriceOld.toDouble())
        }
        val _tmp_3: Int = if (entity.isAction) 1 else 0
        statement.bindLong(22, _tmp_3.toLong())
        val _tmpProductTypeName: String? = entity.productTypeName
        if (_tmpProductTypeName == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpProductTypeName)
        }
        statement.bindLong(24, entity.countInCart.toLong())
        val _tmp_4: Int = if (entity.isStarred) 1 else 0
        statement.bindLong(25, _tmp_4.toLong())
        val _tmpConstructorBaseCost: Float? = entity.constructorBaseCost
        if (_tmpConstructorBaseCost == null) {
          statement.bindNull(26)
        } else {
          statement.bindDouble(26, _tmpConstructorBaseCost.toDouble())
        }
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmpId_1)
        }
      }
    })
  }

  public override fun insert(entity: ProductInCartEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfProductInCartEntity.insertAndReturnId(_connection, entity)
  }

  public override fun insert(vararg entities: ProductInCartEntity): Completable = createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfProductInCartEntity.insert(_connection, entities)
      }

  public override fun insertCompletable(entity: ProductInCartEntity): Completable = createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfProductInCartEntity.insert(_connection, entity)
      }

  public override fun insertCompletable(vararg entities: ProductInCartEntity): Completable = createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfProductInCartEntity.insert(_connection, entities)
      }

  public override suspend fun insertSuspend(entities: List<ProductInCartEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProductInCartEntity.insert(_connection, entities)
  }

  public override fun delete(vararg entities: ProductInCartEntity): Completable = createCompletable(__db, false, true) { _connection ->
        __deleteAdapterOfProductInCartEntity.handleMultiple(_connection, entities)
      }

  public override suspend fun deleteSuspend(entities: List<ProductInCartEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfProductInCartEntity.handleMultiple(_connection, entities)
  }

  public override fun update(entity: ProductInCartEntity): Completable = createCompletable(__db, false, true) { _connection ->
        __updateAdapterOfProductInCartEntity.handle(_connection, entity)
      }

  public override fun update(entities: List<ProductInCartEntity>): Completable = createCompletable(__db, false, true) { _connection ->
        __updateAdapterOfProductInCartEntity.handleMultiple(_connection, entities)
      }

  public override suspend fun updateSuspend(entity: ProductInCartEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProductInCartEntity.handle(_connection, entity)
  }

  public override suspend fun updateSuspend(entities: List<ProductInCartEntity>): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProductInCartEntity.handleMultiple(_connection, entities)
  }

  public override fun upsert(entities: List<ProductInCartEntity>): Completable = createCompletable(__db, false, true) { _connection ->
        __upsertAdapterOfProductInCartEntity.upsert(_connection, entities)
      }

  public override suspend fun upsertSuspend(entity: ProductInCartEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProductInCartEntity.upsert(_connection, entity)
  }

  public override suspend fun upsertSuspend(entities: List<ProductInCartEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProductInCartEntity.upsert(_connection, entities)
  }

  public override fun getAllProducts(): Flow<List<ProductInCartEntity>> {
    val _sql: String = "SELECT * FROM ProductInCart"
    return createFlow(__db, false, arrayOf("ProductInCart")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfMenuCategoryId: Int = getColumnIndexOrThrow(_stmt, "menuCategoryId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfWeightType: Int = getColumnIndexOrThrow(_stmt, "weightType")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "typeId")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
        val _columnIndexOfPopular: Int = getColumnIndexOrThrow(_stmt, "popular")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickup: Int = getColumnIndexOrThrow(_stmt, "isPickup")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfComposition: Int = getColumnIndexOrThrow(_stmt, "composition")
        val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
        val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPriceOld: Int = getColumnIndexOrThrow(_stmt, "priceOld")
        val _columnIndexOfIsAction: Int = getColumnIndexOrThrow(_stmt, "isAction")
        val _columnIndexOfProductTypeName: Int = getColumnIndexOrThrow(_stmt, "productTypeName")
        val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
        val _columnIndexOfIsStarred: Int = getColumnIndexOrThrow(_stmt, "isStarred")
        val _columnIndexOfConstructorBaseCost: Int = getColumnIndexOrThrow(_stmt, "constructorBaseCost")
        val _result: MutableList<ProductInCartEntity> = mutableListOf<ProductInCartEntity>()
        while (_stmt.step()) {
          val _item: ProductInCartEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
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
          val _tmpIsNew: Boolean
          val _tmp: Int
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
          val _tmpCountInCart: Int
          _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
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
          _item = ProductInCartEntity(_tmpId,_tmpProductId,_tmpMenuCategoryId,_tmpTitle,_tmpWeight,_tmpWeightType,_tmpType,_tmpTypeId,_tmpTextId,_tmpIsNew,_tmpPopular,_tmpPosition,_tmpIsDelivery,_tmpIsPickup,_tmpTags,_tmpComposition,_tmpToppings,_tmpToppingsCount,_tmpImages,_tmpPrice,_tmpPriceOld,_tmpIsAction,_tmpProductTypeName,_tmpCountInCart,_tmpIsStarred,_tmpConstructorBaseCost)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findByAttributeSingle(id: Long): Single<ProductInCartEntity> {
    val _sql: String = "SELECT * FROM ProductInCart WHERE _id = ?"
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfMenuCategoryId: Int = getColumnIndexOrThrow(_stmt, "menuCategoryId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfWeightType: Int = getColumnIndexOrThrow(_stmt, "weightType")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "typeId")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
        val _columnIndexOfPopular: Int = getColumnIndexOrThrow(_stmt, "popular")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickup: Int = getColumnIndexOrThrow(_stmt, "isPickup")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfComposition: Int = getColumnIndexOrThrow(_stmt, "composition")
        val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
        val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPriceOld: Int = getColumnIndexOrThrow(_stmt, "priceOld")
        val _columnIndexOfIsAction: Int = getColumnIndexOrThrow(_stmt, "isAction")
        val _columnIndexOfProductTypeName: Int = getColumnIndexOrThrow(_stmt, "productTypeName")
        val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
        val _columnIndexOfIsStarred: Int = getColumnIndexOrThrow(_stmt, "isStarred")
        val _columnIndexOfConstructorBaseCost: Int = getColumnIndexOrThrow(_stmt, "constructorBaseCost")
        val _result: ProductInCartEntity?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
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
          val _tmpIsNew: Boolean
          val _tmp: Int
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
          val _tmpCountInCart: Int
          _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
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
          _result = ProductInCartEntity(_tmpId,_tmpProductId,_tmpMenuCategoryId,_tmpTitle,_tmpWeight,_tmpWeightType,_tmpType,_tmpTypeId,_tmpTextId,_tmpIsNew,_tmpPopular,_tmpPosition,_tmpIsDelivery,_tmpIsPickup,_tmpTags,_tmpComposition,_tmpToppings,_tmpToppingsCount,_tmpImages,_tmpPrice,_tmpPriceOld,_tmpIsAction,_tmpProductTypeName,_tmpCountInCart,_tmpIsStarred,_tmpConstructorBaseCost)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findByAttribute(id: Long): Flowable<ProductInCartEntity> {
    val _sql: String = "SELECT * FROM ProductInCart WHERE _id = ?"
    return createFlowable(__db, false, arrayOf("ProductInCart")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfMenuCategoryId: Int = getColumnIndexOrThrow(_stmt, "menuCategoryId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfWeightType: Int = getColumnIndexOrThrow(_stmt, "weightType")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "typeId")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
        val _columnIndexOfPopular: Int = getColumnIndexOrThrow(_stmt, "popular")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickup: Int = getColumnIndexOrThrow(_stmt, "isPickup")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfComposition: Int = getColumnIndexOrThrow(_stmt, "composition")
        val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
        val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPriceOld: Int = getColumnIndexOrThrow(_stmt, "priceOld")
        val _columnIndexOfIsAction: Int = getColumnIndexOrThrow(_stmt, "isAction")
        val _columnIndexOfProductTypeName: Int = getColumnIndexOrThrow(_stmt, "productTypeName")
        val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
        val _columnIndexOfIsStarred: Int = getColumnIndexOrThrow(_stmt, "isStarred")
        val _columnIndexOfConstructorBaseCost: Int = getColumnIndexOrThrow(_stmt, "constructorBaseCost")
        val _result: ProductInCartEntity?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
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
          val _tmpIsNew: Boolean
          val _tmp: Int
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
          val _tmpCountInCart: Int
          _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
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
          _result = ProductInCartEntity(_tmpId,_tmpProductId,_tmpMenuCategoryId,_tmpTitle,_tmpWeight,_tmpWeightType,_tmpType,_tmpTypeId,_tmpTextId,_tmpIsNew,_tmpPopular,_tmpPosition,_tmpIsDelivery,_tmpIsPickup,_tmpTags,_tmpComposition,_tmpToppings,_tmpToppingsCount,_tmpImages,_tmpPrice,_tmpPriceOld,_tmpIsAction,_tmpProductTypeName,_tmpCountInCart,_tmpIsStarred,_tmpConstructorBaseCost)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadAll(): Flowable<List<ProductInCartEntity>> {
    val _sql: String = "SELECT * FROM ProductInCart"
    return createFlowable(__db, false, arrayOf("ProductInCart")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfMenuCategoryId: Int = getColumnIndexOrThrow(_stmt, "menuCategoryId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfWeightType: Int = getColumnIndexOrThrow(_stmt, "weightType")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "typeId")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
        val _columnIndexOfPopular: Int = getColumnIndexOrThrow(_stmt, "popular")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickup: Int = getColumnIndexOrThrow(_stmt, "isPickup")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfComposition: Int = getColumnIndexOrThrow(_stmt, "composition")
        val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
        val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPriceOld: Int = getColumnIndexOrThrow(_stmt, "priceOld")
        val _columnIndexOfIsAction: Int = getColumnIndexOrThrow(_stmt, "isAction")
        val _columnIndexOfProductTypeName: Int = getColumnIndexOrThrow(_stmt, "productTypeName")
        val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
        val _columnIndexOfIsStarred: Int = getColumnIndexOrThrow(_stmt, "isStarred")
        val _columnIndexOfConstructorBaseCost: Int = getColumnIndexOrThrow(_stmt, "constructorBaseCost")
        val _result: MutableList<ProductInCartEntity> = mutableListOf<ProductInCartEntity>()
        while (_stmt.step()) {
          val _item: ProductInCartEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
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
          val _tmpIsNew: Boolean
          val _tmp: Int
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
          val _tmpCountInCart: Int
          _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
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
          _item = ProductInCartEntity(_tmpId,_tmpProductId,_tmpMenuCategoryId,_tmpTitle,_tmpWeight,_tmpWeightType,_tmpType,_tmpTypeId,_tmpTextId,_tmpIsNew,_tmpPopular,_tmpPosition,_tmpIsDelivery,_tmpIsPickup,_tmpTags,_tmpComposition,_tmpToppings,_tmpToppingsCount,_tmpImages,_tmpPrice,_tmpPriceOld,_tmpIsAction,_tmpProductTypeName,_tmpCountInCart,_tmpIsStarred,_tmpConstructorBaseCost)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadAllSingle(): Single<List<ProductInCartEntity>> {
    val _sql: String = "SELECT * FROM ProductInCart"
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfMenuCategoryId: Int = getColumnIndexOrThrow(_stmt, "menuCategoryId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfWeightType: Int = getColumnIndexOrThrow(_stmt, "weightType")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "typeId")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
        val _columnIndexOfPopular: Int = getColumnIndexOrThrow(_stmt, "popular")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickup: Int = getColumnIndexOrThrow(_stmt, "isPickup")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfComposition: Int = getColumnIndexOrThrow(_stmt, "composition")
        val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
        val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPriceOld: Int = getColumnIndexOrThrow(_stmt, "priceOld")
        val _columnIndexOfIsAction: Int = getColumnIndexOrThrow(_stmt, "isAction")
        val _columnIndexOfProductTypeName: Int = getColumnIndexOrThrow(_stmt, "productTypeName")
        val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
        val _columnIndexOfIsStarred: Int = getColumnIndexOrThrow(_stmt, "isStarred")
        val _columnIndexOfConstructorBaseCost: Int = getColumnIndexOrThrow(_stmt, "constructorBaseCost")
        val _result: MutableList<ProductInCartEntity> = mutableListOf<ProductInCartEntity>()
        while (_stmt.step()) {
          val _item: ProductInCartEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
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
          val _tmpIsNew: Boolean
          val _tmp: Int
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
          val _tmpCountInCart: Int
          _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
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
          _item = ProductInCartEntity(_tmpId,_tmpProductId,_tmpMenuCategoryId,_tmpTitle,_tmpWeight,_tmpWeightType,_tmpType,_tmpTypeId,_tmpTextId,_tmpIsNew,_tmpPopular,_tmpPosition,_tmpIsDelivery,_tmpIsPickup,_tmpTags,_tmpComposition,_tmpToppings,_tmpToppingsCount,_tmpImages,_tmpPrice,_tmpPriceOld,_tmpIsAction,_tmpProductTypeName,_tmpCountInCart,_tmpIsStarred,_tmpConstructorBaseCost)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadByIdsSingle(ids: List<Long>): Single<List<ProductInCartEntity>> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT * FROM ProductInCart WHERE productId IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfMenuCategoryId: Int = getColumnIndexOrThrow(_stmt, "menuCategoryId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfWeightType: Int = getColumnIndexOrThrow(_stmt, "weightType")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "typeId")
        val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
        val _columnIndexOfPopular: Int = getColumnIndexOrThrow(_stmt, "popular")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
        val _columnIndexOfIsPickup: Int = getColumnIndexOrThrow(_stmt, "isPickup")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfComposition: Int = getColumnIndexOrThrow(_stmt, "composition")
        val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
        val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPriceOld: Int = getColumnIndexOrThrow(_stmt, "priceOld")
        val _columnIndexOfIsAction: Int = getColumnIndexOrThrow(_stmt, "isAction")
        val _columnIndexOfProductTypeName: Int = getColumnIndexOrThrow(_stmt, "productTypeName")
        val _columnIndexOfCountInCart: Int = getColumnIndexOrThrow(_stmt, "countInCart")
        val _columnIndexOfIsStarred: Int = getColumnIndexOrThrow(_stmt, "isStarred")
        val _columnIndexOfConstructorBaseCost: Int = getColumnIndexOrThrow(_stmt, "constructorBaseCost")
        val _result: MutableList<ProductInCartEntity> = mutableListOf<ProductInCartEntity>()
        while (_stmt.step()) {
          val _item_1: ProductInCartEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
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
          val _tmpIsNew: Boolean
          val _tmp: Int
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
          val _tmpCountInCart: Int
          _tmpCountInCart = _stmt.getLong(_columnIndexOfCountInCart).toInt()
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
          _item_1 = ProductInCartEntity(_tmpId,_tmpProductId,_tmpMenuCategoryId,_tmpTitle,_tmpWeight,_tmpWeightType,_tmpType,_tmpTypeId,_tmpTextId,_tmpIsNew,_tmpPopular,_tmpPosition,_tmpIsDelivery,_tmpIsPickup,_tmpTags,_tmpComposition,_tmpToppings,_tmpToppingsCount,_tmpImages,_tmpPrice,_tmpPriceOld,_tmpIsAction,_tmpProductTypeName,_tmpCountInCart,_tmpIsStarred,_tmpConstructorBaseCost)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun delete(productIds: List<Long>): Completable {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("DELETE FROM ProductInCart WHERE productId IN (")
    val _inputSize: Int = productIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in productIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll(): Completable {
    val _sql: String = "DELETE FROM ProductInCart"
    return createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
