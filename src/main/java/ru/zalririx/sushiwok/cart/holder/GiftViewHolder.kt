/*
 * Renders a gift in the cart from a GiftAndProductDto. The product half supplies the title, image
 * and delivery/pickup markers, and the gift half supplies the cart count and the available
 * quantity. Row, add and remove taps all go through the holder to the listener given at
 * construction.
 */
package ru.zalririx.sushiwok.cart.holder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.extensions.setTextSizeInSp
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder
import ru.zalririx.sushiwok.util.ImageUtils

class GiftViewHolder(root: View, listener: OnClickListener) : SectionedViewHolder(root, listener) {

    private val image = root.findViewById<ImageView>(R.id.productImage)
    private val name = root.findViewById<TextView>(R.id.productTitle)
    private val freePriceLabel = root.findViewById<TextView>(R.id.free_price_label)
    private val nonDeliverable = root.findViewById<View>(R.id.nonDeliverable)
    private val nonPickable = root.findViewById<View>(R.id.nonPickable)
    private val countInCartView = root.findViewById<TextView>(R.id.count_text_view)
    private val addToCartContainer = root.findViewById<ImageButton>(R.id.add_to_cart_btn)
    private val removeFromCart = root.findViewById<ImageButton>(R.id.remove_from_cart_btn)

    init {
        root.setOnClickListener(this)
        addToCartContainer.setOnClickListener(this)
        removeFromCart.setOnClickListener(this)
    }

    fun bind(product: GiftAndProductDto) {
        // These early returns, for a null product, a null gift or a null context, leave every view
        // showing whatever the previous bind put there.
        val productEntity = product.product ?: return
        val gift = product.gift ?: return
        val context = root.context ?: return
        name.text = productEntity.title
        ImageUtils.processSmallImage(productEntity.convertToModel(), image, true)

        this.countInCartView.text = gift.countInCart.toString()
        this.countInCartView.setTextSizeInSp(14f)

        // A zero count hides both the counter and the remove button, leaving only add visible; any
        // other count, for example 2, shows both.
        countInCartView.visibility = if (gift.countInCart != 0) View.VISIBLE else View.GONE
        removeFromCart.visibility = if (gift.countInCart != 0) View.VISIBLE else View.GONE

        nonDeliverable.visibility = if (!productEntity.isDelivery) View.VISIBLE else View.GONE
        nonPickable.visibility = if (!productEntity.isPickup) View.VISIBLE else View.GONE

        // The string resource is used as a format pattern, with availableQuantity as its single
        // argument.
        val freePriceText = context.getString(R.string.sc_item_gift_free_label)
        freePriceLabel.text = String.format(freePriceText, gift.availableQuantity)
    }
}
