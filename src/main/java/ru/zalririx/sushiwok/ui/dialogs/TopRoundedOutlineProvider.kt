/*
 * Gives a view an outline whose top corners alone are rounded, by building a rounded rectangle
 * taller than the view.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import ru.zalririx.sushiwok.extensions.toPx

class TopRoundedOutlineProvider(
    private var currentRadiusDp: Float,
) : ViewOutlineProvider() {

    override fun getOutline(
        view: View,
        outline: Outline,
    ) {
        val width: Int = view.width
        val height: Int = view.height
        val radius = currentRadiusDp.toPx(view.context)

        // With a view 100px tall and a 16px radius, the rect spans 0 to 116, so the bottom curves
        // fall entirely below the view.
        val rect = Rect(0, 0, width, height + radius)
        view.clipBounds = rect
        outline.setRoundRect(rect, radius.toFloat())
    }
}
