/*
 * Shows the products of a placed order, with each row holding a title, an optional toppings line,
 * the quantity with a price, and a small image. getQtyPriceFormatted shows the quantity alone when
 * the product has no order price; otherwise it adds the total from getFullPrice. The list is fixed
 * at construction, and a null list shows no rows.
 */
package ru.zalririx.sushiwok.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.holders.PostOrderViewHolder
import ru.zalririx.sushiwok.model.Image
import ru.zalririx.sushiwok.model.ProductInOrder
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.ImageUtils

class ProductsInOrderAdapter(private val products: ArrayList<ProductInOrder>?)
    : RecyclerView.Adapter<PostOrderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostOrderViewHolder =
            PostOrderViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_product_in_order, parent, false))

    override fun onBindViewHolder(holder: PostOrderViewHolder, position: Int) {
        val product = products?.get(position) ?: return
        holder.title.text = product.title
        // Visibility is set on every bind so that a reused holder does not keep showing the
        // previous row's toppings.
        holder.toppings.visibility = if (product.hasToppings()) View.VISIBLE else View.GONE

        if (product.hasToppings()) {
            holder.toppings.text = product.buildToppingsString(holder.context)
        }
        holder.qtyPrice.text = getQtyPriceFormatted(product, holder.context)
        ImageUtils.processSmallImage(Image.getMaxIdImage(product.images), holder.image, true)
    }

    override fun getItemCount(): Int = products?.size ?: 0

    private fun getQtyPriceFormatted(product: ProductInOrder, context: Context): String =
            if (product.priceInOrder != null) {
                String.format(Locale.getDefault(),
                        context.getString(R.string.qty_price_formatter),
                        product.qty, AppUtils.formatPrice(getFullPrice(product), context))
            } else {
                String.format(Locale.getDefault(),
                        context.getString(R.string.qty_formatter),
                        product.qty)
            }

    /**
     * Base price plus each topping's price times that topping's quantity, with missing prices
     * counted as 0; base 300 with toppings 50×2 and 30×1 gives 430. The total is not multiplied by
     * product.qty.
     */
    private fun getFullPrice(product: ProductInOrder): Float {
        var price = product.priceInOrder ?: 0f

        if (product.toppingsList != null) {
            for (topping in product.toppingsList) {
                price += (topping.priceInOrder ?: 0f) * topping.qty
            }
        }
        return price
    }
}
