/*
 * Renders one regular product row in the cart: title, toppings, current and struck-through old
 * price, delivery and pickup markers, image and the add/remove counter. Row and counter-button
 * taps go through the holder to the listener given at construction.
 */
package ru.zalririx.sushiwok.cart.holder

import android.graphics.Paint
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.setTextSizeInSp
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.ImageUtils

class ProductInShoppingCartViewHolder(root: View, listener: OnClickListener) : SectionedViewHolder(root, listener) {

    private val image = root.findViewById<ImageView>(R.id.productImage)
    private val name = root.findViewById<TextView>(R.id.productTitle)
    private val toppings = root.findViewById<TextView>(R.id.toppings)
    private val nonDeliverable = root.findViewById<View>(R.id.nonDeliverable)
    private val nonPickable = root.findViewById<View>(R.id.nonPickable)
    private val productPrice = root.findViewById<TextView>(R.id.price)
    private val oldProductPrice = root.findViewById<TextView>(R.id.price_without_discount)
    private val addRemoveBtns = root.findViewById<View>(R.id.addRemoveBtnsWithPrice)
    private val countInCartView = root.findViewById<TextView>(R.id.count_text_view)
    private val addToCartContainer = root.findViewById<ImageButton>(R.id.add_to_cart_btn)
    private val removeFromCart = root.findViewById<ImageButton>(R.id.remove_from_cart_btn)
    /**
     * Holds the id of the product most recently passed to bind.
     */
    private var productId: Long? = null

    init {
        root.setOnClickListener(this)
        addToCartContainer.setOnClickListener(this)
        removeFromCart.setOnClickListener(this)
    }

    fun bind(product: Product) {
        val context = toppings.context
        productId = product.id
        name.text = product.title
        // Toppings show only for a non-empty list, but their text is still built and set when the
        // view is hidden.
        toppings.visibility = if (product.toppingsList != null && !product.toppingsList.isNullOrEmpty()) View.VISIBLE else View.GONE
        toppings.text = product.buildToppingsString(context)
        productPrice.text = AppUtils.formatPrice(product.price, context)

        // The old price is shown only for discounted action products
        oldProductPrice.visibility = if (product.priceOld != null
                && product.price != null && product.priceOld!! > product.price!!
                && product.priceOld != 0.0f && product.isAction) View.VISIBLE else View.GONE
        // Example: priceOld 500 with price 400 on an action product shows the old price, while
        // equal prices or a non-action product hide it. The text is set either way.
        oldProductPrice.text = AppUtils.formatPrice(product.priceOld, context)
        // OR-ing keeps the existing paint flags and adds strike-through.
        oldProductPrice.paintFlags = oldProductPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // A product not offered for delivery shows nonDeliverable, and one not offered for pickup
        // shows nonPickable.
        nonDeliverable.visibility = if (product.isDelivery) View.GONE else View.VISIBLE
        nonPickable.visibility = if (product.isPickup) View.GONE else View.VISIBLE

        ImageUtils.processSmallImage(product, image, true)

        countInCartView.setTextSizeInSp(14f)

        // A null or zero price hides the whole add/remove block, while any positive price, such as
        // 0.5, shows it.
        addRemoveBtns.visibility = if (product.price != null && product.price!! > 0f) View.VISIBLE else View.GONE
        // countInCart 0 hides the counter and the remove button, so remove appears only when there
        // is at least one item.
        countInCartView.visibility = if (product.countInCart > 0) View.VISIBLE else View.GONE
        removeFromCart.visibility = if (product.countInCart > 0) View.VISIBLE else View.GONE
        countInCartView.text = product.countInCart.toString()
    }

}
