/*
 * Exposes store rows from the app database as RxJava streams and one-shot Singles, and forwards
 * inserts, updates and deletes to the store DAO taken from the shared database instance.
 */
package ru.zalririx.sushiwok.db.repo

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import ru.zalririx.sushiwok.db.SWDatabase
import ru.zalririx.sushiwok.db.dao.StoreDAO
import ru.zalririx.sushiwok.db.entities.StoreEntity

class StoreRepo(context: Context) {

    private val db: SWDatabase = SWDatabase.instance(context)
    private val storeDao: StoreDAO = db.storeDao()

    public fun loadAll(): Flowable<List<StoreEntity>> = storeDao.loadAll()

    public fun loadAllSingle(): Single<List<StoreEntity>> = storeDao.loadAllSingle()

    /**
     * The list is spread into varargs for the DAO insert, as delete does below; update passes the
     * list itself.
     */
    public fun addStores(stores: List<StoreEntity>): Completable = storeDao.insertCompletable(*stores.toTypedArray())

    public fun updateStores(stores: List<StoreEntity>): Completable = storeDao.update(stores)

    public fun deleteStores(stores: List<StoreEntity>): Completable = storeDao.delete(*stores.toTypedArray())

    public fun deleteAll(): Completable = storeDao.deleteAll()
}
