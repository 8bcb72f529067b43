/*
 * Pairs each of three payment states with a numeric code and a string resource id that describes
 * it; every constant overrides the abstract descriptionId.
 */
package ru.zalririx.sushiwok.net.enums

import androidx.annotation.StringRes
import ru.zalririx.sushiwok.R

enum class PaymentStatus(val code: Int) {

    COMPLETE(0) {
        override val descriptionId = R.string.order_payment_complete
    },

    INCOMPLETE(1) {
        override val descriptionId = R.string.order_payment_incomplete
    },

    FAILED(2) {
        override val descriptionId = R.string.order_payment_failed
    };

    @get:StringRes
    abstract val descriptionId: Int

}
