/*
 * Converts a cart Product into the analytics ecommerce product model and pairs it with the
 * currency derived from the dependency container.
 */
package ru.zalririx.sushiwok.analytics

import ru.zalririx.analytics.events.ecommerce.BaseEcommerceProduct
import ru.zalririx.analytics.events.ecommerce.EcommerceProduct
import ru.zalririx.sushiwok.di.DIContainerInterface
import ru.zalririx.sushiwok.model.Product

private fun Product.toBaseEcommerceProduct(quantity: Int?): BaseEcommerceProduct {
    // A non-null quantity overrides countInCart; a missing text id becomes "unknown" and missing
    // prices become 0.0.
    return BaseEcommerceProduct(
        id = id,
        textId = textId ?: "unknown",
        menuId = menuCategoryId,
        quantity = quantity ?: countInCart,
        price = price?.toDouble() ?: 0.0,
        priceOld = priceOld?.toDouble() ?: 0.0
    )
}

fun Product.toEcommerceProduct(appDic: DIContainerInterface, quantity: Int? = null): EcommerceProduct {
    return EcommerceProduct(
        product = toBaseEcommerceProduct(quantity),
        currency = appDic.currency
    )
}
