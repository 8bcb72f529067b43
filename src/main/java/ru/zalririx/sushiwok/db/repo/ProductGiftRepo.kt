/*
 * Repository for gift products, forwarding reads and writes to the gift DAO obtained from
 * SWDatabase.instance. Reads come as LiveData or Flowable of GiftAndProductDto, or as one-shot
 * Single lists of ProductGiftEntity. Inserts and updates return a nullable Completable, while
 * deletes return a plain one.
 */
package ru.zalririx.sushiwok.db.repo

import android.content.Context

import androidx.lifecycle.LiveData

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import ru.zalririx.sushiwok.db.SWDatabase
import ru.zalririx.sushiwok.db.dao.ProductGiftDAO
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.db.entities.ProductGiftEntity

class ProductGiftRepo(context: Context)  {

    private val db = SWDatabase.instance(context)
    private val productGiftDao: ProductGiftDAO = db.productGiftDao()

    fun loadAllGiftsLiveData(): LiveData<List<GiftAndProductDto>> {
        return productGiftDao.loadAllGiftsLiveData()
    }
    fun loadAllGifts(): Flowable<List<GiftAndProductDto>> {
        return productGiftDao.loadAllGifts()
    }

    fun loadAllGiftsSingle(): Single<List<ProductGiftEntity>> {
        return productGiftDao.loadAllGiftsSingle()
    }

    fun loadAllGiftsInCartSingle(): Single<List<ProductGiftEntity>> {
        return productGiftDao.loadAllGiftsInCartSingle()
    }

    fun loadGiftListWithIdsSingle(ids: List<Long>): Single<List<ProductGiftEntity>> {
        return productGiftDao.loadGiftListWithIdsSingle(ids)
    }

    /**
     * If no row matches the id, Room signals EmptyResultSetException, which the three-callback
     * subscribe routes to onEmpty.
     */
    fun loadProductById(id: Long): Single<ProductGiftEntity> {
        return productGiftDao.findByAttributeSingle(id)
    }

    fun addGifts(gifts: List<ProductGiftEntity>): Completable? {
        // The try only catches exceptions thrown while the DAO builds the Completable; such a
        // failure returns null, so callers need a null check, while errors raised during
        // subscription still reach the subscriber's error callback.
        return try {
            productGiftDao.insertCompletable(*gifts.toTypedArray())
        } catch (e: Exception) {
            null
        }
    }

    fun updateGifts(gifts: List<ProductGiftEntity>): Completable? {
        return try {
            productGiftDao.update(gifts)
        } catch (e: Exception) {
            null
        }
    }


    fun updateGift(gift: ProductGiftEntity): Completable? {
        return try {
            productGiftDao.update(gift)
        } catch (e: Exception) {
            null
        }
    }

    fun deleteProducts(products: List<ProductGiftEntity>): Completable {
        return productGiftDao.delete(*products.toTypedArray())
    }

    fun deleteAll(): Completable {
        return productGiftDao.deleteAll()
    }

}
