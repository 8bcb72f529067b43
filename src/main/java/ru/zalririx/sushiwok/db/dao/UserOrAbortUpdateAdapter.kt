/*
 * Writes a changed UserEntity back over its existing row in `User`. Room compiles the UPDATE text
 * once and calls bind for each entity. bind fills the eighteen SET values in column order, then
 * repeats the id for the WHERE clause, making nineteen placeholders in all. Reordering either the
 * columns in the text or the bind calls shifts every later value into the wrong column.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import ru.zalririx.sushiwok.db.entities.UserEntity

internal class UserOrAbortUpdateAdapter : EntityDeleteOrUpdateAdapter<UserEntity>() {
  /**
   * OR ABORT makes a constraint violation undo this statement's change and fail, whatever conflict
   * rule the table definition sets. The row is found by `_id`, so an entity whose id has no row
   * updates nothing.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `User` SET `_id` = ?,`name` = ?,`phone` = ?,`email` = ?,`birthDay` = ?,`sex` = ?,`smsSubscription` = ?,`emailSubscription` = ?,`emailConfirmed` = ?,`phoneConfirmed` = ?,`vkId` = ?,`fbId` = ?,`okId` = ?,`twId` = ?,`hasFranchise` = ?,`phoneSubscription` = ?,`uber` = ?,`orderCount` = ? WHERE `_id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: UserEntity) {
    // Setting `_id` to the entity's own id leaves the key unchanged, because position 19 matches
    // on that same id.
    statement.bindLong(1, entity.id)
    val name: String? = entity.name
    if (name == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, name)
    }
    val phone: String? = entity.phone
    if (phone == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, phone)
    }
    val email: String? = entity.email
    if (email == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, email)
    }
    val birthDay: String? = entity.birthDay
    if (birthDay == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, birthDay)
    }
    val sex: String? = entity.sex
    if (sex == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, sex)
    }
    // Flags bind 1 for true and 0 for false. For example, emailSubscription = false puts 0 at
    // position 8.
    val _tmp: Int = if (entity.smsSubscription) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    val _tmp_1: Int = if (entity.emailSubscription) 1 else 0
    statement.bindLong(8, _tmp_1.toLong())
    val emailConfirmed: String? = entity.emailConfirmed
    if (emailConfirmed == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, emailConfirmed)
    }
    val phoneConfirmed: String? = entity.phoneConfirmed
    if (phoneConfirmed == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, phoneConfirmed)
    }
    val vkId: String? = entity.vkId
    if (vkId == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, vkId)
    }
    val fbId: String? = entity.fbId
    if (fbId == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, fbId)
    }
    val okId: String? = entity.okId
    if (okId == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, okId)
    }
    val twId: String? = entity.twId
    if (twId == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, twId)
    }
    val _tmp_2: Int = if (entity.hasFranchise) 1 else 0
    statement.bindLong(15, _tmp_2.toLong())
    val _tmp_3: Int = if (entity.phoneSubscription) 1 else 0
    statement.bindLong(16, _tmp_3.toLong())
    val _tmp_4: Int = if (entity.uber) 1 else 0
    statement.bindLong(17, _tmp_4.toLong())
    statement.bindLong(18, entity.orderCount.toLong())
    // Position 19 is the WHERE `_id` value and the only bind outside the SET list. Without it the
    // parameter stays unbound, which SQLite treats as NULL, and `_id` = NULL matches no row.
    statement.bindLong(19, entity.id)
  }
}
