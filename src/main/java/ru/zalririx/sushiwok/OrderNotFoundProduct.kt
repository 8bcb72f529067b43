/*
 * Parcelable cart error holding optional stopped product ids; reports code 105.
 */
package ru.zalririx.sushiwok

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderNotFoundProduct(val stoppedProducts: List<Long>?): ShoppingCartProcessError(), Parcelable
