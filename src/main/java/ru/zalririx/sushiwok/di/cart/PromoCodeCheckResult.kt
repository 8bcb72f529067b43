/*
 * A promo code with its resolved state and nominal from one calculated order.
 */
package ru.zalririx.sushiwok.di.cart

data class PromoCodeCheckResult(val code: String, val state: PromoCodeState, val nominal: Int)
