/*
 * Caches the image, title and toppings views of one product row and exposes the root view's
 * context.
 */
package ru.zalririx.sushiwok.adapters.holders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.zalririx.sushiwok.R

class StopListViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    val image = root.findViewById<ImageView>(R.id.productImage)
    val title = root.findViewById<TextView>(R.id.productTitle)
    val toppings = root.findViewById<TextView>(R.id.productToppings)

    val context: Context
        get() = root.context

}
