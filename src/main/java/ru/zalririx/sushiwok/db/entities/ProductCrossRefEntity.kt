/*
 * Stores a parent–child link between two products as one row of a join table, where both ids must
 * match an existing ProductEntity id.
 */
package ru.zalririx.sushiwok.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting either linked product removes the row through the cascades, and the composite key keeps
 * each parent and child pair unique.
 */
@Entity(primaryKeys = ["parentId", "childId"],
        foreignKeys = [ForeignKey(entity = ProductEntity::class,
                parentColumns = ["id"], childColumns = ["parentId"],
                onDelete = ForeignKey.CASCADE),
                ForeignKey(entity = ProductEntity::class,
                        parentColumns = ["id"], childColumns = ["childId"],
                        onDelete = ForeignKey.CASCADE)])
data class ProductCrossRefEntity(
        @PrimaryKey(autoGenerate = true) var _id: Long = 0,
        @ColumnInfo(index = true) var parentId: Long,
        @ColumnInfo(index = true) var childId: Long)
