/*
 * Limits an EditText to digits and streams its edits as a Flow of text. It can also replace the
 * text without the floating-hint animation while keeping focus and selection.
 */
package ru.zalririx.sushiwok.extensions

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun EditText.allowOnlyDigits() {
    keyListener = DigitsKeyListener.getInstance("0123456789")
    inputType = InputType.TYPE_CLASS_NUMBER
}

fun EditText.textChangesCoroutine(): Flow<CharSequence> {
    return callbackFlow<CharSequence> {
        val listener = object : TextWatcher {

            // Holds the caret position after the latest edit; onTextChanged records it and
            // afterTextChanged puts it back.
            private var cursorSelection: Int = 0

            override fun afterTextChanged(s: Editable?) {
                // Only edits made while the view has focus are emitted.
                if (hasFocus()) {
                    // trySend does not suspend, so a value the channel cannot take is dropped.
                    trySend(s.toString())
                    try {
                        setSelection(cursorSelection)
                    } catch (e: Exception) {
                        try {
                            // If the saved caret is out of range, the caret falls back to the end
                            // of the text.
                            setSelection(s?.toString()?.length ?: 0)
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (hasFocus()) {
                    // Typing one character at position 4 gives start 4 and count 1, so the caret
                    // goes to 5.
                    cursorSelection = start + count
                }
            }
        }
        addTextChangedListener(listener)
        // The listener stays attached until the collector cancels and is then removed.
        awaitClose { removeTextChangedListener(listener) }
    }
}

fun EditText.setTextWithoutAnimation(til: TextInputLayout?, text: String?) {
    til?.isHintAnimationEnabled = false
    val hasFocus = hasFocus()
    val selectionStart = selectionStart
    val selectionEnd = selectionEnd
    // With focus cleared, the focus-only check in textChangesCoroutine skips this change.
    if (hasFocus) clearFocus()
    setText(text)
    if (hasFocus) {
        requestFocus()
        try {
            // The old selection may lie past the end of the new text; the exception is swallowed
            // and the default caret stays.
            setSelection(selectionStart, selectionEnd)
        } catch (e: Exception) {}
    }
    // Turns hint animation back on for later user edits.
    til?.isHintAnimationEnabled = true
}
