/*
 * Fills a FrameLayout child with eight drawable-backed views that travel one elliptical loop while
 * growing and shrinking, each with a phase offset. Every animator is kept in a list so that
 * hideAnimation can cancel them all and remove the views; the next show rebuilds them.
 */
package ru.zalririx.sushiwok.ui.views.hud

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import kotlin.math.roundToInt
import ru.zalririx.sushiwok.R
import androidx.core.view.children

class WinterHud @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractHud(context, attrs, defStyleAttr) {

    private val animators = mutableListOf<ObjectAnimator>()

    override fun getCustomView(): View? {
        return FrameLayout(context)
    }

    override fun initAndStartAnimation(customView: View?) {
        var currentPlayTime = 0L

        val interpolator = AccelerateDecelerateInterpolator()
        val duration = 5000L
        val frequency = 8
        val scales = floatArrayOf(0f, 0.3f, 1.0f, 0.3f, 0f)

        // These sizes are read after layout through the pre-draw hook; with no child, every size
        // is 0.
        val width = customView?.width ?: 0
        val height = customView?.height ?: 0
        val sz1 = (width / 4f).roundToInt()
        // For a width of 400, sz1 = 100 and sz2 = round(153.8) = 154.
        var sz2 = (sz1 * (2.0f / 1.3f)).roundToInt()

        val stepTime = duration / frequency

        val path = Path()

        val lightningsDrawable: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.loading_indicator_pine_ic)

        for (k in 0 until frequency) {

            val lightning = View(context)
            lightning.layoutParams = ViewGroup.LayoutParams(sz1, sz2)
            ViewCompat.setBackground(lightning, lightningsDrawable)
            (customView as? ViewGroup)?.addView(lightning)
            currentPlayTime = stepTime * k
            path.apply {
                reset()
            }
            // The oval runs from (sz1/2, height/2 - 3/4 sz2) to (width - 3/2 sz1, height/2 -
            // sz2/2), so a 400 by 400 child gives about (50, 84.5) to (250, 123).
            path.arcTo(
                sz1 * 1.0f / 2, height / 2.0f - sz2 * 3.0f / 4, width - sz1 * 3.0f / 2, height / 2.0f - sz2 * 1.0f / 2,
                270f, -359f, true
            )

            // X and Y are driven together along the path, so each view's top-left corner traces
            // the loop.
            ObjectAnimator.ofFloat(lightning, View.X, View.Y, path)?.applyDefaultAnim(
                interpolator,
                duration,
                currentPlayTime
            )

            // Scale goes from 0 to 1 and back over one cycle, so each view is largest halfway
            // round and invisible at the loop's ends.
            ObjectAnimator.ofFloat(lightning, View.SCALE_X, *scales)
                ?.applyDefaultAnim(interpolator, duration, currentPlayTime)

            ObjectAnimator.ofFloat(lightning, View.SCALE_Y, *scales)
                ?.applyDefaultAnim(interpolator, duration, currentPlayTime)
        }
    }

    private fun ObjectAnimator.applyDefaultAnim(
        interpolator: AccelerateDecelerateInterpolator,
        duration: Long /* = 5000 */,
        currentPlayTime: Long
    ) {
        // A repeat count of -1 repeats forever; setting currentPlayTime before start seeks view k
        // to 625·k ms, which is 5000 / 8 per step, into the cycle.
        this.repeatCount = -1
        this.interpolator = interpolator
        this.duration = duration
        this.currentPlayTime = currentPlayTime
        this.start()
        animators.add(this)
    }

    override fun hideAnimation(customView: View?) {
        animators.forEach { it.cancel() }
        animators.clear()
        (customView as? ViewGroup)?.apply {
            children.forEach { child ->
                child.clearAnimation()
            }
            // Without this removal, each show would add eight more views on top of the old ones.
            removeAllViews()
        }

    }


}
