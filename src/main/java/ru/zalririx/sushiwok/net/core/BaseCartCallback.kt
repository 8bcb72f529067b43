/*
 * Splits each successful response in two: if extractShoppingCartError finds a cart error,
 * processShoppingCartError receives it, otherwise processSuccessResult receives the data; both
 * hooks do nothing unless overridden.
 */
package ru.zalririx.sushiwok.net.core

import ru.zalririx.sushiwok.ShoppingCartProcessError
import ru.zalririx.sushiwok.net.base.NetBaseResponse

abstract class BaseCartCallback<T: NetBaseResponse> : BaseCallback<T>() {

    override fun processData(data: T?) {
        extractShoppingCartError(data)?.let {
            processShoppingCartError(it)
        } ?: run {
            processSuccessResult(data)
        }
    }

    open fun processSuccessResult(data: T?) { }

    open fun processShoppingCartError(scError: ShoppingCartProcessError) { }

    abstract fun extractShoppingCartError(errorBody: T?): ShoppingCartProcessError?
}
