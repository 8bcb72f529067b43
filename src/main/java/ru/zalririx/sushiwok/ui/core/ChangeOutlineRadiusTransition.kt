/*
 * Animates the outline corner radius of a visible ImageView between two fixed radii during an
 * androidx transition. The capture methods store startRadius and endRadius under one key, and
 * createAnimator reads them back. It then turns on outline clipping, installs a
 * RoundedOutlineProvider at the start radius, and runs an ObjectAnimator. The animator drives a
 * private Property that hands each frame to that provider.
 */
package ru.zalririx.sushiwok.ui.core

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.transition.Transition
import androidx.transition.TransitionValues
import ru.zalririx.sushiwok.ui.views.RoundedOutlineProvider

internal class ChangeOutlineRadiusTransition(
    private val startRadius: Float,
    private val endRadius: Float
) : Transition() {

    override fun getTransitionProperties(): Array<String> = PROPERTIES

    override fun captureStartValues(transitionValues: TransitionValues) {
        // Only visible ImageViews get a value, so other views have no key and createAnimator falls
        // back to 0f for them.
        if (transitionValues.view is ImageView && transitionValues.view.visibility == View.VISIBLE) {
            transitionValues.values[RADIUS] = startRadius
        }
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        if (transitionValues.view is ImageView && transitionValues.view.visibility == View.VISIBLE) {
            transitionValues.values[RADIUS] = endRadius
        }
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        val view: View? = endValues?.view

        view?.clipToOutline = true
        // A missing value defaults to 0f, so a view invisible at the start animates from 0f to
        // endRadius.
        val startRadius = startValues?.values?.get(RADIUS) as? Float ?: 0f
        val endRadius = endValues?.values?.get(RADIUS) as? Float ?: 0f

        // The provider must be installed before animating, because the property reads and writes
        // through it; with any other provider, get returns 0f and set does nothing.
        view?.outlineProvider = RoundedOutlineProvider(startRadius)
        return ObjectAnimator.ofFloat(view, OutlineRadiusProperty, startRadius, endRadius)
    }

    private companion object {
        const val RADIUS = "ChangeOutlineRadiusTransition:outlineRadius"
        val PROPERTIES = arrayOf(RADIUS)

        private object OutlineRadiusProperty : Property<View?, Float>(Float::class.java, "outlineRadius") {

            override fun get(view: View?): Float {
                val outlineProvider = view?.outlineProvider

                return (outlineProvider as? RoundedOutlineProvider)?.currentRadiusDp ?: 0f
            }

            override fun set(view: View?, cornerRadius: Float) {
                val outlineProvider = view?.outlineProvider

                (outlineProvider as? RoundedOutlineProvider)?.animateCornerRadius(view, cornerRadius)
            }
        }
    }
}
