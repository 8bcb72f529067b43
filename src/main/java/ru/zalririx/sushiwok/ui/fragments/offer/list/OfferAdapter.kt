/*
 * Shows the offers of a list submitted to ListAdapter, which diffs each new list against the
 * previous one. Each view holder gets the shared TapListener and binds the offer at its position.
 */
package ru.zalririx.sushiwok.ui.fragments.offer.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.model.Offer

/**
 * The offer list: one list_item_offer row per offer; a tap hands the offer id and its image (the
 * shared element) to the listener.
 */
class OfferAdapter(private val listener: TapListener) : ListAdapter<Offer, OfferViewHolder>(diffUtil) {

    fun interface TapListener {
        fun openOfferDetails(offerId: Long, view: View?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        return OfferViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_offer, parent, false),
            listener
        )
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<Offer>() {
            // Rows match by offer id, so an offer whose fields change is rebound in place instead
            // of being removed and inserted again. Contents are compared with Offer's equals.
            override fun areItemsTheSame(oldItem: Offer, newItem: Offer): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Offer, newItem: Offer): Boolean = oldItem == newItem
        }
    }
}
