/*
 * Shows a constructed product as a list: row 0 is a header with the product title and base cost,
 * and each later row is one topping with its title, quantity and price. Both view types inflate
 * the same layout, and the type only decides which fields are filled. notifyOverallChanged swaps
 * the product and the base cost together and redraws all rows.
 */
package ru.zalririx.sushiwok.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.holders.ConstructorOverallViewHolder
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.util.AppUtils

class ConstructorOverallAdapter(
        private var productForCart: Product,
        private var baseCost: Float
) : RecyclerView.Adapter<ConstructorOverallViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 1586
        private const val TYPE_REGULAR_ITEM = 1587
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConstructorOverallViewHolder {
        return ConstructorOverallViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_wok_6, parent, false))
    }

    override fun onBindViewHolder(holder: ConstructorOverallViewHolder, position: Int) {

        if (getItemViewType(position) == TYPE_HEADER) {
            holder.title.text = productForCart.title
            // The header shows the separately passed baseCost, not a price taken from
            // productForCart.
            holder.price.text = AppUtils.formatPrice(baseCost, holder.context)
        } else {
            // Row 0 is the header, so toppings start at position 1
            val product = productForCart.toppingsList?.get(position - 1)
            holder.title.text = product?.title
            holder.qty.text = String.format(Locale.getDefault(), holder.context.getString(R.string.qty_formatter), product?.countInCart)
            holder.price.text = AppUtils.formatPrice(product?.price, holder.context)
        }
    }

    /**
     * One row per topping plus the header, so 3 toppings give 4 rows; a null toppings list gives 0
     * rows, which hides the header too.
     */
    override fun getItemCount(): Int = productForCart.toppingsList?.size?.plus(1) ?: 0

    fun notifyOverallChanged(productForCart: Product, baseCost: Float) {
        this.productForCart = productForCart
        this.baseCost = baseCost
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header, which is why toppings are read at position - 1.
        return if (position == 0) TYPE_HEADER else TYPE_REGULAR_ITEM
    }
}
