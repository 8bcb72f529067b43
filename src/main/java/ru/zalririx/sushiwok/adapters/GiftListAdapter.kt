/*
 * Lists gift-and-product pairs in a single section of a sectioned adapter built with
 * EquatableDiffCallback. Each ProductGiftViewHolder gets the adapter itself, and taps come back
 * through didSelectItemAt. That method finds the item by its index in currentList and forwards the
 * action to the delegate: either opening the product details or setting a new gift count.
 * updateGiftList passes a new list to submitList.
 */
package ru.zalririx.sushiwok.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.math.max
import kotlin.math.min
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.holders.product.ProductGiftViewHolder
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.core.sectioned.EquatableDiffCallback
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedRecyclerViewAdapter
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder

class GiftListAdapter(
    private val delegate: GiftHolderDelegate
) : SectionedRecyclerViewAdapter<GiftAndProductDto>(EquatableDiffCallback()) {

    override fun numberOfSections(): Int = 1

    override fun numberOfItemsInSection(section: Int): Int = currentList.size

    override fun cellForItem(parent: ViewGroup, viewType: Int): SectionedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_gift_in_profile, parent, false)
        return ProductGiftViewHolder(view, this)
    }

    override fun bindChildren(
        vh: SectionedViewHolder,
        indexPath: IndexPath,
        payloads: MutableList<Any>
    ) {
        // An index that no longer fits currentList leaves the holder unbound.
        val item = currentList.getOrNull(indexPath.item) ?: return
        (vh as? ProductGiftViewHolder)?.bind(item)
    }

    override fun didSelectItemAt(context: Context?, indexPath: IndexPath, viewId: Int) {
        when (viewId) {
            R.id.gift_root_view -> {
                // The tap is ignored if either the item or its product is missing.
                val product = currentList.getOrNull(indexPath.item)?.product
                    ?.convertToModel() ?: return

                delegate.showProductDetailsWithTransition(product)
            }
            R.id.add_to_cart_btn -> {
                val gift = currentList.getOrNull(indexPath.item)?.gift
                    ?: return
                // Adds one but caps the result at availableQuantity; a count of 2 with 2 available
                // still sends 2.
                delegate.setGiftToCart(gift.id, min(gift.countInCart + 1, gift.availableQuantity))
            }
            R.id.remove_from_cart_btn -> {
                val gift = currentList.getOrNull(indexPath.item)?.gift
                    ?: return
                // Subtracts one but never goes below zero, so a tap at 0 sends 0 again.
                delegate.setGiftToCart(gift.id, max(gift.countInCart - 1, 0))
            }
        }
    }

    fun updateGiftList(newList: List<GiftAndProductDto>) {
        submitList(newList)
    }

    interface GiftHolderDelegate {
        fun showProductDetailsWithTransition(product: Product)
        /**
         * Receives the absolute count to store, not a change to apply.
         */
        fun setGiftToCart(id: Long, countInCartView: Int)
    }
}
