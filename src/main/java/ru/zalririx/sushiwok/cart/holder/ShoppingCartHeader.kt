/*
 * Builds a cart section header entirely in code. The header has an all-caps title in the primary
 * colour, an optional caption, a fixed-height spacer and an indented thin divider, all created
 * once when the holder is constructed. The two text views are lateinit fields that the prepare
 * methods fill in before the init block appends the four views to the root. The views are attached
 * only when the root is a LinearLayout; for any other root they are created but never shown.
 */
package ru.zalririx.sushiwok.cart.holder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.widget.TextViewCompat

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.getColorFromAttr
import ru.zalririx.sushiwok.extensions.setTextSizeInSp
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder

/**
 * Passes a null listener to the base holder, so this header sets up no click handling of its own.
 */
class ShoppingCartHeader(root: View) : SectionedViewHolder(root, null) {

    private lateinit var titleTV: TextView
    private lateinit var captionTV: TextView


    /**
     * Title and caption must be created first because addView reads the lateinit fields and would
     * throw if they were still unset; the order of the appends fixes the order of the children.
     */
    init {
        prepareTitle(root)
        prepareCaption(root)
        if(root is LinearLayout) {
            root.addView(titleTV)
            root.addView(captionTV)
            root.addView(addSpace(root))
            root.addView(prepareDivider(root))
        }
    }

    fun bind(title: String?, caption: String?) {
        titleTV.text = title
        captionTV.text = caption

        // Reads the text back from the view, so both a null and an empty caption collapse it with
        // GONE and leave no gap under the title.
        captionTV.visibility = if (captionTV.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun prepareTitle(root: View) {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = 16f.toPx(root.context)
        params.leftMargin = 16f.toPx(root.context)
        params.rightMargin = 16f.toPx(root.context)

        titleTV = TextView(root.context).apply {
            TextViewCompat.setTextAppearance(this, R.style.TextRegular)
            setTextColor(this.context.getColorFromAttr(R.attr.appColorPrimary))
            setTextSizeInSp(17f)
            layoutParams = params
            isAllCaps = true
        }
    }

    private fun prepareCaption(root: View) {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = 5f.toPx(root.context)
        params.leftMargin = 16f.toPx(root.context)
        params.rightMargin = 16f.toPx(root.context)

        captionTV = TextView(root.context).apply {
            setTextAppearance(R.style.TextRegular)
            setTextSizeInSp(15f)
            layoutParams = params
        }
    }

    private fun addSpace(root: View): Space {
        val spaceHeight = 16f.toPx(root.context)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            spaceHeight
        )
        return Space(root.context).apply { layoutParams = params }
    }

    private fun prepareDivider(root: View): View {
        val theme = ContextThemeWrapper(
            root.context,
            R.style.Widget_App_Divider_Horizontal
        )

        // The divider's look comes only from the style wrapped into its context, since no
        // attribute set or default style attribute is passed.
        val divider = View(theme, null, 0)
        val height =  1f.toPx(root.context)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply {
            gravity = Gravity.BOTTOM
            // Indents the divider by 62 + 16 = 78 before conversion, so it does not start at the
            // left edge like the texts' 16 margin.
            leftMargin = (62f+ 16f).toPx(root.context)
        }
        divider.layoutParams = params
        return divider
    }
}
