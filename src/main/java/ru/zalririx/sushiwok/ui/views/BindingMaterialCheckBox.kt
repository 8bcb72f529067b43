/*
 * MaterialCheckBox whose toggle does nothing, so clicking it never flips the checked state; that
 * state changes only when code sets it, for example through setChecked.
 */
package ru.zalririx.sushiwok.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox

class BindingMaterialCheckBox : MaterialCheckBox {
  constructor(context: Context) : super(context)
  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
  constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attributeSet,
    defStyleAttr
  )

  override fun toggle() {
    // Clicks do not change the checked state
  }
}
