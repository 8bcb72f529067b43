/*
 * Abstract sink that takes a product and a signed count change.
 */
package ru.zalririx.sushiwok.cart

import ru.zalririx.sushiwok.model.Product

abstract class SetToCartProductInteractor {
    abstract fun setProduct(product: Product, delta: Int)
}
