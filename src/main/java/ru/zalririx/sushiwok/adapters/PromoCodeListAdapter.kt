/*
 * Shows promo codes through a ListAdapter whose background diffing uses the shared diffUtil
 * callback. Each holder is created with the TapListener, so taps on a row's terms or apply action
 * go straight to it and never back through the adapter.
 */
package ru.zalririx.sushiwok.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.holders.PromoCodeViewHolder
import ru.zalririx.sushiwok.model.PromoCode

class PromoCodeListAdapter(
    private var listener: TapListener
) : ListAdapter<PromoCode, PromoCodeViewHolder>(AsyncDifferConfig.Builder(diffUtil).build()) {

    companion object {
        //region diffUtil
        val diffUtil = (object : DiffUtil.ItemCallback<PromoCode>() {
            // Rows are matched by hashCode alone, so two codes whose hashes are equal count as the
            // same row.
            override fun areItemsTheSame(oldItem: PromoCode, newItem: PromoCode): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

            // Equal items count as unchanged, so DiffUtil rebinds a row only when equality fails.
            override fun areContentsTheSame(oldItem: PromoCode, newItem: PromoCode): Boolean {
                return oldItem == newItem
            }

        })

        //endregion

        //region formatters
        //Входной и выходной форматы даты
        const val INPUT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        /**
         * The display form drops the time of day and puts the date parts in day, month, year
         * order.
         */
        const val OUTPUT_DATE_FORMAT = "dd.MM.yyyy"
        //endregion
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoCodeViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_profile_promo_list, parent, false)
        return PromoCodeViewHolder(itemView, listener)
    }

    override fun onBindViewHolder(holder: PromoCodeViewHolder, position: Int) {
        // A position outside the current list binds nothing.
        currentList.getOrNull(position)?.let(holder::bind)
    }

    interface TapListener{
        fun promoTermsTapped(urlString: String?)
        fun applyPromo(promoCode: String?)
    }
}
