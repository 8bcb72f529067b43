/*
 * Cross-fades one view out and another in over a fixed 300 ms, and swaps an image view's drawable.
 * A single shared flag marks a running fade. A toggle that arrives while the flag is set first
 * snaps both views back to their starting state and cancels their animations, then decides whether
 * to start a fresh fade.
 */
package ru.zalririx.sushiwok.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

object AnimatorHelper {

    private const val ANIMATION_LENGTH_SHORT: Long = 300
    private var animationInProgress = false

    fun toggleViewImage(imageView: ImageView?,
                        imageDrawable: Drawable?) {
        imageView ?: return
        imageView.setImageDrawable(imageDrawable)
    }

    fun toggleViews(viewToHide: View?,
                    viewToShow: View?) {
        if (animationInProgress) {
            viewToShow?.alpha = 0.0f
            viewToHide?.alpha = 1.0f
            viewToShow?.visibility = View.INVISIBLE
            viewToHide?.visibility = View.VISIBLE
            viewToHide?.animation?.cancel()
            viewToShow?.animation?.cancel()
            viewToHide?.clearAnimation()
            viewToShow?.clearAnimation()
        }
        // Runs only when both views exist and are not already in their target state, so repeating
        // a finished toggle with the same pair does nothing.
        if (viewToHide != null && viewToShow != null
            && viewToHide.visibility != View.INVISIBLE && viewToShow.visibility != View.VISIBLE
        ) {
            animationInProgress = true
            // Animate the visible view out...
            viewToHide.animate()
                .alpha(0.0f)
                .setDuration(ANIMATION_LENGTH_SHORT)
                .withEndAction {
                    // Only the hide animation's end action clears the flag.
                    animationInProgress = false
                    viewToHide.visibility = View.INVISIBLE
                }.start()
            // And animate the other view in.
            viewToShow.alpha = 0.0f
            viewToShow.visibility = View.VISIBLE
            viewToShow.animate()
                .alpha(1.0f)
                .setDuration(ANIMATION_LENGTH_SHORT)
                .start()
        }
    }
}
