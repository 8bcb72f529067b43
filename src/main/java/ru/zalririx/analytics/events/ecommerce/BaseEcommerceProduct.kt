package ru.zalririx.analytics.events.ecommerce

import kotlinx.serialization.Serializable

/**
 * Only quantity and price are var, so they can change after construction; all other fields are
 * fixed.
 */
@Serializable
data class BaseEcommerceProduct(
    val id: Long, // cpr id
    val textId: String, // cpr text id
    val menuId: Long, // product category menu id
    var quantity: Int, // count product in ordered
    var price: Double,
    val priceOld: Double,
)
