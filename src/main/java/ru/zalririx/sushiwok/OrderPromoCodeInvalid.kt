/*
 * Stateless parcelable cart error for code 210, with its own message.
 */
package ru.zalririx.sushiwok

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object OrderPromoCodeInvalid : ShoppingCartProcessError(), Parcelable
