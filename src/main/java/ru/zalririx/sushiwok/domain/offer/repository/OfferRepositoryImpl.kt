package ru.zalririx.sushiwok.domain.offer.repository

import ru.zalririx.sushiwok.db.domain.OfferAndProductsDto
import ru.zalririx.sushiwok.db.entities.OfferEntity
import ru.zalririx.sushiwok.domain.offer.OfferAndProducts
import ru.zalririx.sushiwok.model.Offer

private fun OfferEntity.asDto(): Offer {
    return Offer(
        id = this.offerId,
        summaryId = this.summaryId,
        description = this.description,
        descriptionMobile = this.descriptionMobile,
        title = this.title,
        textId = this.textId,
        images = listOf(Offer.toImage(this.imageFileId)).filterNotNull(),
        products = this.products ?: emptyList(),
        deeplink = this.link
    )
}

private fun Offer.asDbEntity(): OfferEntity {
    return OfferEntity(
        offerId = this.id,
        summaryId = this.summaryId,
        description = this.description,
        descriptionMobile = this.descriptionWithDeeplinks,
        title = this.title,
        textId = this.textId,
        imageFileId = this.mobileImageUrl,
        products = this.products ?: emptyList(),
        link = this.deeplink
    )
}

private fun OfferAndProductsDto?.asDomain(): OfferAndProducts? {
    // A missing row maps to null.
    if (this == null) return null
    val offer = this.offer.asDto()
    // Products that fail to convert are dropped.
    val products = this.products.mapNotNull {  it.convertToProduct() }
    return OfferAndProducts(offer, products)
}
