/*
 * Shows a fixed list of stopped products, each with a small image, a title and a toppings line
 * that is hidden when the product has no toppings. The list is set only at construction, and a
 * null list shows zero rows.
 */
package ru.zalririx.sushiwok.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.holders.StopListViewHolder
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.util.ImageUtils

class StopListAdapter(
    private val stoppedProducts: List<Product>?
) : RecyclerView
.Adapter<StopListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopListViewHolder {
        return StopListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_stop_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: StopListViewHolder, position: Int) {
        // With a null list getItemCount returns 0, so binding is never asked for.
        if (stoppedProducts == null) return
        val product = stoppedProducts[position]
        ImageUtils.processSmallImage(product, holder.image, true)

        holder.title.text = product.title
        val isFoodOnly = product.toppingsList.isNullOrEmpty()
        holder.toppings.visibility = if (isFoodOnly) View.GONE else View.VISIBLE
        // The toppings text is set even when the view is hidden, so it is ready if the visibility
        // changes.
        holder.toppings.text = product.buildToppingsString(holder.context)
    }

    override fun getItemCount(): Int = stoppedProducts?.size ?: 0
}
