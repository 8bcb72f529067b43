/*
 * Stateless parcelable cart error for code 104, with its own message.
 */
package ru.zalririx.sushiwok

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object OrderStoreNotWork : ShoppingCartProcessError(), Parcelable
