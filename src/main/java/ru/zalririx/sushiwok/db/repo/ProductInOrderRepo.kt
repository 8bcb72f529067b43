/*
 * Repository for products stored with orders: it forwards loads, inserts, updates and deletes of
 * ProductInOrderEntity to the DAO from SWDatabase.instance and returns the DAO's Flowable, Single
 * or Completable unsubscribed.
 */
package ru.zalririx.sushiwok.db.repo

import android.content.Context

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import ru.zalririx.sushiwok.db.SWDatabase
import ru.zalririx.sushiwok.db.dao.ProductInOrderDAO
import ru.zalririx.sushiwok.db.entities.ProductInOrderEntity

class ProductInOrderRepo(context: Context)  {

    private val db = SWDatabase.instance(context)
    private val productInOrderDao: ProductInOrderDAO = db.productInOrderDao()

     fun loadAll(): Flowable<List<ProductInOrderEntity>> {
        return productInOrderDao.loadAll()
    }

    fun loadAllSingle(): Single<List<ProductInOrderEntity>> {
        return productInOrderDao.loadAllSingle()
    }

    fun addProducts(products: List<ProductInOrderEntity>): Completable {
        // Inserts and deletes spread the list into the DAO's vararg, while updateProducts hands
        // the list itself to update.
        return productInOrderDao.insertCompletable(*products.toTypedArray())
    }

    fun updateProducts(products: List<ProductInOrderEntity>): Completable {
        return productInOrderDao.update(products)
    }

    fun deleteProducts(products: List<ProductInOrderEntity>): Completable {
        return productInOrderDao.delete(*products.toTypedArray())
    }
}
