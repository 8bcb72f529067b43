/*
 * Shows one complectation entry in the cart: its title, its current count, and either a formatted
 * price or an underlined not-necessary button. The add, remove and not-necessary buttons all send
 * taps through the holder to the listener given at construction.
 */
package ru.zalririx.sushiwok.cart.holder

import android.graphics.Paint
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.domain.shoppingCart.Complectation
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder
import ru.zalririx.sushiwok.util.AppUtils

class ComplectationViewHolder(root: View, listener: OnClickListener) : SectionedViewHolder(root, listener) {

    private var titleTv: TextView = root.findViewById(R.id.title)
    private val countInCartTv: TextView = root.findViewById(R.id.count_text_view)
    private val addToCartBtn: ImageButton = root.findViewById(R.id.add_to_cart_btn)
    private val removeFromCartBtn: ImageButton = root.findViewById(R.id.remove_from_cart_btn)
    private val priceTv: TextView = root.findViewById(R.id.price)
    private val notNecessaryBtn: MaterialButton = root.findViewById(R.id.not_necessary_tv)

    init {
        addToCartBtn.setOnClickListener(this)
        removeFromCartBtn.setOnClickListener(this)
        notNecessaryBtn.setOnClickListener(this)
    }

    fun bind(complectation: Complectation) {
        titleTv.text = complectation.product?.title
        // Price and not-necessary button never show together: isPaid true shows only the price,
        // false shows only the button.
        priceTv.visibility = if (complectation.isPaid) View.VISIBLE else View.GONE
        notNecessaryBtn.visibility = if (complectation.isPaid) View.GONE else View.VISIBLE
        if (complectation.isPaid) {
            // Price text is set only for paid items, so for a free item the hidden price view may
            // keep text from an earlier bind.
            priceTv.text = AppUtils.formatPrice(complectation.product?.price, root.context)
        }
        notNecessaryBtn.paintFlags = notNecessaryBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        countInCartTv.text = complectation.currentCount.toString()
    }
}
