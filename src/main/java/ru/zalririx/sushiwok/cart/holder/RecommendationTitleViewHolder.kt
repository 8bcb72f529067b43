package ru.zalririx.sushiwok.cart.holder

import android.view.View

import ru.zalririx.sushiwok.databinding.ScListItemRecommendationBinding
import ru.zalririx.sushiwok.di.cart.model.Recommendation
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder

/**
 * Title row of a recommendation; a tap on it expands or collapses the recommended products.
 */
class RecommendationTitleViewHolder(root: View, listener: OnClickListener) : SectionedViewHolder(root, listener) {

    private val binding = ScListItemRecommendationBinding.bind(root)

    init {
        root.setOnClickListener(this)
    }

    fun bind(recommendation: Recommendation) {
        binding.titleTextView.text = recommendation.title
        // The arrow points down while collapsed and up while expanded.
        binding.expandImageView.rotation = if (recommendation.isExpanded) 180f else 0f
    }
}
