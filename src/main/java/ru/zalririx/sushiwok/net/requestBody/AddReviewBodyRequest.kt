/*
 * Holds the fields of a review submission as a UrlEncodedSignedObject, each property tagged with
 * the encoded name given in its CodingValue annotation. All seven values are non-null strings,
 * storeId included, so a caller must supply every one, even if empty.
 */
package ru.zalririx.sushiwok.net.requestBody

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

class AddReviewBodyRequest(@CodingValue(encoded = "name") private val name: String,
                           @CodingValue(encoded = "email") private val email: String,
                           @CodingValue(encoded = "phone") private val phone: String,
                           @CodingValue(encoded = "city") private val city: String,
                           @CodingValue(encoded = "store_id") private val storeId: String,
                           @CodingValue(encoded = "comment") private val comment: String,
                           @CodingValue(encoded = "category") private val category: String) : UrlEncodedSignedObject
