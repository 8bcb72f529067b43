/*
 * Binds one past order into a row of the sectioned order-history list: header text, status, a
 * nested product list, the delivery cost and the grand total. `bind` pulls every value from the
 * `Order`, so a recycled holder is fully overwritten each time. The reorder view is wired once, in
 * `init`, to the holder's inherited click handling. The nested list gets a fresh adapter on each
 * bind, but its divider is added only once per `RecyclerView`.
 */
package ru.zalririx.sushiwok.ui.order.history

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.CustomLinearLayoutManager
import ru.zalririx.sushiwok.adapters.DividerItemDecoration
import ru.zalririx.sushiwok.adapters.ProductsInOrderAdapter
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.model.ProductInOrder
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder
import ru.zalririx.sushiwok.util.AppUtils

class OrderHistoryItemViewHolder(root: View, listener: OnClickListener) : SectionedViewHolder(root, listener) {

    private val orderNumber = root.findViewById<TextView>(R.id.orderNumber)
    private val orderTime = root.findViewById<TextView>(R.id.orderTime)
    private val currentStatus = root.findViewById<TextView>(R.id.currentStatus)
    private val repeatOrder = root.findViewById<View>(R.id.reorder)
    private val orderContent = root.findViewById<RecyclerView>(R.id.orderContent)
    private val deliveryCostContainer = root.findViewById<View>(R.id.deliveryCostContainer)
    private val deliveryCost = root.findViewById<TextView>(R.id.deliveryCost)
    private val total =root.findViewById<TextView>(R.id.totalCost)

    init {
        // The holder itself is the reorder click listener, so a tap reaches whatever handling
        // `SectionedViewHolder` gives it rather than any code in this class.
        repeatOrder.setOnClickListener(this)
    }

    fun bind(order: Order) {
        val context: Context = orderNumber.context
        var textFmt = context.getString(R.string.order_history_order_number_label)
        orderNumber.text = String.format(textFmt, order.hash)
        textFmt = context.getString(R.string.order_history_order_time_label)
        orderTime.text = String.format(textFmt, AppUtils.formatDate(order.createdAt))
        // The status label is a string resource id reached through the order's receiving type and
        // status, not raw text.
        currentStatus.setText(order.receivingType.receivingStatus.descriptionId)
        val prods = order.items
        initProductsList(orderContent, prods, context)
        deliveryCost.text = AppUtils.formatPrice(order.deliveryCost, context)
        // Pickup orders have no delivery, so the whole delivery cost row is removed from the
        // layout rather than just left blank.
        deliveryCostContainer.visibility = if (order.isPickup) View.GONE else View.VISIBLE
        // A null total or delivery cost counts as zero; for example, a total of 1200 with delivery
        // 150 shows as the formatted price of 1350, and 1200 with null delivery shows 1200. Orders
        // older than two months show an empty string instead of any amount.
        val total = ((order.total ?: 0f) + (order.deliveryCost ?: 0f))
                .let { if (order.isOlderThanTwoMonths) "" else AppUtils.formatPrice(it, context) }
        this.total.text = total
    }

    /**
     * A new layout manager and adapter are set on each bind, because recycled holders show a
     * different order's products each time.
     */
    private fun initProductsList(recyclerView: RecyclerView, products: ArrayList<ProductInOrder>?, context: Context) {
        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = ProductsInOrderAdapter(products)
        val offset = context.resources.getDimension(R.dimen.dp_48).toInt()
        // Decorations accumulate on a reused `RecyclerView`, so adding one on every bind would
        // stack dividers; the check keeps exactly one, inset by the 48dp offset.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(DividerItemDecoration(context, offset))
        }
    }
}
