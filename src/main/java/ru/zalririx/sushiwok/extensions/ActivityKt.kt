/*
 * Hides the on-screen keyboard for a view's window and can also drop that view's focus. A null
 * view makes each helper do nothing.
 */
package ru.zalririx.sushiwok.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity.hideSoftInput() {
    hideSoftInput(currentFocus)
}

fun Context.hideSoftInput(v: View?) {
    v?.let { focusedView ->
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }
}

fun Context.hideSoftInputAndClearFocus(v: View?) {
    hideSoftInput(v)
    v?.clearFocus()
}
