/*
 * Callback the checker calls after each check result and after clearing.
 */
package ru.zalririx.sushiwok.di.cart

interface OnPromoCodeChecked {
    fun onPromoCodeChecked(showDialog: Boolean, promoCodeCheckResult: PromoCodeCheckResult?)
    
    fun onPromoCodeCleared()
}
