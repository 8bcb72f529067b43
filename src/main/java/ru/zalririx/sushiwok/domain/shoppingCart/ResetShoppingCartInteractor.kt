/*
 * Resets the shopping cart by clearing its items first and then its promo code, both through the
 * injected cart interface.
 */
package ru.zalririx.sushiwok.domain.shoppingCart

import ru.zalririx.sushiwok.di.cart.ShoppingCartInterface
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider

class ResetShoppingCartInteractor(
    private val shoppingCart: ShoppingCartInterface,
    private val networkProvider: DINetworkLayerProvider
) {
    suspend fun resetShoppingCart() {
        shoppingCart.clearCart()
        shoppingCart.clearPromoCode()
    }
}
