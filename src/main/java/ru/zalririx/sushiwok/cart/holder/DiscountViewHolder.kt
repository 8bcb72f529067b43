/*
 * Builds a discount row in code instead of from layout. If the root is a LinearLayout, it gets a
 * margined title TextView followed by a thin horizontal divider, and bind only swaps the title
 * text. If the root is some other view, neither view is attached.
 */
package ru.zalririx.sushiwok.cart.holder

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.setTextSizeInSp
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder

class DiscountViewHolder(root: View, listener: OnClickListener) : SectionedViewHolder(root, listener) {

    private var titleTV: TextView? = null

    init {
        // prepareTitle must run before the addView calls, because it is what assigns titleTV;
        // otherwise addView would receive null.
        prepareTitle(root)
        (root as? LinearLayout)?.addView(titleTV)
        (root as? LinearLayout)?.addView(prepareDivider(root))
    }

    fun bind(title: String?) {
        titleTV?.text = title
    }

    /**
     * Creates the title with 16f margins on all four sides, each passed through toPx with root's
     * context, and 15sp TextRegular text. It stores the view in the field instead of returning it.
     */
    private fun prepareTitle(root: View) {
        val titleLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        titleLp.topMargin = 16.0f.toPx(root.context)
        titleLp.bottomMargin = 16.0f.toPx(root.context)
        titleLp.leftMargin = 16.0f.toPx(root.context)
        titleLp.rightMargin = 16.0f.toPx(root.context)

        val titleTV = TextView(root.context)
        titleTV.setTextAppearance(R.style.TextRegular)
        titleTV.setTextSizeInSp(15f)
        titleTV.layoutParams = titleLp

        this.titleTV = titleTV
    }

    /**
     * Returns a full-width divider, with a height of 1f passed through toPx, built with a
     * ContextThemeWrapper over the divider style. It sits at the bottom with only a left margin.
     */
    private fun prepareDivider(root: View): View {
        val densLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f.toPx(root.context))
        val divider = View(ContextThemeWrapper(root.context, R.style.Widget_App_Divider_Horizontal), null, 0)
        densLp.gravity = Gravity.BOTTOM
        densLp.leftMargin = 10.0f.toPx(root.context)
        divider.layoutParams = densLp

        return divider
    }

}
