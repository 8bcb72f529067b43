/*
 * Room queries for the menu_category table in RxJava, suspend and Flow forms, all reading either
 * one category by api id or the whole table.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.entities.MenuCategoryEntity

@Dao
abstract class MenuCategoryDAO : BaseDAO<MenuCategoryEntity>() {

    /**
     * Room's Flowable emits nothing while no row has this id and emits again whenever the table
     * changes.
     */
    @Query("SELECT * FROM menu_category WHERE api_id = :id")
    abstract fun findByAttribute(id: Long): Flowable<MenuCategoryEntity>

    /**
     * Deferred: the table is cleared only when the Completable is subscribed.
     */
    @Query("DELETE FROM menu_category")
    abstract fun deleteAll(): Completable

    @Query("SELECT * FROM menu_category")
    abstract fun loadAll(): Flowable<List<MenuCategoryEntity>>

    /**
     * Emits once; an empty table gives an empty list, not an error.
     */
    @Query("SELECT * FROM menu_category")
    abstract fun loadAllSingle(): Single<List<MenuCategoryEntity>>

    @Query("SELECT * FROM menu_category")
    abstract suspend fun getMenuList(): List<MenuCategoryEntity>

    @Query("SELECT * FROM menu_category")
    abstract fun getMenuListFlow(): Flow<List<MenuCategoryEntity>>
}
