/*
 * Describes one product in an offer, with CodingValue annotations mapping its fields to wire keys
 * for UrlEncodedSignedObject.
 */
package ru.zalririx.sushiwok.model.cartoffer

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

data class ProductInAction(
    @field:CodingValue(decoded = "product_id", encoded = "product_id")
    val productId: Long,
    @field:CodingValue(decoded = "qty", encoded = "qty")
    val qty: Int,
    @field:CodingValue(decoded = "price")
    val price: Float?,
) : UrlEncodedSignedObject
