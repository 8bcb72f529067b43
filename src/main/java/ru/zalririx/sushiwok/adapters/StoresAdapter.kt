/*
 * Lists stores in their natural sort order. Each row shows the address, the phone, today's opening
 * hours and an alternating background, and a tap on a row goes to the Listener. Both init and
 * setList sort, so every list that is shown is ordered, and setList replaces the list and redraws
 * all rows. The schedule text is built on every bind from the current time, so a row shows the
 * hours for the day on which it was bound.
 */
package ru.zalririx.sushiwok.adapters

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.holders.StoresViewHolder
import ru.zalririx.sushiwok.extensions.getColorFromAttr
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.util.DayInSchedule
import ru.zalririx.sushiwok.util.DayInSchedule.DayInterval
import ru.zalririx.sushiwok.util.Logger

class StoresAdapter(
    private var stores: MutableList<Store>?,
    private val listener: Listener
) :
    RecyclerView.Adapter<StoresViewHolder>() {
    interface Listener {
        fun onStoreSelected(store: Store)
    }

    init {
        // Sorts the caller's list in place, which requires Store to be Comparable.
        stores?.sort()
        Logger.debug(message = "StoresAdapter constructed. stores size=${stores?.size}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoresViewHolder {
        return StoresViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_stores, parent, false)
        )
    }

    override fun onBindViewHolder(holder: StoresViewHolder, position: Int) {
        val stores = this.stores ?: return
        val store = stores[position]
        Logger.verbose(message = "onBindViewHolder store Address=${store.address}")

        // The click lambda captures this row's store, and each rebind replaces it with the store
        // now at that position.
        holder.root.setOnClickListener {
            listener.onStoreSelected(store)
        }
        holder.address.text = store.address
        holder.phone.text = store.phone
        holder.phone.visibility = if (store.phone.isNullOrEmpty()) View.GONE else View.VISIBLE
        // An empty result means there are no hours for today or formatting failed, and the
        // schedule view is then hidden.
        buildSpannableScheduleString(store, holder.context).also {
            holder.scheduleTv.visibility = if (it.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.scheduleTv.text = it
        }

        // Even positions are white and odd positions are gray, e.g. rows 0 and 2 white, row 1
        // gray.
        val backColor =
            ContextCompat.getColor(
                holder.context,
                if (position % 2 == 0) R.color.colorWhite else R.color.colorGray250
            )

        holder.root.setBackgroundColor(backColor)
    }

    override fun getItemCount(): Int = stores?.size ?: 0

    private fun buildSpannableScheduleString(place: Store, context: Context): SpannableStringBuilder {
        // A missing schedule or any day that is not a DayInterval produces empty text.
        val day: DayInSchedule? = place.schedule?.scheduleFor(Calendar.getInstance())
        return if (day is DayInterval) {
            if (day.isAroundTheClock) {
                SpannableStringBuilder().apply { append(context.getString(R.string.store_around_the_clock)) }
            } else {
                // Any exception while formatting the times gives empty text, so the row hides the
                // schedule and does not crash.
                try {
                    val from = day.fromTimeString(DayInterval.Precision.MINUTES)
                    val to = day.untilTimeString(DayInterval.Precision.MINUTES)
                    val fromString = context.getString(R.string.map_info_win_from)
                    val toString = context.getString(R.string.map_info_win_to)
                    val spannableStringBuilder = SpannableStringBuilder()
                    val colorGray =
                        context.getColorFromAttr(R.attr.appColorSubtitleText)
                    val fgSpan1 = ForegroundColorSpan(colorGray)
                    val fgSpan2 = ForegroundColorSpan(colorGray)
                    // The result reads as the from label, the start time, the to label and the end
                    // time, separated by spaces.
                    spannableStringBuilder.append("$fromString $from ")
                    val secondItemIndex = spannableStringBuilder.length
                    spannableStringBuilder.append("$toString $to")
                    // The range's last value is used as an exclusive end, so each span covers
                    // exactly its label, e.g. a label of 2 characters is colored over [0, 2).
                    val fgFrom = IntRange(0, fromString.length)
                    val fgTo =
                        IntRange(secondItemIndex, secondItemIndex + toString.length)
                    // With INCLUSIVE_EXCLUSIVE, text inserted at a span's start takes the gray
                    // color and text inserted at its end does not.
                    spannableStringBuilder.setSpan(fgSpan1, fgFrom.first, fgFrom.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.setSpan(fgSpan2, fgTo.first, fgTo.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder
                }
                catch (ignored: Exception){
                    SpannableStringBuilder()
                }
            }
        } else {
            SpannableStringBuilder()
        }
    }

    fun setList(newStores: ArrayList<Store>) {
        // The incoming list is sorted in place and that same instance is kept, so later changes
        // the caller makes to it appear after the next notify.
        newStores.sort()
        this.stores = newStores
        notifyDataSetChanged()
        Logger.debug(message = "setList. newStores size=${newStores.size}")
    }
}
