/*
 * Tracks a promo code from entry through its server check. checkPromo or revalidatePromoCode sets
 * a pending code and resets mChecked. processPromoForOrder then maps the order's promo status to a
 * PromoCodeState and updates the pending and applied codes. The delegate is held weakly, so
 * callbacks are skipped once it is collected. mChecked is true only after an Ok result, which
 * keeps the dialog from showing for repeated Ok results.
 */
package ru.zalririx.sushiwok.di.cart

import java.lang.ref.WeakReference

import ru.zalririx.sushiwok.model.OrderCalculated
import ru.zalririx.sushiwok.util.Logger

class PromoCodeChecker(onChecked: OnPromoCodeChecked) {
    private var mChecked: Boolean = false
    var appliedPromoCodeResult: PromoCodeCheckResult? = null
    private val mDelegate: WeakReference<OnPromoCodeChecked>
    private var promoCodeToValidate: String? = null

    init {
        mDelegate = WeakReference(onChecked)
    }

    fun checkPromo(code: String) {
        mChecked = false
        promoCodeToValidate = code
    }

    /**
     * Prefers the pending code over the applied one.
     */
    val promoCode
        get() = promoCodeToValidate
            ?: appliedPromoCodeResult?.code

    /**
     * Moves the applied code, or else the pending one, into pending; an empty string becomes null.
     */
    fun revalidatePromoCode() {
        mChecked = false
        (appliedPromoCodeResult?.code ?: promoCodeToValidate)
            .let {
                promoCodeToValidate =
                    if (it.isNullOrEmpty()) null
                    else it
            }
    }

    fun clearPromoCode() {
        mChecked = false
        appliedPromoCodeResult = null
        promoCodeToValidate = null
        mDelegate.get()?.onPromoCodeCleared()
    }

    fun processPromoForOrder(order: OrderCalculated?) {
        // A null order or null promoCodeBonuses gives a null result, which clears all state. A
        // status such as "expired" becomes NotApplicable("expired", message, remark).
        val result = order.let {
            val promo = it?.promoCodeBonuses
            if (promo != null) {
                with(promo) {
                    // The order's own promoCode wins; otherwise pending, then applied.
                    val code = it?.promoCode ?: promoCode
                    Logger.debug(message = "processPromoForOrder promoCode=$code")
                    PromoCodeCheckResult(
                        code, when (status) {
                            "client_required" -> NotAuthorized(message, remark)
                            "active",
                            "not_used" -> Ok(message, remark)
                            else -> NotApplicable(status, message, remark)
                        }, nominal
                    )
                }
            } else null
        }

        processPromoCodeChecked(result)
    }

    private fun processPromoCodeChecked(promoCodeCheckResult: PromoCodeCheckResult?)
    {
        var showDialog = false
        if (promoCodeCheckResult == null) { // Failed to check
            mChecked = false
            appliedPromoCodeResult = null
            promoCodeToValidate = null
        } else { // Checked
            // A second Ok in a row gives showDialog false, because mChecked is already true.
            showDialog = !mChecked
            promoCodeToValidate = null
            when(promoCodeCheckResult.state) {
                is Ok -> {
                    mChecked = true
                    appliedPromoCodeResult = promoCodeCheckResult
                }
                is NotAuthorized -> {
                    mChecked = false
                    appliedPromoCodeResult = null
                    // Keeps the code pending, so promoCode and revalidatePromoCode still return
                    // it.
                    promoCodeToValidate = promoCodeCheckResult.code
                }
                else -> {
                    mChecked = false
                    appliedPromoCodeResult = null
                }
            }
        }
        mDelegate.get()?.onPromoCodeChecked(showDialog, promoCodeCheckResult)
    }
}
