package ru.zalririx.sushiwok.libphonenumber

import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import ru.zalririx.sushiwok.di.localization.DILocalizationProvider

/**
 * Reformats each input change and tells the delegate whether the result is a valid number.
 */
class PhoneNumberValidator(private val localizationProvider: DILocalizationProvider, private val delegate: PhoneNumberValidatorDelegate) {

  private val regionCode: String
    get() = localizationProvider.localization.currentRegionCode

  /**
   * The region is read once, at construction. Later region changes do not affect this formatter.
   */
  private var formatter: AsYouTypeFormatter = PhoneNumber.sharedPhoneNumberUtil.getAsYouTypeFormatter(regionCode)
  private var currentFormattedString: String = ""
  private var validatedPhoneNumber: PhoneNumber? = null

  // Feeds every character to the formatter and returns the last formatted result.
  private fun AsYouTypeFormatter.inputString(string: String): String
  {
    // Each inputDigit call returns the whole text formatted so far, so the last result is the full
    // string. Empty input gives "".
    var pastRememberedPosition = ""
    for (char in string)
    {
      pastRememberedPosition = inputDigit(char)
    }

    return pastRememberedPosition
  }

  /**
   * Once a valid number is seen, the limit becomes that number's own digit count instead of
   * MAX_DIGITS.
   */
  private val maxDigitsPermitted: Int
    get()
    {
      validatedPhoneNumber?.let {
        return it.maxDigits
      }
      // Max phone code length is 3 + max digits 9.
      return PhoneNumber.MAX_DIGITS
    }

  fun onPhoneInputChanged(inputText: String): String
  {
    var digits = PhoneNumberUtil.normalizeDigitsOnly(inputText)
    // Counted before the '+' is added, so the '+' never counts toward the limit.
    var charCount = digits.length

    // Make the proper phone formattime by adding a '+' symbol in it.
    if (inputText.startsWith("+") || inputText.startsWith("380")) digits = "+$digits"

    // Over the limit, the previous formatted string is returned and the delegate is not called.
    if (charCount <= maxDigitsPermitted)
    {
      // Clearing resets the formatter, so the whole input is fed again on every change.
      formatter.clear()
      var formattedString = formatter.inputString(digits)

      // Produce a valid phone number and verify it.
      val curValidatedLPN = PhoneNumber(formattedString, regionCode, localizationProvider)
      if (curValidatedLPN.isValid)
      {
        validatedPhoneNumber = curValidatedLPN
        delegate.validPhoneNumberDetected(curValidatedLPN)

        // Manually reformat valid phone number so this indicates the same pattern as validator checked -> E.i. (+380)123456789.
        formattedString = curValidatedLPN.phoneInternational ?: currentFormattedString
      }
      else
      {
        // Phone is not valid if we came here.
        validatedPhoneNumber = null
        delegate.validPhoneNumberNotDetected(null)
      }
      currentFormattedString = formattedString
    }

    return currentFormattedString.trim()
  }
}
