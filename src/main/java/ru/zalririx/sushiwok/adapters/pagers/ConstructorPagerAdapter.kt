/*
 * Base pager adapter that keeps, per position, a weak reference to each fragment it instantiates,
 * so later calls can reach pages that are still alive. notifyComponentsChanged asks every
 * remembered CheckBoxesListFragment to refresh its list. notifyOverallChanged refreshes only the
 * last page, and only when it is a ConstructorOverallFragment. Subclasses supply count and the
 * page fragments. A position can only be notified after instantiateItem has run for it.
 */
package ru.zalririx.sushiwok.adapters.pagers

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.lang.ref.WeakReference
import ru.zalririx.sushiwok.ui.fragments.constructor.CheckBoxesListFragment
import ru.zalririx.sushiwok.ui.fragments.constructor.ConstructorOverallFragment

abstract class ConstructorPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Weak references keep this map from holding on to destroyed fragments. An entry is
     * overwritten when its position is instantiated again and is never removed here.
     */
    private var fragmentRefs = HashMap<Int, WeakReference<Fragment>>()

    override fun instantiateItem(container: ViewGroup, position: Int): Fragment {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentRefs[position] = WeakReference(fragment)
        return fragment
    }

    fun notifyComponentsChanged() {
        fragmentRefs.forEach {
            notifyDataSetChangedLocal(it.value)
        }
    }

    private fun notifyDataSetChangedLocal(fragmentRef: WeakReference<Fragment>?) {
        if (fragmentRef != null) {
            val fragmentComponent = try {
                fragmentRef.get() as? CheckBoxesListFragment
            } catch (exception: ClassCastException) {
                exception.printStackTrace()
                null
            }

            fragmentComponent?.notifyDataSetChanged()
        }
    }

    fun notifyOverallChanged() {
        // Guard on how many pages have been remembered: with count 5, at least 4 entries are
        // needed before the last position is looked up.
        if (fragmentRefs.size >= count - 1) {
            (fragmentRefs[count - 1]?.get() as? ConstructorOverallFragment)?.notifyOverallChanged()
        }
    }
}
