package ru.zalririx.sushiwok

import kotlinx.parcelize.Parcelize

/** The cart contains products that require a promo code */
@Parcelize
data class OrderNeedPromoCode(
        val promoCodeProducts: List<Long>?
) : ShoppingCartProcessError()
