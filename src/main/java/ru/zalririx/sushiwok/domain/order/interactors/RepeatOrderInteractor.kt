/*
 * Sends a past order's non-gift items, as RepeatableProduct entries keyed by product id, to the
 * data layer's reorder.
 */
package ru.zalririx.sushiwok.domain.order.interactors

import ru.zalririx.sushiwok.db.domain.RepeatableProduct
import ru.zalririx.sushiwok.di.DIDataLayerProvider
import ru.zalririx.sushiwok.model.Order

class RepeatOrderInteractor(
    private val diProvider: DIDataLayerProvider
) {
    fun repeatOrder(order: Order) {
        diProvider.dataLayer.reorder(
            order.items?.filter { !it.isGift }
                ?.associate {
                    // Items that share a productId collapse into one entry, and the last one wins.
                    // A null item list sends an empty map.
                    it.productId to RepeatableProduct(
                        id = it.productId,
                        qnt = it.qty,
                        toppingList = it.toppingsList,
                        toppingsCount = it.toppingsCount,
                    )
                } ?: emptyMap()
        )
    }
}
