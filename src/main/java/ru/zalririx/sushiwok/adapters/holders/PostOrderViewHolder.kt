/*
 * Caches the image, title, toppings and quantity-price views of one row and exposes the root
 * view's context.
 */
package ru.zalririx.sushiwok.adapters.holders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.zalririx.sushiwok.R

class PostOrderViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    val image = root.findViewById<ImageView>(R.id.image)
    val title = root.findViewById<TextView>(R.id.title)
    val toppings = root.findViewById<TextView>(R.id.toppings)
    val qtyPrice = root.findViewById<TextView>(R.id.qtyPrice)

    val context: Context
        get() = root.context

}
