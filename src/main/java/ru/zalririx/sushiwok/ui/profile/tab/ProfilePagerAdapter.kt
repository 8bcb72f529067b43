/*
 * Supplies a ViewPager2 with profile tab fragments built from a list of ProfilePageState, which an
 * AsyncListDiffer compares off the main thread. Each item id is the page's enum ordinal, and
 * getItemId and containsItem both use it to decide which saved fragments to keep. Every lookup
 * reads differ.currentList, so results change only once a submitted list is committed.
 */
package ru.zalririx.sushiwok.ui.profile.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.zalririx.sushiwok.ui.profile.flow.model.ProfilePage
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfilePageState

class ProfilePagerAdapter(
    private val fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<ProfilePageState>() {
            override fun areItemsTheSame(
                oldItem: ProfilePageState,
                newItem: ProfilePageState
            ) = oldItem.page == newItem.page

            override fun areContentsTheSame(
                oldItem: ProfilePageState,
                newItem: ProfilePageState
            ) = oldItem.hashCode() == newItem.hashCode()
        }
    }

    /**
     * Passing this adapter lets the differ send item change notifications straight to the pager.
     */
    private val differ = AsyncListDiffer(this, diffUtil)

    @JvmOverloads
    fun submitList(list: List<ProfilePageState>, commitCallback: Runnable? = null) =
        differ.submitList(list, commitCallback)

    /**
     * indexOfFirst returns -1 when the page is absent, which becomes null.
     */
    fun indexOfTabOrNull(tabPage: ProfilePage): Int? =
        differ.currentList.indexOfFirst { state -> state.page == tabPage }.takeUnless { it < 0 }

    /**
     * A page with ordinal 2 gets id 2, and a position past the end gets NO_ID.
     */
    override fun getItemId(position: Int): Long =
        differ.currentList.getOrNull(position)?.page?.ordinal?.toLong() ?: RecyclerView.NO_ID

    /**
     * Uses the same ordinal ids as getItemId, so a page still in the list keeps its fragment.
     */
    override fun containsItem(itemId: Long): Boolean =
        differ.currentList.isNotEmpty() && differ.currentList.any {
            it.page.ordinal.toLong() == itemId
        }

    /**
     * Falls back to an empty Fragment when the position is out of range or the page has no
     * screenFactory.
     */
    override fun createFragment(position: Int): Fragment =
        differ.currentList.getOrNull(position)
            ?.page
            ?.screenFactory
            ?.createFragment(fm.fragmentFactory)
            ?: Fragment()

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Returns -1 when the position is out of range.
     */
    fun getItemTitleId(position: Int): Int = differ.currentList.getOrNull(position)
        ?.page
        ?.titleId()
        ?: -1
}
