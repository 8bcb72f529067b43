/*
 * Draws a divider drawable over the list below each visible child except the last, spanning from
 * the list's left padding plus an extra indent to the inner edge of its right padding.
 */
package ru.zalririx.sushiwok.adapters

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.zalririx.sushiwok.R

class DividerItemDecoration(context: Context, private val dividerLeftPadding: Int) : RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(context, R.drawable.dr_common_divider)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + dividerLeftPadding
        val right = parent.width - parent.paddingRight

        // No divider below the last child
        val childCount = parent.childCount
        // With zero or one child the range is empty and nothing is drawn.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider sits just below the child's bottom margin; for example, bottom 200,
            // margin 8 and a drawable height of 2 give bounds from 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom: Int = top + divider!!.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
