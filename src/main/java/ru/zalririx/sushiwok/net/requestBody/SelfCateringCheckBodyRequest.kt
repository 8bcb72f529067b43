/*
 * Pairs a store id with a list of product ids, whose elements may be null, for a self-catering
 * check request.
 */
package ru.zalririx.sushiwok.net.requestBody

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

class SelfCateringCheckBodyRequest(@CodingValue(encoded = "store_id") private val storeId: Long,
                                   @CodingValue(encoded = "product_ids") private val productIds: List<Long?>) : UrlEncodedSignedObject
