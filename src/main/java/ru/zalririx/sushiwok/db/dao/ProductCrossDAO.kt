/*
 * Room queries reading products with their cross-referenced dependencies as
 * ProductWithDependencies, one by id or all starred ones.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import ru.zalririx.sushiwok.db.domain.ProductWithDependencies
import ru.zalririx.sushiwok.db.entities.ProductCrossRefEntity

@Dao
abstract class ProductCrossDAO : BaseDAO<ProductCrossRefEntity>() {

    @Transaction
    @Query("SELECT * FROM product WHERE api_id = :id")
    abstract fun loadProductSingle(id: Long): Single<ProductWithDependencies>

    /**
     * Re-emits whenever the tables read change; an empty list when nothing is starred.
     */
    @Transaction
    @Query("SELECT * FROM product WHERE is_starred = 1")
    abstract fun getStarredProductsWithDeps(): Flowable<List<ProductWithDependencies>>

}
