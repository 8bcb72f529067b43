/*
 * Asks for a forward geocode of an address, alongside kind and lang; the address property is
 * encoded under the name geocode.
 */
package ru.zalririx.sushiwok.net.requestBody

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

class ForwardGeoCodeBodyRequest(@CodingValue(encoded = "kind") val kind: String,
                                @CodingValue(encoded = "geocode") val address: String,
                                @CodingValue(encoded = "lang") val lang: String) : UrlEncodedSignedObject
