/*
 * Describes a delivery check for a point given by latitude and longitude, with product ids, promo
 * code, bonus phone, enabledDiscount as an Int, the order sum as a String and an optional delivery
 * date. The annotations use the field use-site target, so CodingValue is placed on the backing
 * fields, and only deliveryDate may be null.
 */
package ru.zalririx.sushiwok.net.requestBody

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

class DeliveryCheckBodyRequest(@field:CodingValue(encoded = "latitude") val latitude: Double,
                               @field:CodingValue(encoded = "longitude") val longitude: Double,
                               @field:CodingValue(encoded = "product_ids") val productIds: List<Long?>,
                               @field:CodingValue(encoded = "promo_code") val promoCode: String,
                               @field:CodingValue(encoded = "bonus_phone") val bonusPhone: String,
                               @field:CodingValue(encoded = "enabled_discount") val enabledDiscount: Int,
                               @field:CodingValue(encoded = "order_sum") val orderSum: String,
                               @field:CodingValue(encoded = "delivery_date") val deliveryDate: String?) : UrlEncodedSignedObject
