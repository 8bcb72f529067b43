/*
 * Generic Room DAO that every table DAO here extends, giving insert, upsert, update and delete for
 * its entity type in three forms: blocking calls, RxJava Completables that run on subscribe, and
 * suspend functions. Room generates the bodies from the annotations.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import androidx.room.Upsert

import io.reactivex.rxjava3.core.Completable

@Dao
abstract class BaseDAO<T> {

    /**
     * REPLACE removes a row with a clashing key and inserts the new one; the returned Long is the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: T): Long

    /**
     * Same REPLACE behaviour as insertCompletable; nothing is written until the Completable is
     * subscribed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg entities: T): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCompletable(vararg entities: T): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCompletable(entity: T): Completable

    /**
     * No conflict strategy is given, so Room's default ABORT applies and a duplicate key fails the
     * whole call.
     */
    @Insert
    abstract suspend fun insertSuspend(entities: List<T>)

    /**
     * Inserts, or updates the existing row when the key already exists, without deleting it first
     * as REPLACE does.
     */
    @Upsert
    abstract suspend fun upsertSuspend(entity: T)

    @Upsert
    abstract suspend fun upsertSuspend(entities: List<T>)

    /**
     * Updates match rows by primary key; entities with no stored row are skipped silently.
     */
    @Update
    abstract fun update(entities: List<T>): Completable

    @Update
    abstract fun update(entity: T): Completable

    /**
     * Returns how many rows were actually updated, which is 0 when none of the keys exist.
     */
    @Update
    abstract suspend fun updateSuspend(entities: List<T>): Int

    @Update
    abstract suspend fun updateSuspend(entity: T)

    @Upsert
    abstract fun upsert(entities: List<T>): Completable

    /**
     * Deletes by primary key; entities not in the table are ignored.
     */
    @Delete
    abstract fun delete(vararg entities: T): Completable

    @Delete
    abstract suspend fun deleteSuspend(entities: List<T>)
}
