/*
 * Shows geocoded address suggestions in a RecyclerView, inflating one row per item and routing row
 * taps back through the listener given at construction. setNewList swaps the whole list at once
 * and redraws every row.
 */
package ru.zalririx.sushiwok.ui.fragments.order.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.model.SuggestGeocode

class AddressSearchAdapter(
    private val clickListener: ClickListener,
) : RecyclerView.Adapter<AddressViewHolder>() {

    private var addresses = listOf<SuggestGeocode>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_address, parent, false)
        return AddressViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        // getOrNull skips binding when the position is past the end of the current list.
        addresses.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount() = addresses.size

    fun setNewList(list: List<SuggestGeocode>) {
        addresses = list
        notifyDataSetChanged()
    }

    interface ClickListener {
        fun onAddressSelected(address: SuggestGeocode?)
    }
}
