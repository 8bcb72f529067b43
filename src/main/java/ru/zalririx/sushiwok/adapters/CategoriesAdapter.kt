/*
 * Feeds a nullable list of menu categories into a RecyclerView, inflating one row per item and
 * giving each new holder the listener held through a weak reference. setCategoriesList replaces
 * the list and redraws every row, and a null list shows no rows.
 */
package ru.zalririx.sushiwok.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.holders.CategoriesViewHolder
import ru.zalririx.sushiwok.adapters.interfaces.CategoriesAdapterListener
import ru.zalririx.sushiwok.model.MenuCategory

class CategoriesAdapter(
        private var categories: List<MenuCategory>? = null,
        listener: CategoriesAdapterListener
) : RecyclerView.Adapter<CategoriesViewHolder>() {

    /**
     * A weak reference keeps the adapter from holding the listener alive; once the listener is
     * collected, newly created holders receive null.
     */
    private val weakListener = WeakReference(listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder =
            CategoriesViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_categories, parent, false),
                    weakListener.get())

    override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
        // getOrNull leaves the row unbound for an out-of-range position instead of throwing.
        categories?.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = categories?.size ?: 0

    fun setCategoriesList(newList: List<MenuCategory>?) {
        this.categories = newList
        notifyDataSetChanged()
    }
}
