/*
 * RecyclerView that installs a BouncyEdgeEffect as its edge effect factory at construction, so
 * every instance gets it without extra setup.
 */
package ru.zalririx.sushiwok.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class BouncyRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
  init {
    edgeEffectFactory = BouncyEdgeEffect()
  }
}
