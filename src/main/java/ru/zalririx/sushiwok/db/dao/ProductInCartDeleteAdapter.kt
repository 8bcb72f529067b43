package ru.zalririx.sushiwok.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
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
public class ProductInCartDeleteAdapter() : EntityDeleteOrUpdateAdapter<ProductInCartEntity>() {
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
