/*
 * Extension helpers that find a RecyclerView's visible positions and rebind only those rows with
 * an optional payload.
 */
@file:JvmName("SectionedRecyclerViewAdapterKt")

package ru.zalririx.sushiwok.ui.core.sectioned

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.getVisibleRange(): IntRange? {
    val layoutManager = layoutManager as? LinearLayoutManager ?: return null
    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
    // The range end is the last visible position
    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
    // -1 from either lookup means no position is visible.
    if (lastVisibleItemPosition == -1 || firstVisibleItemPosition == -1) return null
    if (firstVisibleItemPosition == lastVisibleItemPosition) {
        if (layoutManager.itemCount <= 0) return null
        // When exactly one row is visible and the adapter has items, the range reaches one
        // position further, covering two rows.
        return IntRange(firstVisibleItemPosition, lastVisibleItemPosition + 1)
    }
    return IntRange(firstVisibleItemPosition, lastVisibleItemPosition)
}

fun RecyclerView.updateVisible(payloads: Any? = null) {
    val visibility = getVisibleRange()
    // count() includes both ends, so the notification covers every position in the range.
    if (visibility != null) adapter?.notifyItemRangeChanged(visibility.first, visibility.count(), payloads)
}
