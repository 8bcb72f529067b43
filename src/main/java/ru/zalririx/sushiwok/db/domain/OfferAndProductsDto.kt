/*
 * Room result for an offer with its products, reached through the offer-product cross-reference
 * rows whose offer_id matches the offer's id.
 */
package ru.zalririx.sushiwok.db.domain

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import ru.zalririx.sushiwok.db.entities.OfferProductCrossRefEntity
import ru.zalririx.sushiwok.db.entities.OfferEntity
import ru.zalririx.sushiwok.db.entities.ProductEntity

/**
 * Each product comes back as a ProductWithDependencies, so its dependent products load with it.
 */
data class OfferAndProductsDto(
    @Embedded
    val offer: OfferEntity,
    @Relation(
        parentColumn = "id",
        entity = ProductEntity::class,
        entityColumn = "id",
        associateBy = Junction(
            value = OfferProductCrossRefEntity::class,
            parentColumn = "offer_id",
            entityColumn = "product_id",
        ),
    )
    val products: List<ProductWithDependencies>,
)
