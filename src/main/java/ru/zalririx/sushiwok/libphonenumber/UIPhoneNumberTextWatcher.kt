package ru.zalririx.sushiwok.libphonenumber

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.lang.ref.WeakReference
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.extensions.Dispatching

// Text watcher that formats the input as a phone number and manages the field text.
class UIPhoneNumberTextWatcher(private val textView: WeakReference<EditText>?, private val regionCode: String?) : TextWatcher
{
  // Formatter that applies the region's phone pattern while typing.
  private var formatter: AsYouTypeFormatter = PhoneNumber.sharedPhoneNumberUtil.getAsYouTypeFormatter(regionCode)
  // Chained watcher that receives every callback. It is held weakly so this watcher does not keep
  // it alive.
  var nextDelegate: WeakReference<UIPhoneTextWatcher>? = null
  private var validPhone: PhoneNumber? = null
  private var textBeforeChange: String? = null

  // Feeds every character to the formatter and returns the last formatted result.
  private fun AsYouTypeFormatter.inputString(string: String): String
  {
    var pastRememberedPosition = ""
    for (char in string)
    {
      pastRememberedPosition = inputDigit(char)
    }

    return pastRememberedPosition
  }

  private val maxDigitsPermitted: Int
    get()
    {
      validPhone?.let {
        return it.maxDigits
      }
      return PhoneNumber.MAX_DIGITS
    }

  override fun afterTextChanged(editable: Editable?)
  {
    // The chained watcher sees the edited text before it is reformatted here.
    nextDelegate?.get()?.afterTextChanged(editable)

    val inputText = editable?.toString() ?: ""
    var inputTextToProcess = inputText

    // If the length of new text is less than the prev text.
    if (inputText.length < ((this.textBeforeChange)?.length ?: 0))
    {
      // And the last character has changed.
      if (inputText.lastOrNull() != this.textBeforeChange?.lastOrNull())
      {
        // Deleting only a separator space would be undone by reformatting, so one more character
        // is dropped and backspace removes a digit.
        this.textBeforeChange?.lastOrNull()?.let { char ->
          val space = " ".single()
          if (char == space)
          {
            // Then drop a space symbol from input.
            try {
              inputTextToProcess = inputText.dropLast(1)
            } catch (e: Exception) {
              // Do this for safe array access.
            }
          }
        }
      }
    }

    var digits = PhoneNumberUtil.normalizeDigitsOnly(inputTextToProcess)
    var charCount = digits.length

    // If the digit limit is exceeded, the field is reset to the text before the change, which
    // rejects the edit.
    var textToBeSet = textBeforeChange

    if (charCount <= maxDigitsPermitted)
    {
      if (inputTextToProcess.startsWith("+") || inputTextToProcess.startsWith("380")) digits = "+$digits"

      formatter.clear()
      textToBeSet = formatter.inputString(digits)

      val curValidatedLPN = PhoneNumber(textToBeSet, regionCode, AppModule.appDic)
      // A valid number is shown in international format instead of the as-you-type result.
      if (curValidatedLPN.isValid) textToBeSet = curValidatedLPN.phoneInternational

      // If the phone is valid, save it and notify.
      if (curValidatedLPN.isValid)
      {
        validPhone = curValidatedLPN
        // The posted lambda passes the number validated in this call.
        Dispatching.mainAsync { nextDelegate?.get()?.validPhoneNumberDetected(editable, curValidatedLPN) }
      }
      else
      {
        validPhone = null
        Dispatching.mainAsync { nextDelegate?.get()?.validPhoneNumberNotDetected(editable, null) }
      }
    }

    // Immediatly set this as a field text.
    textView?.get()?.removeTextChangedListener(this)
    // The listener is removed first, because setText would otherwise call afterTextChanged again.
    textView?.get()?.setText(textToBeSet)
    // The cursor moves to the end, and the listener is re-added only if the view still exists.
    textView?.get()?.text?.length?.let { endPosition ->
      textView.get()?.setSelection(endPosition)
      textView.get()?.addTextChangedListener(this)
    }
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
  {
    // Save previous text before each change.
    textBeforeChange = s.toString()
    // Saved before the chained watcher runs, so the deletion check compares against the text
    // before this edit.
    nextDelegate?.get()?.beforeTextChanged(s, start, count, after)
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
  {
    nextDelegate?.get()?.onTextChanged(s, start, before, count)
  }
}
