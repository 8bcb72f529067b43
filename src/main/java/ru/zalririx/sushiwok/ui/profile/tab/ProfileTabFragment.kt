/*
 * Shows the profile section as swipeable pages with a tab strip, driven by a page list from a view
 * model shared with the parent fragment. While the fragment is started, each emitted list goes to
 * the pager adapter, the tab layout is redrawn, and the last visited page is then restored after a
 * short delay. Every page selection is written back to the view model. The view setup in
 * onCreateView creates the adapter and tab mediator, and onDestroyView unhooks the page listener
 * and mediator.
 */
package ru.zalririx.sushiwok.ui.profile.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfilePageState
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfileViewModel
import ru.zalririx.sushiwok.ui.views.AdaptiveTabLayout
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.ResUtil

class ProfileTabFragment : BaseAppFragment() {

    private var viewPager: ViewPager2? = null
    private var tabLayout: AdaptiveTabLayout? = null

    /**
     * Scoped to the parent fragment, so the page list and last visited page are shared with it
     * rather than owned by this fragment.
     */
    private val viewModel: ProfileViewModel by viewModels(
        ownerProducer = ::requireParentFragment
    )

    private val adapter get() = viewPager?.adapter as? ProfilePagerAdapter

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Also fires for the programmatic selection in setCurrentItem, so the restored page is saved
     * again.
     */
    private val pageChangeHandler = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.saveLastVisitedPage(position)
            super.onPageSelected(position)
        }
    }

    private val mainScope = CoroutineScope(Dispatchers.Main.immediate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection restarts each time the fragment returns to STARTED, so the current list is
        // resubmitted on every start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel
                    .pagesState
                    .collectLatest { pages ->
                        Logger.debug("->>", "Fragment collect: $pages")
                        // Runs in mainScope, not the collector, so the delayed page restore still
                        // happens even if collectLatest cancels this block for a newer list.
                        updatePager(pages) { mainScope.launch {
                            delay(150)
                            setCurrentItem()
                        } }
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initUI must run first because initPager reads the viewPager and tabLayout it assigns.
        return inflater.inflate(R.layout.fragment_office, container, false)
            .apply(::initUI)
            .apply { initPager() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager?.registerOnPageChangeCallback(pageChangeHandler)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A later onCreateView builds a new adapter and mediator, so the old callback and mediator
        // are released here.
        viewPager?.unregisterOnPageChangeCallback(pageChangeHandler)
        tabLayoutMediator?.detach()
    }

    private fun updatePager(pages: List<ProfilePageState>, onComplete: () -> Unit) {
        adapter?.submitList(pages)
        tabLayout?.redraw(onComplete)
    }

    private fun initUI(root: View) {
        tabLayout = root.findViewById(R.id.office_tabs)
        viewPager = root.findViewById(R.id.office_pager)
    }

    private fun initPager() {
        viewPager?.adapter = ProfilePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        initAndAttachTabMediator(tabLayout, viewPager)
        viewPager?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
    }

    private fun setCurrentItem() {
        // If the adapter is missing or indexOfTabOrNull returns null, for example when the saved
        // page is absent from the current list, the pager jumps to index 0 without animation.
        val itemIndex = viewModel.getLastVisitedPage()
            .let { adapter?.indexOfTabOrNull(it) } ?: 0
        viewPager?.setCurrentItem(itemIndex, false)
    }

    private fun initAndAttachTabMediator(tl: TabLayout?, vp: ViewPager2?) {
        if (tl == null || vp == null) return
        // Tab text comes from the adapter's title resource; a missing title id or string leaves
        // the tab text empty.
        tabLayoutMediator = TabLayoutMediator(tl, vp) { tab, position ->
            tab.text = adapter
                ?.getItemTitleId(position)
                ?.let { ResUtil.getStringOrNull(context, it) }
                .orEmpty()
        }
        tabLayoutMediator?.attach()
        tabLayout?.redraw()
    }

}
