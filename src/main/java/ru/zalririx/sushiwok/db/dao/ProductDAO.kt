/*
 * Room queries for the product table in several reactive forms: Flowable, Single, LiveData, Flow,
 * suspend and plain blocking calls. Most select by api id lists, category, or the starred,
 * available and favorite flags. The last two queries update the favorite flag for a list of ids.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.entities.ProductEntity

@Dao
abstract class ProductDAO : BaseDAO<ProductEntity>() {

    /**
     * Returns one entity, so Room emits only the first row of the ordered result, the lowest
     * position in the category. It emits nothing while the category has no products.
     */
    @Query("SELECT * FROM product WHERE category = :id ORDER BY `product`.`position` ASC")
    abstract fun findByAttribute(id: Long): Flowable<ProductEntity>

    @Query("SELECT * FROM product")
    abstract fun loadAll(): Flowable<List<ProductEntity>>

    /**
     * Room expands the list into the IN clause; an empty list matches no rows and gives an empty
     * list.
     */
    @Query("SELECT * FROM product WHERE api_id IN(:productsIds)")
    abstract fun getProductsInIdList(productsIds: List<Long>): Flowable<List<ProductEntity>>

    /**
     * Same query as getProductsInIdList, re-emitted when the table changes.
     */
    @Query("SELECT * FROM product WHERE api_id IN(:productIds)")
    abstract fun getProductListWithIdsFlowable(productIds: List<Long>): Flowable<List<ProductEntity>>

    /**
     * One-shot read; no match gives an empty list.
     */
    @Query("SELECT * FROM product WHERE category = :type1")
    abstract fun getExclusiveType(type1: String): Single<List<ProductEntity>>

    /**
     * Matches any of the given categories; an empty list gives no rows.
     */
    @Query("SELECT * FROM product WHERE category IN(:types)")
    abstract fun getByTypes(types: List<String>): Single<List<ProductEntity>>

    @Query("DELETE FROM product")
    abstract fun deleteAll(): Completable

    /**
     * Fails with Room's empty-result error when no product has this id.
     */
    @Query("SELECT * FROM product WHERE api_id =:id")
    abstract fun findByAttributeSingle(id: Long): Single<ProductEntity>

    /**
     * Same lookup keyed by text_id; also fails when nothing matches.
     */
    @Query("SELECT * FROM product WHERE text_id =:textId")
    abstract fun findByAttributeSingle(textId: String): Single<ProductEntity>

    /**
     * Blocking call that returns the rows directly on the calling thread.
     */
    @Query("SELECT * FROM product WHERE api_id IN(:productIds)")
    abstract fun getProductListWithIds(productIds: List<Long>): List<ProductEntity>

    /**
     * LiveData re-runs the query when the product table changes while it is observed.
     */
    @Query("SELECT * FROM product WHERE api_id IN(:productIds)")
    abstract fun getProductListWithIdsLive(productIds: List<Long>): LiveData<List<ProductEntity>>

    @Query("SELECT * FROM product WHERE api_id IN(:productIds)")
    abstract fun getProductListWithIdsSingle(productIds: List<Long>): Single<List<ProductEntity>>

    @Query("SELECT * FROM product WHERE api_id IN(:productIds)")
    abstract suspend fun getProductsWithIds(productIds: List<Long>): List<ProductEntity>

    @Query("SELECT * FROM product WHERE is_starred = 1")
    abstract fun getStarred(): Flowable<List<ProductEntity>>

    @Query("SELECT * FROM product WHERE is_starred = 1")
    abstract fun getStarredSingle(): Single<List<ProductEntity>>

    /**
     * Null both when no product has this id and when its price column is null. Blocking.
     */
    @Query("SELECT price_by_default FROM product WHERE api_id = :id")
    abstract fun getPriceSync(id: Long): Float?

    @Query("SELECT * FROM product WHERE is_available = 1")
    abstract fun loadAllAvailable(): Flowable<List<ProductEntity>>

    /**
     * Snapshot of every product row.
     */
    @Query("Select * FROM product")
    abstract suspend fun getProductList(): List<ProductEntity>

    /**
     * Favorites in position order, re-emitted on each table change.
     */
    @Query("SELECT * FROM product WHERE is_favorite = 1 ORDER BY `product`.`position` ASC")
    abstract fun getFavoritesFlow(): Flow<List<ProductEntity>>

    @Query("SELECT * FROM product WHERE is_favorite = 1 ORDER BY `product`.`position` ASC")
    abstract suspend fun getFavoritesSuspend(): List<ProductEntity>

    @Query("SELECT * FROM product WHERE api_id IN(:ids)")
    abstract suspend fun getEntitiesWhere(ids: List<Long>): List<ProductEntity>

    /**
     * The flag condition limits the update to ids that are currently favorites; other ids in the
     * list are left untouched.
     */
    @Query("UPDATE product SET is_favorite = 0 WHERE api_id IN(:ids) AND is_favorite = 1")
    abstract suspend fun removeAllFavorites(ids: List<Long>)

    /**
     * Mirrors removeAllFavorites: only rows not yet favorite are set, so repeating the call
     * changes nothing.
     */
    @Query("UPDATE product SET is_favorite = 1 WHERE api_id IN(:ids) AND is_favorite = 0")
    abstract suspend fun addFavorites(ids: List<Long>)

}
