package ru.zalririx.sushiwok.cart.holder

import android.view.View
import android.view.ViewGroup

import ru.zalririx.sushiwok.di.cart.model.PromoProductGroup
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder

/**
 * One group of an expanded recommendation, its products one under another in the root layout; a
 * tap opens the group's product.
 */
class RecommendationProductViewHolder(root: View, listener: OnClickListener) : SectionedViewHolder(root, listener) {

    init {
        root.setOnClickListener(this)
    }

    fun bind(group: PromoProductGroup) {
        val parent = root as? ViewGroup ?: return
        parent.removeAllViews()
        group.productsGroup.forEach { bindPromoProduct(parent, it) }
    }
}
