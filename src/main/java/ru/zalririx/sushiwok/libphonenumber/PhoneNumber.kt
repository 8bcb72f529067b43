package ru.zalririx.sushiwok.libphonenumber

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import ru.zalririx.sushiwok.di.localization.DILocalizationProvider
import ru.zalririx.sushiwok.util.Logger

/**
 * The number is parsed once, at construction. Without defaultRegionCode, the app's current region
 * is used to read numbers that have no country code.
 */
class PhoneNumber(rawNumber: String, private val defaultRegionCode: String? = null, private val localizationProvider: DILocalizationProvider) {

  companion object {
    val sharedPhoneNumberUtil : PhoneNumberUtil = PhoneNumberUtil.getInstance() // Keep this object stored in app.
    const val MAX_DIGITS = 12
  }

  private var rawNumber : String = rawNumber // Just phone number in the raw format. e.g. 89998887766.
  private var libPhoneNumber: Phonenumber.PhoneNumber? = null // PhoneNumber object that library uses.
  private var digitsOnly: String = "" // Only digits of phone.
  val rawPhoneNumber : Phonenumber.PhoneNumber?
    get() = libPhoneNumber

  val isValid: Boolean
    get() {
      // A null libPhoneNumber means parsing threw, so the number counts as invalid.
      val lpn = libPhoneNumber ?: return false
      return sharedPhoneNumberUtil.isValidNumber(lpn)
    }

  // Phone number in format E164. e.g. +380156789450.
  val phoneE164: String?
    get() = libPhoneNumber?.let { sharedPhoneNumberUtil.format(it, PhoneNumberUtil.PhoneNumberFormat.E164) }

  val phoneNational: String?
    get() = if (isValid) try {
      sharedPhoneNumberUtil.format(libPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    } catch (e: Exception) {
      null
    }
    else null

  val phoneOnlyDigits: String
    get() = digitsOnly

  // Phone number in international format, or null if the number is not valid.
  val phoneInternational: String?
    get() = if (isValid) try {
      sharedPhoneNumberUtil.format(libPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    } catch (e: Exception) {
      null
    }
    else null

  // Returns maximum allowed digits for this phone number. Used in user input.
  val maxDigits: Int
    get() {
      // Counts every digit of the international form, country code included. For example, "+7 999
      // 888-77-66" gives 11.
      val lpn = libPhoneNumber ?: return MAX_DIGITS
      val validPhoneNumberString = sharedPhoneNumberUtil.format(lpn, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
      return PhoneNumberUtil.normalizeDigitsOnly(validPhoneNumberString).length
    }

  private val appRegionCode: String
    get() = localizationProvider.localization.currentRegionCode

  /**
   * digitsOnly first holds the raw digits. It is replaced with the E164 digits only when the
   * number is valid, e.g. "89998887766" in region RU becomes "79998887766".
   */
  init {
    // Take only digits from phone (we don't need any other chars) and complete this number to E164.
    this.digitsOnly = PhoneNumberUtil.normalizeDigitsOnly(rawNumber)
    this.parse()
    if (this.isValid) phoneE164?.let {
      this.digitsOnly = PhoneNumberUtil.normalizeDigitsOnly(it)
    }
  }

  // Tries to parse the raw number into the library's phone number object.
  private fun parse() {
    try {
      // Parse full number to a valid format.
      this.libPhoneNumber = sharedPhoneNumberUtil.parse(this.rawNumber, this.defaultRegionCode ?: this.appRegionCode)
    } catch (e: Exception) {
      // Null object if this phone has invalid number format.
      this.libPhoneNumber = null
      // Parse failures are logged and swallowed, so construction never throws on bad input.
      Logger.error(message = e.localizedMessage)
    }
  }

  // Describes the raw phone number and its validation state.
  override fun toString(): String {
    val valueToPrint = this.rawNumber
    val valid = if (this.isValid) "true" else "false"
    val E164 = this.phoneE164 ?: ""

    return "Phone raw value:$valueToPrint valid:$valid E164:$E164"
  }
}
