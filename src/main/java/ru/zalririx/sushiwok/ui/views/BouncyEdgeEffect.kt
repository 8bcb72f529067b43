package ru.zalririx.sushiwok.ui.views

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

/**
 * Overscroll that moves the list itself: a pull at the top or bottom shifts the RecyclerView by a
 * part of the pull, and on release or fling it slides back to its place.
 */
class BouncyEdgeEffect : RecyclerView.EdgeEffectFactory() {

    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
        return object : EdgeEffect(view.context) {

            private val sign = if (direction == DIRECTION_BOTTOM) -1 else 1

            override fun onPull(deltaDistance: Float) {
                super.onPull(deltaDistance)
                translate(deltaDistance)
            }

            override fun onPull(deltaDistance: Float, displacement: Float) {
                super.onPull(deltaDistance, displacement)
                translate(deltaDistance)
            }

            private fun translate(deltaDistance: Float) {
                if (direction != DIRECTION_TOP && direction != DIRECTION_BOTTOM) return
                view.animate().cancel()
                view.translationY += sign * view.height * deltaDistance * OVERSCROLL_FRACTION
            }

            override fun onRelease() {
                super.onRelease()
                bounceBack()
            }

            override fun onAbsorb(velocity: Int) {
                super.onAbsorb(velocity)
                bounceBack()
            }

            private fun bounceBack() {
                if (view.translationY != 0f) {
                    view.animate().translationY(0f).setDuration(BOUNCE_DURATION_MS).start()
                }
            }
        }
    }

    private companion object {
        const val OVERSCROLL_FRACTION = 0.2f
        const val BOUNCE_DURATION_MS = 250L
    }
}
