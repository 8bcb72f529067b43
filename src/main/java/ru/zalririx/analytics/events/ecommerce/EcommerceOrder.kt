/*
 * Serializable order record of hash id, total price and products, with a factory for
 * begin-checkout orders.
 */
package ru.zalririx.analytics.events.ecommerce

import kotlinx.serialization.Serializable

@Serializable
data class EcommerceOrder(
    val hashId: String,
    val totalPrice: Double,
    val items: List<EcommerceProduct>
) {
    companion object {
        fun beginCheckout(
            totalPrice: Double,
            items: List<EcommerceProduct>
        ): EcommerceOrder {
            // Every order built here shares one fixed hashId, and totalPrice is taken as given
            // rather than summed from items.
            return EcommerceOrder(
                hashId = "begin_checkout_no_hash_id",
                totalPrice = totalPrice,
                items = items
            )
        }
    }
}
