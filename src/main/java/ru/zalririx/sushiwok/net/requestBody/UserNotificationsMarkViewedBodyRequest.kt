/*
 * Sends a list of message ids, encoded under the singular name message_id, for marking
 * notifications viewed.
 */
package ru.zalririx.sushiwok.net.requestBody

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

class UserNotificationsMarkViewedBodyRequest(@CodingValue(encoded = "message_id") val messageIds: List<Long?>) : UrlEncodedSignedObject
