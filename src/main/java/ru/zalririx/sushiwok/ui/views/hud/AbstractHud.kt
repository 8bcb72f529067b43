/*
 * Hosts one subclass-supplied child in a ConstraintLayout under a generated id. show() resets
 * through hide(), turns visible and starts the subclass animation at the child's first pre-draw.
 * hide() goes GONE and calls hideAnimation on the same child.
 */
package ru.zalririx.sushiwok.ui.views.hud

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.zalririx.sushiwok.extensions.constrainToParent

abstract class AbstractHud @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is the key for the child; show and hide reach the child only through findViewById with
     * this value.
     */
    private val id = generateViewId()

    init {
        initUi()
    }

    private fun initUi() {
        getCustomView()?.let {
            it.id = id
            it.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            ConstraintSet().apply {
                this.clone(this@AbstractHud)
                constrainToParent(it.id, ConstraintSet.TOP, ConstraintSet.BOTTOM, ConstraintSet.START, ConstraintSet.END)
                constrainPercentWidth(it.id, .5f)
                // The child gets half the parent's width with a 1:1 ratio, so an 800 px wide HUD
                // gets a 400 by 400 child.
                setDimensionRatio(it.id, "1:1")
                // The child is added before applyTo so that the constraints set above reach it.
                addView(it)
            }.applyTo(this@AbstractHud)
        }
    }

    fun show() {
        // Safe hide if already visible
        hide()
        visibility = View.VISIBLE

        try {
            findViewById<View>(id)?.viewTreeObserver?.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                // This runs once: the listener removes itself, starts the animation on the
                // now-measured child and returns false to skip this frame.
                override fun onPreDraw(): Boolean {
                    findViewById<View>(id)?.viewTreeObserver?.removeOnPreDrawListener(this)
                    initAndStartAnimation(findViewById(id))
                    return false
                }
            })
        } catch (e: Exception) {
        }
    }

    fun hide() {
        visibility = View.GONE
        try {
            hideAnimation(findViewById(id))
        } catch (e: Exception) {
        }
    }

    abstract fun getCustomView(): View?
    abstract fun initAndStartAnimation(customView: View?)
    abstract fun hideAnimation(customView: View?)
}
