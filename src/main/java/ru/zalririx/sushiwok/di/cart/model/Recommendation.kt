/*
 * Models a cart recommendation made of groups of promo products, built from an API order
 * calculation by createFromApi. Each group carries a caseId derived from its products, which
 * updatePromoIfNeeded uses to merge a newer recommendation: groups already present keep their
 * order, and unseen groups are appended. hashCode covers only id and title, while equals also
 * compares the groups and the expansion flag.
 */
package ru.zalririx.sushiwok.di.cart.model

import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.model.OrderCalculated
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.util.Equatable
import ru.zalririx.sushiwok.util.hashValue

data class Recommendation(
    val id: Long,
    val title: String?,
    var promoProductsGroups: List<PromoProductGroup> = listOf()
): Equatable, Cloneable {

    companion object {
        fun createFromApi(recommendation: OrderCalculated.Recommendation): Recommendation = Recommendation(
            id = recommendation.id,
            title = recommendation.title,
            promoProductsGroups = recommendation.action?.action?.giftSelect?.map { caseData ->
                caseData.map { element ->
                    PromoProduct(
                        productId = element.productId,
                        qty = element.qty,
                        promoPrice = element.price
                    )
                }.let {
                    PromoProductGroup(
                        caseId = it.sortedBy { it.productId }.hashCode(),
                        productsGroup = it
                    )
                }
            } ?: listOf()
        )
    }

    /**
     * Reuses hashCode, so it depends only on id and title.
     */
    override val equalityId: Int get() = hashCode()

    fun getProductIds(): List<Long> = promoProductsGroups.map { it.getProductIds() }.flatten()

    var isExpanded: Boolean = false
        private set

    override fun hashCode(): Int = hashValue(
        id,
        title
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Recommendation

        if (id != other.id) return false
        if (title != other.title) return false
        if (promoProductsGroups != other.promoProductsGroups) return false
        // Because expansion is part of equality, toggling it makes otherwise identical
        // recommendations unequal while their hash stays the same.
        if (isExpanded != other.isExpanded) return false

        return true
    }

    public override fun clone(): Recommendation {
        return Recommendation(
            id = id,
            title = title,
            promoProductsGroups = promoProductsGroups.map { it.clone() }
        ).apply {
            // isExpanded is not a constructor parameter and has a private setter, so the clone
            // copies it here.
            isExpanded = this@Recommendation.isExpanded
        }
    }

    fun expandRecommendation() {
        isExpanded = !isExpanded
    }

    /**
     * Update choosen products based on existent ids (hashcodes). If there are missing ids, add them
     * to the end of the list. Unused hashcodes should be ignored.
     */
    fun updatePromoIfNeeded(other: Recommendation): Recommendation {
        val newFinalGroup = prepareNewFinalGroup(other)
        return when {
            // A different id or title means the incoming recommendation replaces this one
            // entirely.
            this.hashCode() != other.hashCode() -> other
            // When the merge leaves the group list unchanged, this same instance is returned.
            newFinalGroup.second -> this
            else -> {
                // Updates this instance first, then returns a clone of it, so both hold the merged
                // groups.
                this.promoProductsGroups = newFinalGroup.first
                clone()
            }
        }
    }

    private fun prepareNewFinalGroup(other: Recommendation): Pair<List<PromoProductGroup>, Boolean> {
        val firstCopy = this.promoProductsGroups
            .map { it.clone() }
            .toMutableList()
        val otherMap = other.promoProductsGroups
            .associateBy { it.caseId }
            .toMutableMap()
        val updatedFirstCopy = mutableListOf<PromoProductGroup>().apply {
            firstCopy.forEach {
                // remove both tests for a match and consumes the id. For example, with this
                // [A,B,C] and other [B,C,D], the result is [B,C,D], and A is dropped.
                if (otherMap.remove(it.caseId) != null) add(it)
            }
            addAll(otherMap.values)
        }
        // The flag is true only when every group of this matched and other had no extra groups.
        return updatedFirstCopy to (firstCopy == updatedFirstCopy)
    }

    override fun toString(): String {
        return "Recommendation(id=$id, title=$title, promoProductsGroups=$promoProductsGroups)"
    }

    fun setProductReferences(map: Map<Long, Product>) =
        this.promoProductsGroups.flatMap { it.productsGroup }.forEach {
            it.productObject = map.getOrNull(it.productId)
        }
}
