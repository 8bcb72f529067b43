/*
 * Parcelable cart error holding optional stopped product ids; reports code 112.
 */
package ru.zalririx.sushiwok

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderPickupNotAvailable(val stoppedProducts: List<Long>?): ShoppingCartProcessError(), Parcelable
