/*
 * Header row of the paid complectation section. Its clear-paid button routes taps through the
 * holder, which handles clicks for the listener given to SectionedViewHolder.
 */
package ru.zalririx.sushiwok.cart.holder

import android.view.View
import android.widget.ImageButton

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder

class ComplectationPaidHeader(root: View, listener: OnClickListener) : SectionedViewHolder(root, listener) {

    private val clearPaidButton = root.findViewById<ImageButton>(R.id.clear_paid_btn)

    init {
        clearPaidButton.setOnClickListener(this)
    }
}
