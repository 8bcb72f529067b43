/*
 * Repository for cart lines that forwards to the cart DAO from SWDatabase.instance, exposing the
 * cart as an Rx Flowable, a one-shot Single and a coroutine Flow. addProduct converts a domain
 * Product with ProductInCartEntity.convertToEntity; the other writes take entities and return
 * Completables, with updateCartContent returning null instead when the DAO call throws.
 */
package ru.zalririx.sushiwok.db.repo

import android.content.Context

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.flow.Flow

import ru.zalririx.sushiwok.db.SWDatabase
import ru.zalririx.sushiwok.db.dao.ProductInCartDAO
import ru.zalririx.sushiwok.db.entities.ProductInCartEntity
import ru.zalririx.sushiwok.model.Product

class ProductInCartRepo(context: Context) {

    private val db = SWDatabase.instance(context)
    private val productInCartDao: ProductInCartDAO = db.productInCartDao()

     fun loadAll(): Flowable<List<ProductInCartEntity>> {
        return productInCartDao.loadAll()
    }

    fun loadAllSingle(): Single<List<ProductInCartEntity>> {
        return productInCartDao.loadAllSingle()
    }

    fun loadProductById(id:Long): Single<ProductInCartEntity> {
        return productInCartDao.findByAttributeSingle(id)
    }

     fun addProduct(product: Product): Completable {
        return productInCartDao.insertCompletable(ProductInCartEntity.convertToEntity(product))

    }
    fun updateEntity(productEntity: ProductInCartEntity): Completable {
        return productInCartDao.update(productEntity)

    }

    fun deleteEntities(productEntity: List<ProductInCartEntity>): Completable {
        return productInCartDao.delete(*productEntity.toTypedArray())
    }
    fun deleteEntity(productEntity: ProductInCartEntity): Completable {
        // Wraps the one entity in a one-element array so it goes through the same vararg delete as
        // deleteEntities.
        return productInCartDao.delete(*listOf(productEntity).toTypedArray())
    }

    fun deleteAll(): Completable {
        return productInCartDao.deleteAll()
    }
    fun updateCartContent(gifts: List<ProductInCartEntity>): Completable? {
        // Only exceptions thrown while building the upsert Completable are caught and turned into
        // null; failures during subscription reach the subscriber.
        return try {
            productInCartDao.upsert(gifts)
        } catch (e: Exception) {
            null
        }
    }

    fun getAllProducts(): Flow<List<ProductInCartEntity>> {
        return productInCartDao.getAllProducts()
    }


}
