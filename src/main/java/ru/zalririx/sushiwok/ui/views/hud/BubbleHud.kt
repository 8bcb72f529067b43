/*
 * Plays an animated vector drawable in an ImageView as a loop. Each time a run ends, a restart is
 * posted, until hideAnimation stops the drawable and unregisters the callback.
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

class BubbleHud @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractHud(context, attrs, defStyleAttr) {

    override fun getCustomView(): View? {
        return AppCompatImageView(context)
    }

    /**
     * One drawable exists per instance and is reused across shows; if create returns null, the
     * image is left empty and nothing runs.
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
                    // The restart is posted to the view's queue so that it runs after this end
                    // callback has returned.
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

            // show() hides before each start, so removing the callback here keeps each show from
            // adding another restarting callback to the same drawable.
            callback?.let { avd?.unregisterAnimationCallback(it) }
            callback = null
        }
    }
}
