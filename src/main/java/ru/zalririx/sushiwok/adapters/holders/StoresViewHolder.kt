/*
 * Caches the address, phone and schedule views of one store row and exposes the root view's
 * context.
 */
package ru.zalririx.sushiwok.adapters.holders

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.zalririx.sushiwok.R

class StoresViewHolder(val root: View): RecyclerView.ViewHolder(root) {
    val address = root.findViewById<TextView>(R.id.address)
    val phone = root.findViewById<TextView>(R.id.phone)
    val scheduleTv = root.findViewById<TextView>(R.id.schedule_label)

    val context: Context
        get() = root.context

}
