/*
 * Wraps a single push id, encoded under the name uuid, as a UrlEncodedSignedObject.
 */
package ru.zalririx.sushiwok.net.requestBody

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

class PushNotificationBodyRequest(@CodingValue(encoded = "uuid") val pushId: String) : UrlEncodedSignedObject
