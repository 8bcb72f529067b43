/*
 * Lists menu categories in a RecyclerView, inflating one drawer row per item and passing the one
 * shared listener to every holder it creates. The category list may be null, and setCategoriesList
 * replaces it at any time.
 */
package ru.zalririx.sushiwok.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.holders.CategoriesViewHolder
import ru.zalririx.sushiwok.adapters.interfaces.CategoriesAdapterListener
import ru.zalririx.sushiwok.model.MenuCategory

class CategoriesDrawerAdapter(
    private var data: List<MenuCategory>?,
    private val listener: CategoriesAdapterListener
) :
    RecyclerView.Adapter<CategoriesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_categories_drawer, parent, false)
        return CategoriesViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
        // getOrNull skips binding when the position falls outside the current list, so that row
        // keeps whatever it showed before.
        data?.getOrNull(position)?.let {
            holder.bind(it, true)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return data?.size ?: 0
    }

    fun setCategoriesList(newList: List<MenuCategory>?) {
        data = newList
        // No diff is computed, so every row is rebound.
        notifyDataSetChanged()
    }
}
