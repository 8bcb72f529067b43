/*
 * Holds the views of one topping row and turns them all on or off together, and a disabled row
 * also loses its touch-feedback background.
 */
package ru.zalririx.sushiwok.adapters.holders

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.views.MaxSpinner

class ToppingsViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

    val selected: CheckBox = root.findViewById(R.id.toppingSelected)
    val title: TextView = root.findViewById(R.id.toppingName)
    val toppingCount: MaxSpinner = root.findViewById(R.id.toppingCount)
    val price: TextView = root.findViewById(R.id.toppingPrice)

    /**
     * Read on each access from the root view, so it is the context the row was inflated with.
     */
    val context: Context
        get() {
            return root.context
        }

    fun enable(enable: Boolean) {
        selected.isEnabled = enable
        title.isEnabled = enable
        toppingCount.isEnabled = enable
        price.isEnabled = enable
        val typedValue = TypedValue()
        // With resolveRefs set to true, typedValue.resourceId holds the drawable resource behind
        // the theme's selectable background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        // Resource id 0 clears the background, so a disabled row shows no ripple when pressed.
        root.setBackgroundResource(  if (enable)typedValue.resourceId else 0 )
    }
}
