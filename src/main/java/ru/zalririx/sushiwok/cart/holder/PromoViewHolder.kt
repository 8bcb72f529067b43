package ru.zalririx.sushiwok.cart.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.core.view.isGone

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.databinding.ScItemPromoProductBinding
import ru.zalririx.sushiwok.databinding.ScListItemPromoBinding
import ru.zalririx.sushiwok.di.cart.model.PromoProduct
import ru.zalririx.sushiwok.di.cart.model.Promotion
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.ImageUtils

/**
 * The gift groups of an active special offer, one row per group with a radio button (one group to
 * choose) or a check box (up to giftMultiply groups). A tap selects the group in the offer itself
 * and is then reported to the adapter with the id of the tapped view.
 */
class PromoViewHolder(root: View, listener: OnClickListener) : SectionedViewHolder(root, listener) {

    private val binding = ScListItemPromoBinding.bind(root)

    fun bind(promo: Promotion) {
        val placeholder = binding.promoProductGroupsPlaceholder
        placeholder.removeAllViews()
        for (group in promo.promoProductsGroups) {
            val row = LinearLayout(root.context).apply {
                id = R.id.promo_cell_view
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val button: CompoundButton = if (promo.type == Promotion.PromoType.MULTIPLE_ACTION) {
                CheckBox(root.context).apply { id = R.id.promo_cell_view_check_box }
            } else {
                RadioButton(root.context).apply { id = R.id.promo_cell_view_radio_button }
            }
            button.isChecked = group.isSelected
            row.addView(button)
            val products = LinearLayout(root.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            }
            group.productsGroup.forEach { bindPromoProduct(products, it) }
            row.addView(products)
            // The row and its button both select the group; the offer refuses a group past its limit.
            val select = View.OnClickListener { view ->
                promo.selectPromoProductGroup(group.caseId)
                bind(promo)
                onClick(view.id)
            }
            row.setOnClickListener(select)
            button.setOnClickListener(select)
            placeholder.addView(row)
        }
        binding.scPromoDivider.isGone = promo.promoProductsGroups.isEmpty()
    }
}

/**
 * Adds one promo product row (image, title, quantity, price and delivery/pickup-only label) to [parent].
 */
internal fun bindPromoProduct(parent: ViewGroup, promoProduct: PromoProduct) {
    val context = parent.context
    val item = ScItemPromoProductBinding.inflate(LayoutInflater.from(context), parent, true)
    val product = promoProduct.productObject
    ImageUtils.processSmallImage(product, item.promoProductImage, true)
    item.promoProductTitle.text = product?.title
    item.promoProductQty.text = String.format(context.getString(R.string.qty_formatter), promoProduct.qty)
    item.promoProductPrice.text = AppUtils.formatPrice(promoProduct.promoPrice, context, true)
    item.availabilityLabel.isGone = product == null || (product.isDelivery && product.isPickup)
    if (product != null && !item.availabilityLabel.isGone) {
        item.availabilityLabel.text = context.getString(
            if (product.isDelivery) R.string.product_delivery_only else R.string.product_pickup_only
        )
    }
}
