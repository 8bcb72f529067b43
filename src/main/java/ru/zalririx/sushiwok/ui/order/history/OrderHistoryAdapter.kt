/*
 * Shows past orders as one headerless section of a sectioned list, inflating one row per order and
 * binding it from the current list. When didSelectItemAt reports a tap on a row's reorder view,
 * the order at that index goes to the listener.
 */
package ru.zalririx.sushiwok.ui.order.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.ui.core.sectioned.EquatableDiffCallback
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedRecyclerViewAdapter
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder

class OrderHistoryAdapter(private val listener: Listener) :
    SectionedRecyclerViewAdapter<Order>(EquatableDiffCallback()) {

    fun interface Listener {
        fun reorder(order: Order)
    }

    override fun numberOfSections() = 1

    override fun viewForHeader(parent: ViewGroup, viewType: Int): SectionedViewHolder? = null

    /**
     * All orders sit in the one section, so its item count is the whole current list.
     */
    override fun numberOfItemsInSection(section: Int) = currentList.size

    override fun cellForItem(parent: ViewGroup, viewType: Int): SectionedViewHolder {
        return OrderHistoryItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_orders, parent, false),
            this
        )
    }

    override fun bindChildren(vh: SectionedViewHolder, indexPath: IndexPath, payloads: MutableList<Any>) {
        // getOrNull skips binding when the index is past the list end, and a holder of another
        // type is skipped too.
        currentList.getOrNull(indexPath.item)?.let { (vh as? OrderHistoryItemViewHolder)?.bind(it) }
    }

    override fun didSelectItemAt(context: Context?, indexPath: IndexPath, viewId: Int) {
        // Only the reorder view acts; other view ids are ignored.
        if (viewId == R.id.reorder) {
            currentList.getOrNull(indexPath.item)?.let { listener.reorder(it) }
        }
    }
}
