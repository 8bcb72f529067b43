package ru.zalririx.sushiwok.cart.holder

import android.view.View
import android.widget.TextView

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder

/**
 *
 * Holder for the Shopping Cart top header. It has the following screen components:
 *
 * Clear cart [TextView]
 *
 * @param root
 * @param listener
 */
class ShoppingCartTopHeader(root: View, listener: OnClickListener) : SectionedViewHolder(root, listener) {

    /**
     * Clear cart [TextView] is used to clear the cart items
     * @see clearCartButton
     */
    private val clearCartButton: TextView = root.findViewById(R.id.clearCart)

    /**
     * The [clearCartButton] is marked as clickable
     */
    init {
        // Only the clear cart view is wired, not root. A tap on it goes to this holder's own click
        // handling.
        clearCartButton.setOnClickListener(this)
    }

}
