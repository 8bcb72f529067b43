package ru.zalririx.sushiwok.ui.core

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes

/**
 * An ArrayAdapter that also listens to its spinner: onItemSelected is called when the user picks
 * an item other than the one selected now (initially initialValue).
 */
open class SelectableArrayAdapter<T>(
    context: Context,
    @LayoutRes val layoutId: Int,
    val items: List<T>,
    initialValue: T?,
    private val onItemSelected: (T) -> Unit
) : ArrayAdapter<T>(context, layoutId, items), AdapterView.OnItemSelectedListener {

    var selectedItem: T? = initialValue
        private set

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = items.getOrNull(position) ?: return
        if (item == selectedItem) return
        selectedItem = item
        onItemSelected(item)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
