/*
 * Fills a gift row from a GiftAndProductDto with the product's title and small image, the gift's
 * cart count, an availability note and a free-quantity label. The holder passes itself as the
 * click listener for the whole row and for the add and remove buttons, so those clicks reach the
 * onClick handling that comes with SectionedViewHolder. bind has to run for each row it shows,
 * because it sets every field from the given dto.
 */
package ru.zalririx.sushiwok.adapters.holders.product

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder
import ru.zalririx.sushiwok.util.ImageUtils

class ProductGiftViewHolder(root: View, listener: OnClickListener) :
    SectionedViewHolder(root, listener) {

    /**
     * Set in bind from the gift's id, not from the product's id.
     */
    private var productId: Long? = null

    private val productIV: ImageView = root.findViewById(R.id.productImage)
    private val productTitleTV: TextView = root.findViewById(R.id.productTitle)
    private val freePriceLabel: TextView = root.findViewById(R.id.free_price_label)
    private val availabilityLabel: TextView = root.findViewById(R.id.availability_label)
    private val addToCartButton: ImageButton = root.findViewById(R.id.add_to_cart_btn)
    private val removeFromCartButton: ImageButton = root.findViewById(R.id.remove_from_cart_btn)
    private val countInCartView: TextView = root.findViewById(R.id.count_text_view)

    init {
        root.setOnClickListener(this)
        addToCartButton.setOnClickListener(this)
        removeFromCartButton.setOnClickListener(this)
    }

    fun bind(giftAndProductDto: GiftAndProductDto) {
        // If the product, its converted model or the gift is missing, bind returns before any view
        // is touched, so the views keep whatever they showed before.
        val productDto = giftAndProductDto.product ?: return
        val product = productDto.convertToModel() ?: return
        val giftDto = giftAndProductDto.gift ?: return
        val context = productTitleTV.context

        productId = giftDto.id
        productTitleTV.text = product.title
        // isInvisible keeps the layout space, so the title and add button do not move when the
        // count reaches zero.
        countInCartView.isInvisible = giftDto.countInCart == 0
        removeFromCartButton.isInvisible = giftDto.countInCart == 0

        ImageUtils.processSmallImage(
            product,
            productIV,
            true
        )

        countInCartView.text = giftDto.countInCart.toString()

        // The label is hidden when the product offers both delivery and pickup. For example,
        // isDelivery true and isPickup false shows the label with the delivery-only text.
        availabilityLabel.isGone = (product.isDelivery && product.isPickup)

        if (availabilityLabel.isVisible) {
            // устанавливаем значение для поля
            availabilityLabel.text =
                context.getString(
                    if (product.isDelivery) R.string.product_delivery_only
                        else R.string.product_pickup_only)
        }

        // Fills the label's format string with the gift's availableQuantity.
        freePriceLabel.text = String.format(
            context.getString(R.string.sc_item_gift_free_label),
            giftDto.availableQuantity
        )
    }
}
