/*
 * Repository for stored orders that forwards to the order DAO from SWDatabase.instance, returning
 * its Flowable, Single and Completable streams without subscribing them. addOrder is the one
 * method that takes the domain Order, converting it with OrderEntity.convertToEntity before
 * insertion; the rest take entities.
 */
package ru.zalririx.sushiwok.db.repo

import android.content.Context

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import ru.zalririx.sushiwok.db.SWDatabase
import ru.zalririx.sushiwok.db.dao.OrderDAO
import ru.zalririx.sushiwok.db.entities.OrderEntity
import ru.zalririx.sushiwok.model.Order

class OrderRepo( context: Context) {

    private val db = SWDatabase.instance(context)
    private val orderDao: OrderDAO = db.orderDao()

     fun loadAll(): Flowable<List<OrderEntity>> {
        return orderDao.loadAll()
    }

     fun loadAllSingle(): Single<List<OrderEntity>> {
        return orderDao.loadAllSingle()
    }

    /**
     * If the DAO query finds no row, Room signals EmptyResultSetException, which the
     * three-callback subscribe routes to onEmpty instead of onError.
     */
    fun loadByHash(hash:String): Single<OrderEntity> {
        return orderDao.getByHash(hash)
    }

     fun addOrders(orders: List<OrderEntity>): Completable {
        return orderDao.insertCompletable(*orders.toTypedArray())
    }

     fun addOrder(order: Order): Completable {
        return orderDao.insertCompletable (OrderEntity.convertToEntity(order))
    }

    fun updateOrders(orders: List<OrderEntity>): Completable {
        return orderDao.update(orders)
    }

     fun deleteOrders(orders: List<OrderEntity>): Completable {
        return orderDao.delete(*orders.toTypedArray())
    }

     fun deleteAll(): Completable {
        return orderDao.deleteAll()
    }
}
