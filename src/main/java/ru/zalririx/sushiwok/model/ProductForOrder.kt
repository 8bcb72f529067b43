/*
 * Describes one ordered product, its quantity and optional toppings for a signed URL-encoded
 * request, each keyed by its CodingValue encoded name.
 */
package ru.zalririx.sushiwok.model

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

class ProductForOrder(
  @CodingValue(encoded = "product_id") val productId: Long,
  @CodingValue(encoded = "qty") val qty: Int,
  @CodingValue(encoded = "child") val toppings: List<ToppingForOrder>?
) : UrlEncodedSignedObject
