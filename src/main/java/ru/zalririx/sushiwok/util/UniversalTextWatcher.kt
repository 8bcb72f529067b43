/*
 * Fans text changes from many EditTexts into one UITextWatcher and tags each callback with the id
 * of the view it came from. The delegate is held weakly, so the registered listeners do not keep
 * it alive; once it is collected, the callbacks do nothing.
 */
package ru.zalririx.sushiwok.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference

class UniversalTextWatcher(watcher: UITextWatcher) {
    private val nextDelegate: WeakReference<UITextWatcher> = WeakReference(watcher)

    /** Call this method on every editText you want to receive universal text changes */
    fun addObserver(editText: EditText?) {
        if (editText == null) return
        // The id is captured at registration, so a later change to the view's id is not reflected.
        val viewId = editText.id
        val filter = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val weakRef = nextDelegate.get()
                weakRef?.afterTextChanged(viewId, s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                val weakRef = nextDelegate.get()
                weakRef?.beforeTextChanged(viewId, s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val weakRef = nextDelegate.get()
                weakRef?.onTextChanged(viewId, s, start, before, count)
            }
        }

        // Each call adds a new listener, so registering the same field twice doubles its
        // callbacks.
        editText.addTextChangedListener(filter)
    }
}
