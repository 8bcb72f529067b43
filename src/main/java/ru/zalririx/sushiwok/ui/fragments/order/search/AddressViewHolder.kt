/*
 * Holds one address row. bind stores the suggestion and shows its text, and tapping the row
 * reports the last bound suggestion to the adapter's listener.
 */
package ru.zalririx.sushiwok.ui.fragments.order.search

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.model.SuggestGeocode

class AddressViewHolder(
    root: View,
    clickListener: AddressSearchAdapter.ClickListener,
) : RecyclerView.ViewHolder(root) {

    private var address: SuggestGeocode? = null
    /**
     * The listener is held weakly, so a row does not keep it reachable; once it is collected, taps
     * are dropped.
     */
    private val weakList = WeakReference(clickListener)
    private val addressTv: TextView = root.findViewById(R.id.address_tv)

    init {
        root.setOnClickListener {
            // address stays null until bind runs, so tapping an unbound row reports null.
            weakList.get()?.onAddressSelected(address)
        }
    }

    fun bind(address: SuggestGeocode) {
        this.address = address
        addressTv.text = address.address
    }
}
