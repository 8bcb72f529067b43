/*
 * Holds the promo products returned for one caseId and tracks whether that group is selected.
 * Equality compares caseId, products and the selection flag.
 */
package ru.zalririx.sushiwok.di.cart.model

import ru.zalririx.sushiwok.util.Equatable

/**
 * Описание группы товаров из промо-ответа (группа - один ответ caseId)
 *
 */
data class PromoProductGroup(
        val caseId: Int,
        var productsGroup: List<PromoProduct>): Cloneable, Equatable {


    var isSelected: Boolean = false
        private set

    override val equalityId: Int get() = caseId

    /**
     * Deep-copies the products, but the copy always starts unselected because isSelected is not a
     * constructor parameter.
     */
    public override fun clone(): PromoProductGroup =
            PromoProductGroup(caseId, productsGroup.map { it.clone() })

    /**
     * Only caseId is hashed, so the hash stays the same when products or selection change.
     */
    override fun hashCode(): Int = caseId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PromoProductGroup

        if (caseId != other.caseId) return false
        if (productsGroup != other.productsGroup) return false
        return isSelected == other.isSelected
    }

    /**
     * Переключить группу
     *
     * @param selection - [Boolean] признак выбранности группы
     */
    fun toggle(selection: Boolean) {
        this.isSelected = selection
    }

    fun getProductIds() = productsGroup.map { it.productId }
}
