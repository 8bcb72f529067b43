/*
 * Room queries for the product_in_cart table, keyed by productId. Reads come as Flowable, Single
 * or Flow; deletes clear the whole table or rows for given product ids.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.entities.ProductInCartEntity

@Dao
abstract class ProductInCartDAO : BaseDAO<ProductInCartEntity>() {

    /**
     * Emits nothing while the product is not in the cart, then re-emits on each table change.
     */
    @Query("SELECT * FROM `product_in_cart` WHERE `productId` =:id")
    abstract fun findByAttribute(id: Long): Flowable<ProductInCartEntity>

    /**
     * Fails with Room's empty-result error when the product is not in the cart.
     */
    @Query("SELECT * FROM `product_in_cart` WHERE `productId` =:id")
    abstract fun findByAttributeSingle(id: Long): Single<ProductInCartEntity>

    @Query("SELECT * FROM `product_in_cart`")
    abstract fun loadAll(): Flowable<List<ProductInCartEntity>>

    @Query("SELECT * FROM `product_in_cart`")
    abstract fun loadAllSingle(): Single<List<ProductInCartEntity>>

    @Query("DELETE FROM `product_in_cart`")
    abstract fun deleteAll(): Completable

    /**
     * Returns only cart rows for the ids present; an empty list gives no rows.
     */
    @Query("SELECT * FROM `product_in_cart` WHERE `productId` IN(:ids)")
    abstract fun loadByIdsSingle(ids: List<Long>): Single<List<ProductInCartEntity>>

    /**
     * Matches the productId column, unlike the inherited delete, which matches whole entities by
     * primary key. Runs only when subscribed.
     */
    @Query("DELETE FROM `product_in_cart` WHERE `productId` IN(:productIds)")
    abstract fun delete(productIds: List<Long>): Completable

    /**
     * Flow of every cart row, re-run whenever the table changes.
     */
    @Query("SELECT * FROM `product_in_cart`")
    abstract fun getAllProducts(): Flow<List<ProductInCartEntity>>

}
