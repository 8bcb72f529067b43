/*
 * Completes an order list once its product rows arrive: fills the orders' items through
 * DataSourceImpl, delivers the list to the listener, then disposes the subscription held in the
 * shared reference.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import kotlin.jvm.internal.Ref

import ru.zalririx.sushiwok.db.entities.ProductInOrderEntity
import ru.zalririx.sushiwok.model.Order

internal class OrdersToppingsConsumer(
    private val impl: DataSourceImpl,
    private val orderList: List<Order>?,
    private val listener: Consumer<List<Order>>,
    private val disposable: Ref.ObjectRef<Disposable?>,
) : Consumer<List<ProductInOrderEntity>> {
    
    override fun accept(it: List<ProductInOrderEntity>) {
        // orderList must be non-null by now, or this throws.
        impl.fillOrderItems(orderList!!, it)
        listener.accept(orderList)
        // Disposing only after delivery ends the subscription after one emission.
        disposable.element?.dispose()
    }
}
