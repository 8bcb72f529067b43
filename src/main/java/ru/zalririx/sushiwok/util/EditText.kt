/*
 * Adds EditText helpers: a text-change callback, a touch handler for the right edge, and a clear
 * button built from both. The clear button shows its icon only while there is text, and tapping it
 * empties the field.
 */
package ru.zalririx.sushiwok.util

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText

/**
 * Index of the right slot in compoundDrawables, which are ordered left, top, right, bottom.
 */
private const val COMPOUND_DRAWABLE_RIGHT_INDEX = 2

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
  this.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
          afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
      })
}

fun EditText.makeClearableEditText(
    onIsNotEmpty: (() -> Unit)?,
    onCanceled: (() -> Unit)?,
    clearDrawable: Drawable
) {
  fun refreshRightDrawable() {
    this.setCompoundDrawables(
        null,
        null,
        if (this.text.isNotEmpty()) clearDrawable else null,
        null)
  }
  // Runs once at setup so the icon matches any text already present.
  refreshRightDrawable()

  afterTextChanged {
    if (it.isNotEmpty()) {
      onIsNotEmpty?.invoke()
    }
    refreshRightDrawable()
  }
  onRightDrawableClicked {
    it.text.clear()
    it.setCompoundDrawables(null, null, null, null)
    onCanceled?.invoke()
    it.requestFocus()
    it.showSoftInputOnFocus = true
  }
}

fun EditText.makeClearableEditText(onIsNotEmpty: (() -> Unit)?, onCanceled: (() -> Unit)?) {
  val drawable = this.compoundDrawables[COMPOUND_DRAWABLE_RIGHT_INDEX]
  // If no right drawable is set on the view, nothing is installed.
  drawable?.let { this.makeClearableEditText(onIsNotEmpty, onCanceled, it) }
}

fun EditText.onRightDrawableClicked(onClicked: (EditText) -> Unit) {
  this.setOnTouchListener { v, event ->
    var hasConsumed = false
    if (v is EditText) {
      // totalPaddingRight includes the drawable's width, so any touch at or right of that strip
      // counts as a hit.
      if (event.x >= v.width - v.totalPaddingRight) {
        if (event.action == MotionEvent.ACTION_UP) {
          onClicked(this)
        }
        // Every event in the strip is consumed, not only ACTION_UP, so the field's own touch
        // handling never sees it.
        hasConsumed = true
      }
    }
    hasConsumed
  }
}
