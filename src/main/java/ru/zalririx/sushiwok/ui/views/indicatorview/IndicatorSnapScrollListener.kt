/*
 * Connects a RecyclerView and its SnapHelper to a PageIndicatorView. On each scroll, the listener
 * reads the snapped adapter position, passes a changed position to the indicator and forwards the
 * horizontal delta to it. On scroll-state changes it starts or resets the indicator's interactive
 * animation. When scrolling stops on the first or last item it jumps away from that item and
 * reports the snapped position to an optional OnSnapPositionChangeListener. The view and the
 * listener are held only through weak references.
 */
package ru.zalririx.sushiwok.ui.views.indicatorview

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import java.lang.ref.WeakReference

/**
 * Gives NO_POSITION when the RecyclerView has no layout manager or the helper finds no view to
 * snap to; otherwise gives the adapter position of the snap view.
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

fun RecyclerView.attachIndicatorView(
    snapHelper: SnapHelper,
    indicatorView: PageIndicatorView?,
    onSnapPositionChangeListener: OnSnapPositionChangeListener? = null,
) {
    indicatorView ?: return
    // An exception thrown while attaching, such as when this RecyclerView already has a fling
    // listener, is swallowed, so the scroll listener is still added.
    try {
        snapHelper.attachToRecyclerView(this)
    } catch (e: Exception) {

    }
    addOnScrollListener(
        IndicatorSnapScrollListener(
            snapHelper = snapHelper,
            indicatorView = indicatorView,
            onSnapPositionChangeListener = onSnapPositionChangeListener
        )
    )
}

class IndicatorSnapScrollListener(
    private val snapHelper: SnapHelper,
    indicatorView: PageIndicatorView?,
    onSnapPositionChangeListener: OnSnapPositionChangeListener? = null
) : RecyclerView.OnScrollListener() {
    private var oldState = RecyclerView.SCROLL_STATE_IDLE
    private var weakIv = WeakReference(indicatorView)
    private var weakListener: WeakReference<OnSnapPositionChangeListener?> = WeakReference(onSnapPositionChangeListener)
    private var snapPosition: Int = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        snapHelper.getSnapPosition(recyclerView).also {
            if (snapPosition != it) {
                weakIv.get()?.setSelectedPage(it)
                snapPosition = it
            }
        }
        weakIv.get()?.launchInteractiveAnimation(dx)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (weakIv.get() != null) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    // Stopping on the first or last item jumps without animation toward the
                    // middle: with 30 items, position 0 jumps to 10 and position 29 jumps to 19.
                    // Position 0 is checked first, so with a single item the list scrolls to 0.
                    when (snapPosition) {
                        0 -> recyclerView.scrollToPosition(itemCount / 3)
                        itemCount - 1 -> recyclerView.scrollToPosition((itemCount / 3) * 2 - 1)

                        else -> {}
                    }
                    weakListener.get()?.onSnapPositionChange(snapPosition)
                    weakIv.get()?.turnInteractiveAnimation(false)
                }

                RecyclerView.SCROLL_STATE_DRAGGING,
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> weakListener.get()?.onUserInteraction()
                    }
                    // A drag or settle that follows a settle first resets the indicator, which
                    // clears its accumulated offset, before the animation is turned on again.
                    if (oldState == RecyclerView.SCROLL_STATE_SETTLING) {
                        weakIv.get()?.turnInteractiveAnimation(false)
                    }
                    weakIv.get()?.turnInteractiveAnimation(true)
                }
            }
        }
        oldState = newState
    }

}
