/*
 * Promo state for status "client_required"; the checker keeps this code pending.
 */
package ru.zalririx.sushiwok.di.cart

data class NotAuthorized(override val message: String?, override val remark: String?) :
    PromoCodeState(message, remark)
