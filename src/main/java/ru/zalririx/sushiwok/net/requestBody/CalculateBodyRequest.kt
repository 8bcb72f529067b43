/*
 * Bundles cart items with an optional bonus phone, promo code, selected gifts, declined rule ids
 * and delivery date for a calculate request. Only items itself is non-nullable, though its
 * elements and those of the other lists may be null. Each value carries its encoded name through
 * CodingValue.
 */
package ru.zalririx.sushiwok.net.requestBody

import ru.zalririx.sushiwok.model.ProductForOrder
import ru.zalririx.sushiwok.model.cartoffer.GiftSelected
import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

class CalculateBodyRequest(@CodingValue(encoded = "items") private val items: List<ProductForOrder?>,
                           @CodingValue(encoded = "bonus_phone") private val bonusPhone: String?,
                           @CodingValue(encoded = "promo_code") private val promoCode: String?,
                           @CodingValue(encoded = "gift_select") private val giftSelect: List<GiftSelected?>?,
                           @CodingValue(encoded = "rule_decline") private val ruleDecline: List<Long?>?,
                           @CodingValue(encoded = "delivery_date") private val deliveryDate: String?) : UrlEncodedSignedObject
