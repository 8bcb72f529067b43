/*
 * Mirrors TextWatcher and adds the edited view's id; every method is a no-op by default, so
 * subclasses override only what they need.
 */
package ru.zalririx.sushiwok.util

import android.text.Editable

abstract class UITextWatcher {
    open fun beforeTextChanged(viewId: Int?, s: CharSequence?, start: Int, count: Int, after: Int) {}

    open fun onTextChanged(viewId: Int?, s: CharSequence?, start: Int, before: Int, count: Int) {}

    open fun afterTextChanged(viewId: Int?, s: Editable?) {}
}
