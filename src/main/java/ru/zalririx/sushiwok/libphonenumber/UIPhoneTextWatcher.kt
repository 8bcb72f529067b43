package ru.zalririx.sushiwok.libphonenumber

import android.text.Editable
import android.text.TextWatcher

/**
 * The watcher chained behind UIPhoneNumberTextWatcher: it receives every text callback and is told
 * whether the formatted input is a valid phone number. The text callbacks do nothing unless
 * overridden.
 */
interface UIPhoneTextWatcher : TextWatcher
{
  fun validPhoneNumberDetected(editable: Editable?, phoneNumber: PhoneNumber?)
  fun validPhoneNumberNotDetected(editable: Editable?, phoneNumber: PhoneNumber?)

  override fun afterTextChanged(editable: Editable?) = Unit

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
