/*
 * Presents a ListAdapter's flat rows as sections, each an optional header row followed by its
 * items. Subclasses supply counts and view types, and indexPathFrom and indexPathInPosition
 * convert between positions and IndexPath. View type lookup, binding and click dispatch all go
 * through that conversion, sending header rows to header hooks and other rows to item hooks.
 */
package ru.zalririx.sushiwok.ui.core.sectioned

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kotlin.math.max

abstract class SectionedRecyclerViewAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, SectionedViewHolder>(AsyncDifferConfig.Builder(diffCallback).build()),
    OnClickListener {

    companion object {

        /**
         * When typeForHeaderAt returns this, the section has no header row.
         */
        const val VIEW_NONE = -1

    }

    data class IndexPath(
        val section: Int,
        val item: Int
    )

    abstract fun numberOfSections(): Int

    abstract fun numberOfItemsInSection(section: Int): Int

    open fun viewForHeader(parent: ViewGroup, viewType: Int): SectionedViewHolder? = null

    open fun bindHeader(vh: SectionedViewHolder?, section: Int, payloads: MutableList<Any>) {}

    abstract fun cellForItem(parent: ViewGroup, viewType: Int): SectionedViewHolder

    abstract fun bindChildren(vh: SectionedViewHolder, indexPath: IndexPath, payloads: MutableList<Any>)

    open fun typeForHeaderAt(section: Int): Int = VIEW_NONE

    open fun typeForItemAt(indexPath: IndexPath): Int = VIEW_NONE

    /**
     * Row count comes from the submitted list while position mapping uses the section counts, so
     * headers plus items over all sections must add up to currentList.size.
     */
    override fun getItemCount(): Int = currentList.size

    override fun didSelectItemAt(context: Context?, position: Int, viewId: Int) =
        didSelectItemAt(context, indexPathFrom(position), viewId)

    open fun didSelectItemAt(context: Context?, indexPath: IndexPath, viewId: Int) {}

    override fun getItemViewType(position: Int): Int {
        val indexPath = indexPathFrom(position)
        return if (indexPath.item < 0) typeForHeaderAt(indexPath.section) else typeForItemAt(indexPath)
    }

    /**
     * Every view type is offered to viewForHeader first, so it must return null for item types to
     * let cellForItem build them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionedViewHolder =
        viewForHeader(parent, viewType) ?: cellForItem(parent, viewType)

    /**
     * Full binds pass an empty payload list, so subclasses handle full and partial binds in one
     * method.
     */
    override fun onBindViewHolder(holder: SectionedViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: SectionedViewHolder, position: Int, payloads: MutableList<Any>) {
        val indexPath = indexPathFrom(position)
        when {
            indexPath.item < 0 -> bindHeader(holder, indexPath.section, payloads)
            else -> bindChildren(holder, indexPath, payloads)
        }
    }

    /**
     * Inverse of indexPathFrom: adds header and item rows of every earlier section, then one for
     * this section's header. E.g. headed section 0 with 2 items, headerless section 1: (1,1) gives
     * 1+1+2+0 = 4.
     */
    fun indexPathInPosition(indexPath: IndexPath): Int {
        if (numberOfSections() == 0) return indexPath.item

        val section = indexPath.section
        var position = indexPath.item

        repeat(section) { index ->
            if (typeForHeaderAt(index) != VIEW_NONE) position++
            position += numberOfItemsInSection(index)
        }

        return position + if (typeForHeaderAt(section) == VIEW_NONE) 0 else 1
    }

    // Maps an adapter position to a section and item; item is -1 when the position is a section header.
    fun indexPathFrom(position: Int): IndexPath {
        // With no sections the list is flat and positions map straight to items of section 0.
        if (numberOfSections() == 0) return IndexPath(section = 0, item = position)
        var offset = 0
        var section = 0
        var item = 0
        for (count in 0 until numberOfSections()) {
            val numberOfRows =
                numberOfItemsInSection(count) + if (typeForHeaderAt(count) == VIEW_NONE) 0 else 1
            offset += numberOfRows
            // E.g. section 0 with header and 2 items, section 1 without: position 0 gives (0,-1),
            // 3 equals the offset and gives (1,0), 4 falls into section 1 as (1,1).
            if (position < offset) {
                item = position - (offset - numberOfRows) - if (typeForHeaderAt(count) == VIEW_NONE) 0 else 1
                break
            } else if (position == offset) {
                // First row of the next section
                section = count + 1
                item = if (typeForHeaderAt(count + 1) == VIEW_NONE) 0 else -1
                break
            }
            section = count + 1
        }
        return IndexPath(section, item)
    }

}
