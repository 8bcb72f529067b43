/*
 * Promo-code outcome for the UI: either cleared, or an optional check result plus a dialog flag.
 */
package ru.zalririx.sushiwok.di.cart

sealed class UiPromoCodeResult {

    object Cleared : UiPromoCodeResult()

    data class PromoResult(
        val showDialog: Boolean,
        val checkResult: PromoCodeCheckResult?
    ) : UiPromoCodeResult()
}
