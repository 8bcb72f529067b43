/*
 * Loops an animated vector drawable inside an ImageView child. The drawable starts when the HUD is
 * shown, and a registered end callback restarts it; hideAnimation stops it and drops the callback.
 */
package ru.zalririx.sushiwok.ui.views.hud

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import ru.zalririx.sushiwok.R

class SushiStoryHud @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractHud(context, attrs, defStyleAttr) {

    override fun getCustomView(): View? {
        return AppCompatImageView(context)
    }

    /**
     * The drawable is created once and shared by every show of this instance; a null result makes
     * each avd call do nothing.
     */
    private val avd =
        AnimatedVectorDrawableCompat.create(context, R.drawable.sw_bubble_hud)

    private var callback: Animatable2Compat.AnimationCallback? = null

    override fun initAndStartAnimation(customView: View?) {
        (customView as? AppCompatImageView)?.let { img ->
            img.visibility = View.VISIBLE
            img.setImageDrawable(avd)

            callback = object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    // The restart goes through post, so it runs on a later message after the end
                    // notification completes.
                    img.post {
                        avd?.start()
                    }
                }
            }

            avd?.registerAnimationCallback(callback as Animatable2Compat.AnimationCallback)
            avd?.start()

        }
    }

    override fun hideAnimation(customView: View?) {
        customView?.apply {
            visibility = View.GONE

            avd?.stop()

            // Removing the callback before the next show registers a new one keeps restarts from
            // piling up on the same drawable.
            callback?.let { avd?.unregisterAnimationCallback(it) }
            callback = null
        }
    }
}
