/*
 * Picks fixed or scrollable tab mode from the tabs' real widths. The layout starts scrollable.
 * After each layout pass, while a setup is pending, the widest tab's width is multiplied by the
 * tab count and compared with the display width. If it fits, the mode becomes fixed with fill
 * gravity; otherwise it stays scrollable. redraw re-arms that check, and onMeasure gives every tab
 * an equal share of the measured width as its minimum.
 */
package ru.zalririx.sushiwok.ui.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.R
import com.google.android.material.tabs.TabLayout
import ru.zalririx.sushiwok.extensions.children

class AdaptiveTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.tabStyle) : TabLayout(context, attrs, defStyleAttr) {
  /**
   * Stays true until a comparison actually runs, so layout passes that happen before the tabs have
   * widths keep retrying.
   */
  private var gravityAndModeSeUpNeeded = true

  init {
    tabMode = TabLayout.MODE_SCROLLABLE
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    Log.d(javaClass.name, "onLayout with gravityAndModeSeUpNeeded: $gravityAndModeSeUpNeeded")
    if (gravityAndModeSeUpNeeded) {
      setModeAndGravity()
    }
  }

  /**
   * The reset runs later on the view's message queue, and onComplete is called inside that block
   * right after it, before any new layout has compared the widths.
   */
  fun redraw(onComplete: () -> Unit = {}) {
    Log.d(javaClass.name, "Redraw")
    post {
      tabMode = TabLayout.MODE_SCROLLABLE
      gravityAndModeSeUpNeeded = true
      invalidate()
      onComplete()
    }
  }

  private fun setModeAndGravity() {
    // Uses the whole display width from system resources, not this view's own width.
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    Log.d(javaClass.name, "setModeAndGravity, screen: $screenWidth")
    val spaceNeeded = getMinSpaceNeededForFixedMode(tabCount)
    if (spaceNeeded == 0) {
      Log.d(javaClass.name, "setModeAndGravity return")
      return
    }
    // For example, three tabs with the widest at 300 px need 900 px, which fits a 1080 px display
    // and switches to fixed mode.
    if (spaceNeeded < screenWidth) {
      tabMode = TabLayout.MODE_FIXED
      tabGravity = TabLayout.GRAVITY_FILL
      Log.d(javaClass.name, "setModeAndGravity MODE_FIXED")
    } else {
      tabMode = TabLayout.MODE_SCROLLABLE
      Log.d(javaClass.name, "setModeAndGravity MODE_SCROLLABLE")
    }
    gravityAndModeSeUpNeeded = false
  }

  private fun getMinSpaceNeededForFixedMode(tabCount: Int): Int {
    val tabStrip = getChildAt(0) as LinearLayout
    var tabWidth = 0
    for (i in 0 until tabCount) {
      val tab = tabStrip.getChildAt(i)
      val width = tab.width
      if (width == 0) {
        // Tabs are not laid out yet
        return 0
      }
      if (width > tabWidth) {
        tabWidth = width
      }
    }
    Log.d(javaClass.name, "getMinSpaceNeededForFixedMode " + (tabWidth * tabCount))
    return tabWidth * tabCount
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val tabStrip = getChildAt(0) as ViewGroup
    val childCount = tabStrip.childCount
    if (childCount > 0) {
      // Expects the first child to be the tab strip; four tabs in a 1000 px spec each get a 250 px
      // minimum before the parent measures them.
      val tabMinWidth = MeasureSpec.getSize(widthMeasureSpec) / childCount
      tabStrip.children.forEach { it.minimumWidth = tabMinWidth }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }
}
