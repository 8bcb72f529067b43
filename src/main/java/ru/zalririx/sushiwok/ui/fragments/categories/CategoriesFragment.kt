/*
 * Home screen with a grid of menu categories under an auto-advancing banner carousel; data and
 * navigation go through the host's Listener. setBannerSlides jumps to the middle copy of the
 * looped list and starts a Timer. Each tick posts a one-item smooth scroll to the main thread,
 * each snap restarts the timer with that slide's own timeout, and user interaction cancels it.
 * Scroll and snap wiring is attached in onStart and removed in onStop, along with the timer.
 */
package ru.zalririx.sushiwok.ui.fragments.categories

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer
import kotlin.math.roundToLong
import ru.zalririx.sushiwok.AppConstants
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.CategoriesAdapter
import ru.zalririx.sushiwok.adapters.interfaces.CategoriesAdapterListener
import ru.zalririx.sushiwok.model.Banner
import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.ui.FragmentsCoordinatorImpl
import ru.zalririx.sushiwok.ui.activities.MainActivity
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.views.indicatorview.OnSnapPositionChangeListener
import ru.zalririx.sushiwok.ui.views.indicatorview.PageIndicatorView
import ru.zalririx.sushiwok.ui.views.indicatorview.attachIndicatorView
import ru.zalririx.sushiwok.util.Logger

