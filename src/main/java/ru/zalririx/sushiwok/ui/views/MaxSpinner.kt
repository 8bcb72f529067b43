/*
 * Spinner that caps its dropdown height whenever an adapter is set. After the normal setAdapter,
 * it reads the private mPopup field by reflection. If that field holds a ListPopupWindow, its
 * height is set to the smaller of 50 per item and 350, each passed through toPx.
 */
package ru.zalririx.sushiwok.ui.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.SpinnerAdapter
import kotlin.math.min
import ru.zalririx.sushiwok.extensions.toPx

class MaxSpinner : Spinner {
  constructor(context: Context) : super(context)
  constructor(context: Context, mode: Int) : super(context, mode)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, mode: Int) : super(
    context,
    attrs,
    defStyleAttr,
    mode
  )
  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
    mode: Int
  ) : super(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
    mode
  )
  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
    mode: Int,
    popupTheme: Resources.Theme?
  ) : super(context, attrs, defStyleAttr, defStyleRes, mode, popupTheme)

  private var popupWindow: ListPopupWindow? = null

  override fun setAdapter(adapter: SpinnerAdapter) {
    super.setAdapter(adapter)
    try {
      // Limit the dropdown height through the private popup field
      val popup = Spinner::class.java.getDeclaredField("mPopup")
      popup.isAccessible = true
      val popupField = popup[this]
      // Any other popup type leaves popupWindow null and the height unchanged.
      popupWindow = if (popupField is ListPopupWindow) popupField else null
      popupWindow?.let { ps ->
        val popupHeight = 50.0f * adapter.count
        ps.height = min(popupHeight.toPx(context), 350f.toPx(context))
      }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }
}
