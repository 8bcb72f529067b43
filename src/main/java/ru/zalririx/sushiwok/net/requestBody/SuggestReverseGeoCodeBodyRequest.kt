/*
 * Carries a location string, rspn and spn values, an address and a language for a reverse geocode
 * suggestion; location is encoded as ll and address as geocode, and all five are non-null strings.
 */
package ru.zalririx.sushiwok.net.requestBody

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

class SuggestReverseGeoCodeBodyRequest(@CodingValue(encoded = "ll") val location: String,
                                       @CodingValue(encoded = "rspn") val rspn: String,
                                       @CodingValue(encoded = "spn") val spn: String,
                                       @CodingValue(encoded = "geocode") val address: String,
                                       @CodingValue(encoded = "lang") val lang: String) : UrlEncodedSignedObject
