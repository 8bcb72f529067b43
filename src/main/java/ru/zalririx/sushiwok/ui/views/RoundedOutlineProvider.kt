/*
 * Gives a view an outline rounded by a radius in dp and clips the view to it; animateCornerRadius
 * changes the radius and redraws the outline.
 */
package ru.zalririx.sushiwok.ui.views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(var radiusDp: Float) : ViewOutlineProvider() {

    var currentRadiusDp: Float = radiusDp
        private set

    override fun getOutline(view: View, outline: Outline) {
        val w = view.width
        val h = view.height
        val density = view.context.resources.displayMetrics.density
        // Converts dp to px, e.g. 8 dp at density 3 gives 24 px.
        outline.setRoundRect(0, 0, w, h, currentRadiusDp * density)
        view.clipToOutline = true
    }

    fun animateCornerRadius(view: View?, rad: Float) {
        currentRadiusDp = rad
        view?.invalidateOutline()
    }
}
