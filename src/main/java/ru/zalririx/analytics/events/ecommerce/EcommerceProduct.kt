/*
 * Serializable pairing of a base ecommerce product with its currency string.
 */
package ru.zalririx.analytics.events.ecommerce

import kotlinx.serialization.Serializable

@Serializable
data class EcommerceProduct(
    public val product: BaseEcommerceProduct,
    public val currency: String,
)
