/*
 * Promo state for any unrecognized status, keeping that raw status in apiState.
 */
package ru.zalririx.sushiwok.di.cart

data class NotApplicable(
    val apiState: String,
    override val message: String?,
    override val remark: String?
) : PromoCodeState(message, remark)
