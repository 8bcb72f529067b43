/*
 * One product line from a promo response, convertible to ProductInAction for calculation; the
 * Product object is attached afterwards.
 */
package ru.zalririx.sushiwok.di.cart.model

import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.cartoffer.ProductInAction

/**
 * Товар из промо-ответа
 *
 */
data class PromoProduct(
        val productId: Long,
        val qty: Int,
        val promoPrice: Float?): Cloneable {

    var productObject: Product? = null

    /**
     * Object.clone makes a shallow copy, so productObject is shared with the original.
     */
    public override fun clone(): PromoProduct = super.clone() as PromoProduct

    fun infoForCalculate(): ProductInAction = ProductInAction(productId, qty, promoPrice)
}
