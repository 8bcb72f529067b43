/*
 * Footer row of a complectation section in the cart list. Its need-more button sends taps through
 * the holder itself, to the listener given to SectionedViewHolder, and its text is drawn
 * underlined.
 */
package ru.zalririx.sushiwok.cart.holder

import android.graphics.Paint
import android.view.View

import com.google.android.material.button.MaterialButton

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder

class ComplectationFreeFooter(root: View, listener: OnClickListener) : SectionedViewHolder(root, listener) {

    private val needMoreButton = root.findViewById<MaterialButton>(R.id.need_more_btn)

    init {
        needMoreButton.setOnClickListener(this)
        needMoreButton.paintFlags = needMoreButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
