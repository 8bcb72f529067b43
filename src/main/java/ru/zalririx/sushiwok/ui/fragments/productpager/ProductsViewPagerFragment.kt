/*
 * Shows a swipeable pager of product lists, one page per menu category, with a tab row kept in
 * step with the pages. The hosting context must implement both this class's Listener and
 * ProductsPageFragment.Listener. When the view is created, the fragment pulls the full menu and
 * category list from that host and builds a ProductsPagerAdapter over them. It then links tabs and
 * pages through a TabLayoutMediator and opens the category index passed to newInstance. Each page
 * selection records the index and logs a ViewListEvent.
 */
package ru.zalririx.sushiwok.ui.fragments.productpager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlin.properties.Delegates

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import ru.zalririx.analytics.AnalyticsLogger
import ru.zalririx.analytics.events.ViewListEvent
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.pagers.ProductsPagerAdapter
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.model.Product

class ProductsViewPagerFragment : Fragment() {

    internal var adapter: ProductsPagerAdapter? = null
    private var tabLayout: TabLayout? = null
    private var linearLayout: LinearLayout? = null
    private var viewPager: ViewPager2? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Seeded from arguments in onCreate and updated on each page selection. initPager uses it to
     * pick the first page, shown without animation.
     */
    private var menuCategoryIndex: Int = 0
    /**
     * Notifies the adapter only when the new map differs from the old one and is not null, so
     * setting it to null keeps the adapter's current data. Before a view exists, adapter is null
     * and nothing is notified.
     */
    var menu: HashMap<Long, List<Product>>? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue && newValue != null) {
            adapter?.notifyMenuChanged(newValue)
        }
    }

    private val analytics: AnalyticsLogger by lazy {
        AppModule.analytics
    }

    private var listener: Listener? = null

    private var viewPagerChangeListener = object : ViewPager2.OnPageChangeCallback() {

        // True while the user drags the pager, so tab-driven page changes animate only then
        var smoothScroll = false

        override fun onPageSelected(position: Int) {
            menuCategoryIndex = position
            // Falls back to "unknown" when the adapter is gone or yields null. Json.encodeToString
            // turns the text into a JSON string literal, quotes included.
            val menuText = adapter?.getMenuTextId(position) ?: "unknown"

            analytics.log(ViewListEvent().apply {
                payload["event_ecommerce"] = Json.encodeToString(menuText)
            })
            super.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                smoothScroll = true
            }
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                smoothScroll = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both interfaces are required; any other context makes attaching fail with a
        // RuntimeException.
        if (context is Listener && context is ProductsPageFragment.Listener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            menuCategoryIndex = it.getInt(MENU_CATEGORY_INDEX_EXTRA)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val parentLayout = inflater.inflate(R.layout.fragment_products, container, false) as ViewGroup
        // Loaded before initPager, because the adapter is constructed from this value.
        menu = listener?.provideFullMenu()
        initUi(parentLayout)
        initPager()
        return parentLayout
    }

    override fun onResume() {
        super.onResume()
        showAppInfoSnackbar()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the showAppInfoSnackbar call in onResume, so the snackbar is only requested
        // while this fragment is resumed.
        listener?.hideAppInfoSnackbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the adapter cleared, later menu assignments notify nothing until a new view builds
        // a new adapter.
        adapter = null
        viewPager?.unregisterOnPageChangeCallback(viewPagerChangeListener)
        tabLayoutMediator?.detach()
    }

    private fun initUi(parentLayout: ViewGroup) {
        tabLayout = parentLayout.findViewById(R.id.tabs)
        viewPager = parentLayout.findViewById(R.id.pager)
        linearLayout = parentLayout.findViewById(R.id.fragmentProductParentLL)
    }

    private fun initPager() {
        val categoriesList = listener?.provideFullCategoriesList()
        adapter = ProductsPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            categoriesList,
            menu
        )
        viewPager?.adapter = adapter
        // The default value leaves retention of off-screen pages to RecyclerView's own caching
        // instead of keeping a fixed number of neighbours.
        viewPager?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        viewPager?.registerOnPageChangeCallback(viewPagerChangeListener)

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val lastCategoryIndex = tab.position
                    val animate = viewPagerChangeListener.smoothScroll
                    // Jumps straight to the page unless a drag is in progress, because
                    // smoothScroll is only true between the DRAGGING and IDLE scroll states.
                    viewPager?.setCurrentItem(lastCategoryIndex, animate)
                    // Passes false as updateIndicator, so this re-selection does not move the tab
                    // indicator.
                    tabLayout?.selectTab(tab, false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        initAndAttachTabMediator(tabLayout, viewPager)
        // Called after the mediator is attached, so the tab row follows this initial page.
        viewPager?.setCurrentItem(menuCategoryIndex, false)
    }

    private fun initAndAttachTabMediator(tl: TabLayout?, vp: ViewPager2?) {
        if (tl != null && vp != null) {
            // The two true flags enable auto-refresh of tabs when the adapter changes and smooth
            // scrolling on tab clicks. Each tab's title is read from the adapter at the tab's
            // index.
            tabLayoutMediator = TabLayoutMediator(tl, vp, true, true) { tab: TabLayout.Tab, i: Int ->
                tab.text = adapter?.getItemTitle(i)
            }
            tabLayoutMediator?.attach()
        }
    }

    private fun showAppInfoSnackbar() {
        listener?.showAppInfoSnackbar()
    }

    interface Listener {
        fun provideFullCategoriesList(): List<MenuCategory>
        fun provideFullMenu(): HashMap<Long, List<Product>>?
        fun showAppInfoSnackbar()
        fun hideAppInfoSnackbar()
    }

    companion object {

        const val FRAGMENT_TAG = "ru.zalririx.sushiwok.ui.fragments.ProductsFragment"

        private const val MENU_CATEGORY_INDEX_EXTRA = "MENU_CATEGORY_INDEX_EXTRA"

        /**
         * Stores the start index in the arguments bundle, so it survives the fragment being
         * recreated; onCreate reads it back.
         */
        fun newInstance(selectedCategoryIndex: Int): ProductsViewPagerFragment {
            val fragment = ProductsViewPagerFragment()
            val args = Bundle()
            args.putInt(MENU_CATEGORY_INDEX_EXTRA, selectedCategoryIndex)
            fragment.arguments = args
            return fragment
        }

        /**
         * Linear search returning the position of the first category whose id matches. A null id,
         * a null list or no match each give 0. For example, id 7 in categories with ids [3, 7, 9]
         * gives 1.
         */
        fun getCategoryIndex(selectedCategoryId: Long?, categories: List<MenuCategory>?): Int {
            if (selectedCategoryId != null && categories != null) {
                for (i in categories.indices) {
                    val categoryId = categories[i].id

                    if (categoryId == selectedCategoryId) {
                        return i
                    }
                }
            }
            return 0
        }
    }
}
