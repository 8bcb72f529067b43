/*
 * Promo state for "active" or "not_used"; only this state makes a code applied.
 */
package ru.zalririx.sushiwok.di.cart

data class Ok(override val message: String?, override val remark: String?) :
    PromoCodeState(message, remark)
