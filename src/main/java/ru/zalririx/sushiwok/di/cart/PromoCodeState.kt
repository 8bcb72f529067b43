package ru.zalririx.sushiwok.di.cart

/**
 * Sealed: Ok, NotAuthorized and NotApplicable are the only states.
 */
sealed class PromoCodeState(open val message: String?, open val remark: String?)
