/*
 * Pairs one offerId with one productId; _id defaults to 0.
 */
package ru.zalririx.sushiwok.db.entities

data class OfferProductCrossRefEntity(
    var _id: Long = 0,
    var offerId: Long,
    var productId: Long
)