class CategoriesFragment : BaseAppFragment(R.layout.fragment_categories, -1),
    BannerSlidesAdapter.ClickListener,
    CategoriesAdapterListener,
    MemorySafeTimerTask.Listener,
    OnSnapPositionChangeListener {

    /**
     * Implemented by the host context and checked in onAttach. It is the only source of slides and
     * categories, and it receives taps and the snackbar show and hide calls tied to resume and
     * pause.
     */
    interface Listener {
        fun provideBannerSlidesList(): List<Banner.Slide>?
        fun provideFullCategoriesList(): List<MenuCategory>?
        fun onCategorySelected(id: String)
        fun showAppInfoSnackbar()
        fun hideAppInfoSnackbar()
        fun onBannerSlideClicked(bannerType: Banner.Slide.Type)
    }

    companion object {
        private const val COLUMNS_COUNT = 2
    }

    private var listener: Listener? = null
    private var categoriesTileRv: RecyclerView? = null
    private var bannerSlidesRv: RecyclerView? = null
    private var bannerTimer: Timer? = null
    private var pageIndicator: PageIndicatorView? = null
    /**
     * A single helper for the fragment's life: onStart attaches it through setScrollListeners and
     * onStop detaches it, so it is never bound twice.
     */
    private val snapHelper = PagerSnapHelper()

    private fun getCategoriesAdapter(): CategoriesAdapter? {
        return (categoriesTileRv?.adapter as? CategoriesAdapter)
    }

    private fun getBannerSlidesAdapter(): BannerSlidesAdapter? {
        return bannerSlidesRv?.adapter as? BannerSlidesAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is Listener) {
            throw RuntimeException("$context must implement CategoriesFragment Listener")
        }
        listener = context as Listener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A selected value of -1 means no page was chosen, so the carousel starts at the slide
        // count, which is the first slide of the middle copy; for example, 4 slides gives position
        // 4. If the host provides no slides, nothing is restored.
        pageIndicator?.let { indicator ->
            val position = if (indicator.selected == -1) {
                listener?.provideBannerSlidesList()?.size
            } else {
                indicator.selected
            } ?: return
            (bannerSlidesRv?.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(position, 0)
            pageIndicator?.setSelectedPage(position)
        }
    }

    override fun onStart() {
        super.onStart()
        setScrollListeners()
    }

    override fun onResume() {
        super.onResume()
        listener?.showAppInfoSnackbar()
    }

    override fun onPause() {
        super.onPause()
        listener?.hideAppInfoSnackbar()
    }

    override fun onStop() {
        cancelTimer()
        // Detaching the snap helper and clearing scroll listeners undoes setScrollListeners, so
        // the next onStart does not add a second set.
        snapHelper.attachToRecyclerView(null)
        bannerSlidesRv?.clearOnScrollListeners()
        super.onStop()
    }

    override fun onDestroyView() {
        bannerSlidesRv?.adapter = null
        categoriesTileRv?.adapter = null
        super.onDestroyView()
    }

    override fun bindViews(root: View) {
        bannerSlidesRv = root.findViewById(R.id.banner_slides_rv)
        categoriesTileRv = root.findViewById(R.id.categories_list)
        pageIndicator = root.findViewById(R.id.indicator_view)
    }

    private fun setScrollListeners() {
        bannerSlidesRv?.attachIndicatorView(
            indicatorView = pageIndicator,
            snapHelper = snapHelper,
            onSnapPositionChangeListener = this,
        )
    }

    override fun initUi() {
        categoriesTileRv?.let { rv ->
            rv.layoutManager = GridLayoutManager(
                context,
                COLUMNS_COUNT
            )
            rv.adapter = CategoriesAdapter(
                categories = MenuCategory.getCategoriesForMainPage(listener?.provideFullCategoriesList()),
                listener = this@CategoriesFragment
            )
        }
        bannerSlidesRv?.let { rv ->
            rv.layoutManager = SpeedControlLinearLayoutManager(
                millisPerInch = 50f,
                context = context,
                orientation = LinearLayoutManager.HORIZONTAL,
                reverseLayout = false,
            )
            rv.adapter = BannerSlidesAdapter(this@CategoriesFragment)
        }
        val banners = listener?.provideBannerSlidesList() ?: emptyList()
        setBannerSlides(banners)

        (activity as? MainActivity)?.updateToolbar(FragmentsCoordinatorImpl.BackStackState.CATEGORIES)
        (activity as? MainActivity)?.updateMenuDrawerListener {
            // The callback passed here selects the first main-page category, recomputed from the
            // host's current list each time it runs.
            val finalList = MenuCategory.getCategoriesForMainPage(listener?.provideFullCategoriesList())
            finalList?.get(0)?.let { category -> categoryIdSelected(category.id) }
        }
    }

    fun setCategoriesList(newList: List<MenuCategory>?) {
        getCategoriesAdapter()?.setCategoriesList(newList)
    }

    fun setBannerSlides(list: List<Banner.Slide>) {
        getBannerSlidesAdapter()?.setSlides(list)
        // The indicator counts real slides, not the tripled adapter positions.
        pageIndicator?.setItemCount(list.size)
        // Start from the middle copy of the repeated slides
        bannerSlidesRv?.scrollToPosition(list.size)
        pageIndicator?.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        bannerSlidesRv?.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        // Starts the timer with the first slide's timeout. With no slides, the carousel stays
        // hidden and no new timer is started.
        if (list.isNotEmpty()) {
            restartTimer(0)
        }
    }

    override fun onBannerClick(slideType: Banner.Slide.Type) {
        listener?.onBannerSlideClicked(slideType)
    }

    override fun categoryIdSelected(tileId: Long) {
        listener?.onCategorySelected(tileId.toString())
    }

    override fun onSnapPositionChange(position: Int) {
        // Each settled page reschedules the timer with that page's own timeout, so both manual and
        // automatic snaps reset the countdown.
        restartTimer(position)
    }

    override fun onUserInteraction() {
        // Auto-advance stops here and resumes only when onSnapPositionChange restarts it.
        cancelTimer()
    }

    private fun cancelTimer() {
        bannerTimer?.cancel()
        bannerTimer = null
    }

    private fun restartTimer(position: Int) {
        // Adapter positions are mapped back to a real slide by remainder. For example, with 3
        // slides, position 5 gives slide 2, and a 2.5 s timeout becomes 2500 ms. If that slide has
        // no timeout, the app default is used.
        val size = listener?.provideBannerSlidesList()?.size ?: 1
        val modPos = position % size
        val timeout = listener?.provideBannerSlidesList()
            ?.getOrNull(modPos)?.timeout?.let { (it * 1000).roundToLong() }
            ?: AppConstants.BANNER_SLIDE_INTERVAL_MILLIS
        cancelTimer()
        // The delay and the period are both the chosen timeout, and the old Timer is cancelled
        // first, so only one ticks at a time.
        bannerTimer = Timer().also { t ->
            t.schedule(MemorySafeTimerTask(this@CategoriesFragment), timeout, timeout)
        }
    }

    override fun onTimerTick() {
        // Timer callbacks run on the Timer's background thread, so the scroll is posted to the
        // view's main-thread queue.
        bannerSlidesRv?.post {
            try {
                val pos = (bannerSlidesRv?.layoutManager as? LinearLayoutManager)
                    ?.findFirstCompletelyVisibleItemPosition()
                    ?: 0
                // Advances one item past the first fully visible one; the tripled adapter list
                // leaves room to keep going past the last real slide.
                bannerSlidesRv?.smoothScrollToPosition(pos + 1)
            } catch (e: Exception) {
                // An uncaught exception on the main thread would crash the app, so it is
                // logged instead.
                Logger.recordException(e)
            }
        }
    }
}
