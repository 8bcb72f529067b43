/*
 * A LinearLayoutManager whose smooth scrolls run at a fixed time per inch of travel, set by the
 * constructor.
 */
package ru.zalririx.sushiwok.ui.fragments.categories

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedControlLinearLayoutManager(
    private val millisPerInch: Float = MILLISECONDS_PER_INCH,
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    companion object {
        private const val MILLISECONDS_PER_INCH: Float = 50f
    }

    /**
     * Replaces the default scroller, so RecyclerView.smoothScrollToPosition calls use this speed.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Returns milliseconds per pixel. At 50 ms per inch on a 400 dpi screen, each
                // pixel takes 0.125 ms, so a 1080-pixel scroll takes about 135 ms.
                return millisPerInch / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
