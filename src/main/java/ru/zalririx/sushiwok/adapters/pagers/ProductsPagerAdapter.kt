/*
 * ViewPager2 adapter that shows one ProductsPageFragment per menu category. Each page is created
 * with its category id, and only the wok menu category gets the WOK header. The menu map, keyed by
 * category id, is stored and pushed to page fragments that already exist through
 * notifyMenuChanged. Titles and text ids come from the same pages list, with defaults for missing
 * positions.
 */
package ru.zalririx.sushiwok.adapters.pagers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.Locale
import ru.zalririx.sushiwok.enums.ProductsPageHeaderType
import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.fragments.productpager.ProductsPageFragment

class ProductsPagerAdapter(
        private val fm: FragmentManager,
        lifecycle: Lifecycle,
        private val pages: List<MenuCategory>?,
        private var menu: HashMap<Long, List<Product>>?
) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return pages?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // With null pages the item count is 0; this branch still returns a page, for category id 0
        // with no header.
        if (pages == null) {
            return ProductsPageFragment.newInstance(
                    0,
                    ProductsPageFragment.Type.NORMAL,
                    ProductsPageHeaderType.NONE
            )
        }

        val id = pages[position].id
        return ProductsPageFragment.newInstance(
                id,
                ProductsPageFragment.Type.NORMAL,
                if (id == MenuCategory.WOK_MENU_ID) ProductsPageHeaderType.WOK else ProductsPageHeaderType.NONE
        )
    }

    fun getItemTitle(atPosition: Int): String {
        // A null list or an out-of-range position gives an empty title. Otherwise the title is
        // uppercased with the root locale, so the result does not depend on device language.
        return pages?.getOrNull(atPosition)?.title?.uppercase(Locale.ROOT) ?: ""
    }

    fun getMenuTextId(atPosition: Int): String {
        // Falls back to "unknown" when pages is null or the position has no entry.
        return pages?.getOrNull(atPosition)?.textId ?: "unknown"
    }

    fun notifyMenuChanged(menu: HashMap<Long, List<Product>>?) {
        this.menu = menu
        pages?.size?.let { size ->
            for (position in 0 until size) {
                (fm.findFragmentByTag("f$position") as? ProductsPageFragment)?.let { productsPageFragment ->
                    val categoryId = productsPageFragment.menuCategoryId
                    // A category missing from the map gets an empty list, so the page clears its
                    // items instead of keeping stale ones.
                    productsPageFragment.notifyMenuChanged(this.menu?.getOrNull(categoryId) ?: listOf())
                }
            }
        }
    }
}
