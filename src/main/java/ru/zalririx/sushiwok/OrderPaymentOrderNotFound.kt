/*
 * Stateless cart error for code 107, shown with the generic error text.
 */
package ru.zalririx.sushiwok

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object OrderPaymentOrderNotFound : ShoppingCartProcessError(), Parcelable
