/*
 * Models a cart promotion built from an API user rule, with gift groups the customer can select
 * and an on/off state. createFromApi turns the rule into groups keyed by caseId and switches on
 * free or informational promotions. togglePromo and selectPromoProductGroup then change group
 * selection according to the type derived from giftMultiply and the group count.
 * updatePromoIfNeeded merges a freshly loaded promotion into this one, keeping existing group
 * objects whose caseId survives. Selected groups feed infoForCalculate, while equals, hashCode and
 * compareLists decide when promotions count as changed.
 */
package ru.zalririx.sushiwok.di.cart.model

import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.cartoffer.GiftSelected
import ru.zalririx.sushiwok.model.cartoffer.UserRule
import ru.zalririx.sushiwok.util.Equatable
import ru.zalririx.sushiwok.util.hashValue

data class Promotion(
    val id: Long,
    val title: String?,
    val giftMultiply: Int,
    var promoProductsGroups: List<PromoProductGroup> = listOf()
) : Equatable, Cloneable {

    /**
     * Not a constructor parameter, so copy(), clone() and createFromApi start at false; only
     * togglePromo and deepCopy set it.
     */
    var isActive: Boolean = false
        private set
    /**
     * Follows hashCode, so two promotions that differ only in isActive share the same equalityId.
     */
    override val equalityId: Int
        get() = hashCode()

    val productIds: List<Long>
        get() = promoProductsGroups
            .flatMap { promoProductGroup -> promoProductGroup.getProductIds() }

    val selectedProducts: List<PromoProduct>
        get() = selectedGroups.flatMap { it.productsGroup }

    val selectedGroups: List<PromoProductGroup>
        get() = promoProductsGroups.filter { it.isSelected }


    /**
     * Находит и заполняет объект Product в соответсвующие поля.
     *
     * @param [map] Словарь, где key - это id товара для поиска (что должен быть записан в PromoProduct.productId),
     * а значение - нужный для добавления Product.
     */
    fun setProductReferences(map: Map<Long, Product>) {
        // Every PromoProduct in every group, selected or not, gets the entry found under its
        // productId.
        val products = promoProductsGroups.flatMap { it.productsGroup }

        for (product in products) {
            product.productObject = map.getOrNull(product.productId)
        }
    }

    /**
     * Создает копию текущего промо с теми же группами подарков и состоянием isActive
     */
    fun deepCopy(): Promotion {
        val promo = Promotion(
            id = id,
            title = title,
            giftMultiply = giftMultiply,
            promoProductsGroups = promoProductsGroups
        ).apply {
            // The constructor cannot take isActive, so it is copied here; the private setter is
            // reachable because this block is inside Promotion. Unlike clone(), the group list is
            // passed as the same reference.
            isActive = this@Promotion.isActive
        }
        return promo
    }

    /**
     * Groups are cloned one by one, but isActive is not carried over, so the result always starts
     * inactive.
     */
    public override fun clone() = Promotion(
        id = id,
        title = title,
        giftMultiply = giftMultiply,
        promoProductsGroups = promoProductsGroups.map { it.clone() }
    )

    fun updatePromoIfNeeded(other: Promotion): Promotion {
        // The merge runs on every call, before the checks, and its result is used only when the
        // hashes match.
        val (finalPromoProductsGroups, groupsUnchanged) = prepareNewFinalGroup(other)
        return when {
            // The hash covers id, title, giftMultiply and groups but not isActive, so any
            // difference in those returns the incoming promotion unchanged.
            this.hashCode() != other.hashCode() -> other
            !groupsUnchanged -> {
                // Own groups are replaced first, so both this object and the returned clone hold
                // the merged list; the clone starts inactive.
                promoProductsGroups = finalPromoProductsGroups
                clone()
            }

            else -> this
        }
    }

    /**
     * Own groups whose caseId also appears in promo keep their cloned form and order, own groups
     * missing from promo are dropped, and promo's remaining groups are appended. Example: own [A,
     * B] and incoming [B, C] give [B (own clone), C] and false.
     */
    private fun prepareNewFinalGroup(promo: Promotion): Pair<List<PromoProductGroup>, Boolean> {
        val baseFinalPromoProductsGroups: MutableList<PromoProductGroup> =
            promoProductsGroups.map { it.clone() }.toMutableList()
        // If promo has several groups with one caseId, only the last of them is kept.
        val basePromoProductGroups = promo.promoProductsGroups
            .associateBy { it.caseId }
            .toMutableMap()
        val finalPromoProductsGroups = mutableListOf<PromoProductGroup>()
        baseFinalPromoProductsGroups.forEach {
            basePromoProductGroups.remove(it.caseId)?.let { _ ->
                finalPromoProductsGroups.add(it)
            }
        }
        finalPromoProductsGroups.addAll(basePromoProductGroups.values)
        // True only when the merged list equals the cloned own list, so no group was dropped,
        // added or reordered.
        return Pair(finalPromoProductsGroups, baseFinalPromoProductsGroups == finalPromoProductsGroups)
    }

    val type: PromoType
        get() = when {
            // Example: three groups with giftMultiply 2 give MULTIPLE_ACTION, the same groups with
            // giftMultiply 1 give SINGLE_ACTION, and no groups give INFO whatever giftMultiply is.
            promoProductsGroups.isNotEmpty() && giftMultiply > 1 -> PromoType.MULTIPLE_ACTION
            promoProductsGroups.isNotEmpty() -> PromoType.SINGLE_ACTION
            else -> PromoType.INFO
        }

    private val selectedProductGroupCount: Int
        get() = selectedGroups.size

    fun infoForCalculate(): GiftSelected {
        return GiftSelected(
            userRuleId = id,
            gifts = selectedProducts.map { it.infoForCalculate() }
        )
    }

    private fun isFree(): Boolean {
        // A group is free when its promoPrice values, with null counted as 0, sum to exactly 0f;
        // an empty group also sums to 0f.
        return promoProductsGroups.firstOrNull { product -> product.productsGroup.map { it.promoPrice ?: 0f }.sum() == 0f } != null ||
                type == PromoType.INFO
    }

    fun togglePromo() {
        isActive = !isActive

        when (type) {
            PromoType.INFO -> return
            // For multiple-choice promos, switching on and switching off both clear every group.
            PromoType.MULTIPLE_ACTION -> selectPromoProductGroup(null)
            PromoType.SINGLE_ACTION -> {
                // On activation the first free group is preferred, falling back to the first
                // group; on deactivation null clears all groups.
                val newCaseId = if (isActive && promoProductsGroups.isNotEmpty()) {
                    promoProductsGroups.find { product ->
                        product.productsGroup.map { it.promoPrice ?: 0f }.sum() == 0f
                    }?.caseId ?: promoProductsGroups.first().caseId
                } else {
                    null
                }
                selectPromoProductGroup(newCaseId)
            }
        }
    }

    /**
     * Returns true after any single-choice selection, the outcome of multipleSelect for
     * multiple-choice promos, and false for INFO.
     */
    fun selectPromoProductGroup(caseId: Int?): Boolean {
        return when (type) {
            PromoType.SINGLE_ACTION -> {
                singleSelect(caseId)
                true
            }

            PromoType.MULTIPLE_ACTION -> multipleSelect(caseId)
            PromoType.INFO -> false
        }
    }

    private fun singleSelect(newCaseId: Int?) {
        promoProductsGroups.forEach {
            val hasSameCaseId = it.caseId == newCaseId

            // Null matches nothing, so it deselects every group; all groups sharing the chosen
            // caseId are selected together.
            it.toggle(newCaseId != null && hasSameCaseId)
        }
    }

    private fun multipleSelect(newCaseId: Int?): Boolean {
        // After clearing, control falls through to the loop below, where no group matches null, so
        // this path returns false.
        if (newCaseId == null) {
            promoProductsGroups.forEach {
                it.toggle(false)
            }
        }

        promoProductsGroups.forEach {
            val hasCaseId = it.caseId == newCaseId

            if (newCaseId != null && hasCaseId) {
                return if (!it.isSelected) {
                    // With giftMultiply 2 and two groups already selected, countPromos is 3, so
                    // the call returns false and nothing changes.
                    val countPromos = selectedProductGroupCount + 1
                    if (countPromos <= giftMultiply) {
                        it.toggle(true)
                        true
                    } else {
                        false
                    }
                } else {
                    // Choosing an already selected group deselects it and reports success; only
                    // the first group with that caseId is handled.
                    it.toggle(false)
                    true
                }
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Promotion

        if (id != other.id) return false
        if (title != other.title) return false
        if (giftMultiply != other.giftMultiply) return false
        if (promoProductsGroups != other.promoProductsGroups) return false
        // isActive takes part in equality but not in hashCode, so promotions differing only in
        // isActive are unequal yet hash alike.
        if (isActive != other.isActive) return false

        return true
    }

    override fun hashCode(): Int {
        return hashValue(id, title, giftMultiply, promoProductsGroups)
    }

    enum class PromoType {
        INFO,
        MULTIPLE_ACTION,
        SINGLE_ACTION
    }

    companion object {

        /**
         * Сравнить два списка промо по id и hashcode. Порядок элементов в списках может не совпадать.
         */
        fun compareLists(first: List<Promotion>, second: List<Promotion>): Boolean {
            if (first.size != second.size) {
                return false
            }
            // Matched promotions are removed from this copy, while the lookup still searches the
            // full second list.
            val list2Copy = second.toMutableList()
            // Duplicate ids fail the check: first [1, 1] against second [1, 2] finds promotion 1
            // twice, leaves 2 in the copy and returns false.
            return first.all { promo1 ->
                val promo2 = second.find { it.id == promo1.id } ?: return false
                // Comparison is by hash, so a differing isActive alone does not make the lists
                // unequal.
                val result = promo1.hashCode() == promo2.hashCode()
                list2Copy.remove(promo2)
                result
            } && list2Copy.isEmpty()
        }

        fun createFromApi(so: UserRule): Promotion {
            // Each inner list of giftSelect becomes one group; a missing action or giftSelect
            // gives no groups and so an INFO promotion.
            val promotionProductGroups =
                so.action?.giftSelect
                    ?.map { productsGroupApi ->
                        val productsGroup = productsGroupApi.map {
                            PromoProduct(
                                productId = it.productId,
                                qty = it.qty,
                                promoPrice = it.price
                            )
                        }
                        PromoProductGroup(
                            //caseId строится по отсортированному по id списку товаров,
                            //поэтому группы с одинаковым набором товаров получают один и тот же caseId
                            caseId = productsGroup.sortedBy { it.productId }.hashCode(),
                            productsGroup = productsGroup
                        )
                    } ?: emptyList()

            return Promotion(
                id = so.id,
                title = so.title,
                giftMultiply = so.giftMultiply,
                promoProductsGroups = promotionProductGroups
            ).also {
                //Если есть бесплатная группа подарков или это информационное промо, включаем его
                if (it.isFree()) {
                    // The promotion is still inactive here, so toggling switches it on: an INFO
                    // promo only flips isActive, a single-choice promo selects its first free
                    // group, and a multiple-choice promo ends up with no group selected.
                    it.togglePromo()
                }
            }
        }
    }

}
