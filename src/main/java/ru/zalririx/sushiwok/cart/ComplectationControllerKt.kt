/*
 * True when every item is paid by default or any paid item has a positive count, so an empty list
 * gives true.
 */
@file:JvmName("ComplectationControllerKt")

package ru.zalririx.sushiwok.cart

import ru.zalririx.sushiwok.domain.shoppingCart.Complectation

fun List<Complectation>.hasDefaultPaidOrPaidAdded() = count { it.defaultPaid } == size ||
        count { it.isPaid && it.currentCount > 0 } > 0
