/*
 * Room result joining a parent product row with its dependent products through the product
 * cross-reference table, then turning it into the Product model. convertToProduct converts the
 * parent and each dependency. For super cards it links each component to its matching dependency
 * and takes price and images from the first component. The companion applies this to a list and
 * drops entries that have no parent.
 */
package ru.zalririx.sushiwok.db.domain

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import ru.zalririx.sushiwok.db.entities.ProductCrossRefEntity
import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.model.Product

data class ProductWithDependencies(
    @Embedded
    val parentProduct: ProductEntity?,
    @Relation(
        parentColumn = "id",
        entity = ProductEntity::class,
        entityColumn = "id",
        associateBy = Junction(
            value = ProductCrossRefEntity::class,
            parentColumn = "parent_product_id",
            entityColumn = "dependent_product_id",
        ),
    )
    val dependencies: Set<ProductEntity>,
) {
    companion object {
        /**
         * A null list gives an empty result.
         */
        fun convertProductsWithDepsInProducts(list: List<ProductWithDependencies>?): List<Product> {
            return list?.mapNotNull {
                it.convertToProduct()
            }.orEmpty()
        }
    }

    fun convertToProduct(): Product? {
        val parent =
            parentProduct?.convertToModel() ?: return null
        val deps =
            dependencies.toList().map { it.convertToModel() }
        if (parent.isSuperCard()) {
            // Attach the matching dependent product to each super card component
            parent.productComponents?.forEach { pic ->
                deps.find { it.id == pic.productId }?.let { pic.productForCart = it }
            }
            // Only the first component sets the card's price and images; a null price or image
            // list there keeps the parent's own value.
            parent.productComponents
                ?.firstOrNull()
                ?.productForCart
                ?.let {
                    parent.price = it.price ?: parent.price
                    parent.images = it.images ?: parent.images
                }
        }
        return parent
    }
}
