/*
 * Pairs a phone number with a code for registration; the code is held as an Int rather than a
 * string.
 */
package ru.zalririx.sushiwok.net.requestBody

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

class UserRegistrationBodyRequest(@field:CodingValue(encoded = "phone") private val phone: String,
                                  @field:CodingValue(encoded = "code") private val code: Int) : UrlEncodedSignedObject
