/*
 * Header row of a complectation section. Its info button sends taps through the holder itself, so
 * they reach the listener passed into SectionedViewHolder.
 */
package ru.zalririx.sushiwok.cart.holder

import android.view.View
import android.widget.ImageButton

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder

class ComplectationHeaderViewHolder(root: View, listener: OnClickListener) : SectionedViewHolder(root, listener) {

    private val infoButton = root.findViewById<ImageButton>(R.id.info_btn)

    init {
        infoButton.setOnClickListener(this)
    }
}
