/*
 * Turns an OrderEntity into bound SQL for insert, delete, update and upsert on the Order table.
 * Each adapter supplies only its statement text and hands binding to the two private functions at
 * the end. A column added to the entity therefore has to be added, at the same position, to all
 * four column lists and to bindOrderEntity. The update forms also move the key binding to the slot
 * after the new last column.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ru.zalririx.sushiwok.db.entities.OrderEntity

// The adapters OrderDAO_Impl builds for the Order table, keyed by hash. Every one binds the 16 columns in the
// order of the column list, then (update forms) the hash of the WHERE clause.

/** REPLACE, as BaseDAO declares for its inserts: a stored order with the same hash is replaced. */
internal class OrderInsertAdapter : EntityInsertAdapter<OrderEntity>() {
  /**
   * Sixteen placeholders, filled at 1 to 16 by bindOrderEntity in this column order.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Order` (`hash`,`name`,`phone`,`total`,`deliveryCost`,`statusId`,`createdAt`,`paymentType`,`isPickup`,`deliveryDate`,`delivery_date_last`,`paymentStatus`,`status`,`storeAddress`,`address`,`productsIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: OrderEntity) {
    bindOrderEntity(statement, entity)
  }
}

/** Deletes the row with the entity's hash; an order with no stored row changes nothing. */
internal class OrderDeleteAdapter : EntityDeleteOrUpdateAdapter<OrderEntity>() {
  /**
   * One placeholder, the hash, bound at index 1.
   */
  protected override fun createQuery(): String = "DELETE FROM `Order` WHERE `hash` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: OrderEntity) {
    bindOrderEntityKey(statement, 1, entity)
  }
}

/** Rewrites the row with the entity's hash. */
internal class OrderUpdateAdapter : EntityDeleteOrUpdateAdapter<OrderEntity>() {
  /**
   * OR ABORT stops this statement on a constraint failure. SET hash is bound to the same value as
   * the WHERE clause, so the key of the row never changes.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `Order` SET `hash` = ?,`name` = ?,`phone` = ?,`total` = ?,`deliveryCost` = ?,`statusId` = ?,`createdAt` = ?,`paymentType` = ?,`isPickup` = ?,`deliveryDate` = ?,`delivery_date_last` = ?,`paymentStatus` = ?,`status` = ?,`storeAddress` = ?,`address` = ?,`productsIds` = ? WHERE `hash` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: OrderEntity) {
    bindOrderEntity(statement, entity)
    // 17 is the slot after the sixteen SET values, the placeholder of the WHERE clause.
    bindOrderEntityKey(statement, 17, entity)
  }
}

/** The insert step of the upsert; a hash already stored fails here and the update step runs. */
internal class OrderUpsertInsertAdapter : EntityInsertAdapter<OrderEntity>() {
  protected override fun createQuery(): String =
      "INSERT INTO `Order` (`hash`,`name`,`phone`,`total`,`deliveryCost`,`statusId`,`createdAt`,`paymentType`,`isPickup`,`deliveryDate`,`delivery_date_last`,`paymentStatus`,`status`,`storeAddress`,`address`,`productsIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: OrderEntity) {
    bindOrderEntity(statement, entity)
  }
}

/** The update step of the upsert. */
internal class OrderUpsertUpdateAdapter : EntityDeleteOrUpdateAdapter<OrderEntity>() {
  /**
   * Has no OR clause; ABORT is SQLite's default conflict action, so this behaves like
   * OrderUpdateAdapter on a conflict.
   */
  protected override fun createQuery(): String =
      "UPDATE `Order` SET `hash` = ?,`name` = ?,`phone` = ?,`total` = ?,`deliveryCost` = ?,`statusId` = ?,`createdAt` = ?,`paymentType` = ?,`isPickup` = ?,`deliveryDate` = ?,`delivery_date_last` = ?,`paymentStatus` = ?,`status` = ?,`storeAddress` = ?,`address` = ?,`productsIds` = ? WHERE `hash` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: OrderEntity) {
    bindOrderEntity(statement, entity)
    bindOrderEntityKey(statement, 17, entity)
  }
}

/**
 * hash is bound with bindText without a null check, so it is the one text column that must have a
 * value. isPickup is the only plain Boolean; every other field binds SQL NULL when null.
 */
private fun bindOrderEntity(statement: SQLiteStatement, entity: OrderEntity) {
  statement.bindText(1, entity.hash)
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
  val _tmpTotal: Float? = entity.total
  if (_tmpTotal == null) {
    statement.bindNull(4)
  } else {
    // Float widens to double exactly: 0.1f is stored as 0.10000000149011612, and toFloat on that
    // value gives 0.1f again.
    statement.bindDouble(4, _tmpTotal.toDouble())
  }
  val _tmpDeliveryCost: Float? = entity.deliveryCost
  if (_tmpDeliveryCost == null) {
    statement.bindNull(5)
  } else {
    statement.bindDouble(5, _tmpDeliveryCost.toDouble())
  }
  val _tmpStatusId: Int? = entity.statusId
  if (_tmpStatusId == null) {
    statement.bindNull(6)
  } else {
    // Int values widen to Long for binding without loss.
    statement.bindLong(6, _tmpStatusId.toLong())
  }
  val _tmpCreatedAt: String? = entity.createdAt
  if (_tmpCreatedAt == null) {
    statement.bindNull(7)
  } else {
    statement.bindText(7, _tmpCreatedAt)
  }
  val _tmpPaymentType: String? = entity.paymentType
  if (_tmpPaymentType == null) {
    statement.bindNull(8)
  } else {
    statement.bindText(8, _tmpPaymentType)
  }
  // Stored as 1 for true and 0 for false.
  statement.bindLong(9, if (entity.isPickup) 1L else 0L)
  val _tmpDeliveryDate: String? = entity.deliveryDate
  if (_tmpDeliveryDate == null) {
    statement.bindNull(10)
  } else {
    statement.bindText(10, _tmpDeliveryDate)
  }
  val _tmpDeliveryDateLast: String? = entity.deliveryDateLast
  if (_tmpDeliveryDateLast == null) {
    statement.bindNull(11)
  } else {
    statement.bindText(11, _tmpDeliveryDateLast)
  }
  val _tmpPaymentStatus: Int? = entity.paymentStatus
  if (_tmpPaymentStatus == null) {
    statement.bindNull(12)
  } else {
    statement.bindLong(12, _tmpPaymentStatus.toLong())
  }
  val _tmpStatus: String? = entity.status
  if (_tmpStatus == null) {
    statement.bindNull(13)
  } else {
    statement.bindText(13, _tmpStatus)
  }
  val _tmpStoreAddress: String? = entity.storeAddress
  if (_tmpStoreAddress == null) {
    statement.bindNull(14)
  } else {
    statement.bindText(14, _tmpStoreAddress)
  }
  val _tmpAddress: String? = entity.address
  if (_tmpAddress == null) {
    statement.bindNull(15)
  } else {
    statement.bindText(15, _tmpAddress)
  }
  val _tmpProductsIds: String? = entity.productsIds
  if (_tmpProductsIds == null) {
    statement.bindNull(16)
  } else {
    statement.bindText(16, _tmpProductsIds)
  }
}

private fun bindOrderEntityKey(statement: SQLiteStatement, index: Int, entity: OrderEntity) {
  // Binds the same hash that slot 1 of an update carries, so the WHERE clause finds the row that
  // the SET rewrites.
  statement.bindText(index, entity.hash)
}
