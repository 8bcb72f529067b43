/*
 * Bundles a rule id with a list of gift products as a UrlEncodedSignedObject, with CodingValue
 * annotations giving each field's wire name.
 */
package ru.zalririx.sushiwok.model.cartoffer

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

data class GiftSelected(
    @field:CodingValue(decoded = "rule_id", encoded = "rule_id")
    val userRuleId: Long,
    @field:CodingValue(decoded = "items", encoded = "items")
    val gifts: List<ProductInAction>
) : UrlEncodedSignedObject
