/*
 * An item quantity for a product, with an optional max. CodingValue annotations pair each field
 * with names for its UrlEncodedSignedObject encoding.
 */
package ru.zalririx.sushiwok.model

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

data class ComplectationDto(
    @CodingValue(decoded = "id", encoded = "product_id")
    val id: Long,
    @CodingValue(decoded = "qty", encoded = "qty")
    val quantity: Int,
    @CodingValue(decoded = "max")
    val max: Int?
): UrlEncodedSignedObject
