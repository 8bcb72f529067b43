package ru.zalririx.sushiwok.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated

import ru.zalririx.sushiwok.db.entities.ProductInCartEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = [
  "UNCHECKED_CAST",
  "DEPRECATION",
  "REDUNDANT_PROJECTION",
  "REMOVAL"
])
public class ProductInCartInsertAdapter() : EntityInsertAdapter<ProductInCartEntity>() {
  protected override fun createQuery(): String =
      "INSERT INTO `ProductInCart` (`_id`,`productId`,`menuCategoryId`,`title`,`weight`,`weightType`,`type`,`typeId`,`textId`,`isNew`,`popular`,`position`,`isDelivery`,`isPickup`,`tags`,`composition`,`toppings`,`toppingsCount`,`images`,`price`,`priceOld`,`isAction`,`productTypeName`,`countInCart`,`isStarred`,`constructorBaseCost`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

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
