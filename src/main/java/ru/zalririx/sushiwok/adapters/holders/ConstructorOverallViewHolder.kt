/*
 * Holds the title, quantity and price views of one row, with the context taken from the root view.
 */
package ru.zalririx.sushiwok.adapters.holders

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.zalririx.sushiwok.R

class ConstructorOverallViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    val title = root.findViewById<TextView>(R.id.wokTitle)
    val qty = root.findViewById<TextView>(R.id.wokQty)
    val price = root.findViewById<TextView>(R.id.wokPrice)

    val context: Context
        get() = root.context


}
