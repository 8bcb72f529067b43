/*
 * Lists the stages of an order's progress, each tied to a string resource that gives its display
 * text.
 */
package ru.zalririx.sushiwok.domain.order

import androidx.annotation.StringRes
import ru.zalririx.sushiwok.R

enum class OrderReceivingStatus(@StringRes val descriptionId: Int) {
    ACCEPTED(R.string.status_received),
    ON_KITCHEN(R.string.status_kitchen),
    EXPECT_FOR_COURIER(R.string.status_expects),
    IN_DELIVERY(R.string.status_delivery),
    DONE(R.string.status_done),
    CANCELED(R.string.status_canceled)
}
