/*
 * Callbacks for when phone input becomes, or stops being, a valid number.
 */
package ru.zalririx.sushiwok.libphonenumber

interface PhoneNumberValidatorDelegate
{
  fun validPhoneNumberDetected(phoneNumber: PhoneNumber)
  fun validPhoneNumberNotDetected(phoneNumber: PhoneNumber?)
}
