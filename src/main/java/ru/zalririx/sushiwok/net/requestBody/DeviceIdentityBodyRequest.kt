/*
 * Sends a device token and language, plus a nullable push token, as a UrlEncodedSignedObject; the
 * first two must always be present.
 */
package ru.zalririx.sushiwok.net.requestBody

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

class DeviceIdentityBodyRequest(@CodingValue(encoded = "token_device") val tokenDevice: String,
                                @CodingValue(encoded = "lang") val lang: String,
                                @CodingValue(encoded = "push_token") val pushToken: String?) : UrlEncodedSignedObject
