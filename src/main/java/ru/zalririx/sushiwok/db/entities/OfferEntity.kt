/*
 * Holds one offer with its text, image, link and list of products.
 */
package ru.zalririx.sushiwok.db.entities

data class OfferEntity(
    var id: Long = 0,
    var offerId: Long,
    var summaryId: Long?,
    val description: String? = null,
    val descriptionMobile: String? = null,
    val title: String? = null,
    val textId: String? = null,
    val imageFileId: String? = null,
    val products: List<Long>,
    val link: String?
)
