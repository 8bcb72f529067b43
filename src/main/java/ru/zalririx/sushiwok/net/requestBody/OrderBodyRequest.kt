/*
 * Assembles one placed order into a UrlEncodedSignedObject: contact details, address parts and
 * coordinates, cutlery count, change amount, payment type, cart items, promo and gift choices,
 * push device details, city, comment, delivery date, store and complectations. Each property is
 * annotated on its backing field with the encoded name it goes under. The properties are private
 * and the class declares no methods, so other Kotlin code cannot read them back; the values are
 * reachable only through those annotated fields.
 */
package ru.zalririx.sushiwok.net.requestBody

import ru.zalririx.sushiwok.model.ComplectationDto
import ru.zalririx.sushiwok.model.ProductForOrder
import ru.zalririx.sushiwok.model.ProductGiftApi
import ru.zalririx.sushiwok.model.cartoffer.GiftSelected
import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

/**
 * Nine values are required: phone, name, changeFrom, paymentType, items, pushDeviceType, comment,
 * gifts and complectations; the address parts, coordinates, email, store id, delivery date and the
 * optional promo and gift choices may be null. The property gifts is encoded as user_gifts, so its
 * Kotlin name and encoded name differ.
 */
class OrderBodyRequest(@field:CodingValue(encoded = "phone") private val phone: String,
                       @field:CodingValue(encoded = "email") private val email: String?,
                       @field:CodingValue(encoded = "name") private val name: String,
                       @field:CodingValue(encoded = "address") private val address: String?,
                       @field:CodingValue(encoded = "latitude") private val latitude: Double?,
                       @field:CodingValue(encoded = "longitude") private val longitude: Double?,
                       @field:CodingValue(encoded = "street") private val street: String?,
                       @field:CodingValue(encoded = "house") private val house: String?,
                       @field:CodingValue(encoded = "entrance") private val entrance: Int?,
                       @field:CodingValue(encoded = "apartment") private val apartment: String?,
                       @field:CodingValue(encoded = "floor") private val floor: Int?,
                       @field:CodingValue(encoded = "bonus_phone") private val bonusPhone: String?,
                       @field:CodingValue(encoded = "cutlery_qty") private val cutleryQty: Int?,
                       @field:CodingValue(encoded = "change_from") private val changeFrom: Int,
                       @field:CodingValue(encoded = "payment_type") private val paymentType: String,
                       @field:CodingValue(encoded = "items") private val items: List<ProductForOrder?>,
                       @field:CodingValue(encoded = "promo_code") private val promoCode: String?,
                       @field:CodingValue(encoded = "gift_select") private val giftSelect: List<GiftSelected?>?,
                       @field:CodingValue(encoded = "rule_decline") private val ruleDecline: List<Long?>?,
                       @field:CodingValue(encoded = "push_device_type") private val pushDeviceType: Int,
                       @field:CodingValue(encoded = "push_device_id") private val pushDeviceId: String?,
                       @field:CodingValue(encoded = "city") private val city: String?,
                       @field:CodingValue(encoded = "comment") private val comment: String,
                       @field:CodingValue(encoded = "delivery_date") private val deliveryDate: String?,
                       @field:CodingValue(encoded = "store_id") private val storeId: Long?,
                       @field:CodingValue(encoded = "user_gifts") private val gifts: List<ProductGiftApi?>,
                       @field:CodingValue(encoded = "complectations") private val complectations: List<ComplectationDto?>) : UrlEncodedSignedObject {
    // Holds a constant named for FCM; pushDeviceType is a plain Int with no default, so callers
    // pass a value such as this one explicitly.
    companion object {
        const val PUSH_DEVICE_TYPE_FCM = 1
    }
}
