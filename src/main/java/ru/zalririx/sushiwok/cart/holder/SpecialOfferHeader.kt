package ru.zalririx.sushiwok.cart.holder

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.di.cart.model.Promotion
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder

/**
 * SpecialOfferHeader holder for special offer items in the Shopping Cart.
 * It sets click listeners for the following UI components:
 *
 * checkbox [offerCheckBox]
 * title [titleTextView]
 * @property root
 * @property listener
 */
class SpecialOfferHeader(root: View, listener: OnClickListener) :
    SectionedViewHolder(root, listener) {

    /**
     *
     * Title [TextView] [titleTextView]
     * @see titleTextView
     *
     * checkbox [CheckBox]
     * @see offerCheckBox
     */
    private val titleTextView: TextView = root.findViewById(R.id.title_text_view)
    private val offerCheckBox: CheckBox = root.findViewById(R.id.check_button)

    /**
     * marks the [offerCheckBox] and [titleTextView]  clickable
     */
    init {
        // The title and the checkbox share the holder as handler, so a tap on either ends up in
        // the same handling. The two can only be told apart by view.
        titleTextView.setOnClickListener(this)
        offerCheckBox.setOnClickListener(this)
    }

    /**
     * returns context of the [root]
     */
    private val context: Context
        get() = root.context

    /**
     * Binds a special offer to the header.
     * It applies the title and sets whether a special offer is chosen.
     * @param offer
     */
    fun bind(offer: Promotion) {
        titleTextView.text = offer.title
        // The checked state is set on every bind, both true and false, so a reused holder never
        // keeps an earlier offer's state.
        offerCheckBox.isChecked = offer.isActive
    }
}
