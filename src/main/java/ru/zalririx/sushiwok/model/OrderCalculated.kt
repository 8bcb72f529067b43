/*
 * Holds a calculated order as the server returns it, mapped by Gson through the SerializedName
 * keys: priced cart lines, promo-code and phone-bonus results, totals, delivery permission,
 * offers, recommendations and complectations. ProductCalculated nests its toppings as further
 * ProductCalculated entries under "child" and derives line prices from them. The other nested
 * classes only carry data, except that Recommendation supplies an equality id for Equatable.
 */
package ru.zalririx.sushiwok.model

import com.google.gson.annotations.SerializedName
import ru.zalririx.sushiwok.model.cartoffer.Action
import ru.zalririx.sushiwok.model.cartoffer.UserRule
import ru.zalririx.sushiwok.util.Equatable

data class OrderCalculated(
    @SerializedName("items") val items: List<ProductCalculated>,
    @SerializedName("promo_code_bonuses") val promoCodeBonuses: PromoCodeBonuses?,
    @SerializedName("bonus_phone") val bonusPhone: String?,
    @SerializedName("promo_code") val promoCode: String?,
    @SerializedName("phone_bonuses") val phoneBonuses: PhoneBonuses?,
    @SerializedName("total") val total: Float,
    @SerializedName("total_for_delivery") val totalForDelivery: Float,
    @SerializedName("promo_applied") val promoApplied: Boolean,
    @SerializedName("allow_for_delivery") val allowForDelivery: Boolean,
    @SerializedName("actions") val specialOffers: List<UserRule>,
    @SerializedName("recommendations") val recommendations: List<Recommendation>,
    @SerializedName("bonuses") val bonuses: Int?,

    @SerializedName("complectations") val complectations: List<ComplectationDto>?
) {

    /**
     * A cart line. Its toppings use the same type, but the getters below read only their price,
     * priceOld, qty and productId, not their own children.
     */
    data class ProductCalculated(
        @SerializedName("product_id") val productId: Long,
        @SerializedName("qty") val qty: Int,
        @SerializedName("title") val title: String,
        @SerializedName("price") val price: Float,
        @SerializedName("price_orig") val priceOrig: Float,
        @SerializedName("price_old") val priceOld: Float,
        @SerializedName("is_action") val isAction: Boolean,

        @SerializedName("is_delivery")
        val isDelivery: Boolean,
        @SerializedName("menu_id")
        val menuId: Long,

        @SerializedName("gift")
        val gift: Boolean,

        @SerializedName("promo_product")
        val promoProduct: Boolean,

        @SerializedName("product_month")
        val productMonth: Boolean,

        @SerializedName("spec_action")
        val specAction: Boolean,

        @SerializedName("discount_rule_id")
        val discountRuleId: Long?,

        @SerializedName("child") val productToppings: List<ProductCalculated>?
    ) {
        /**
         * Base price plus each topping's price times its qty; the line's own qty is not applied.
         * Example: price 300 with toppings 50×2 and 20×1 gives 300 + 100 + 20 = 420. A null or
         * empty topping list yields just price.
         */
        val fullPrice: Float
            get() {
                return productToppings?.let {
                    if (it.isNotEmpty()) price + fullToppingsPrice(it) else price
                } ?: price
            }

        /**
         * The same sum as fullPrice, built from priceOld instead of price, so the old and current
         * totals stay comparable.
         */
        val oldFullPrice: Float
            get() {
                return productToppings?.let {
                    if (it.isNotEmpty()) priceOld + oldFullToppingPrice(it) else priceOld
                } ?: priceOld
            }

        /**
         * Maps topping productId to qty. If two toppings share an id, associate keeps the last
         * one's qty. A null list gives an empty map.
         */
        val toppingsIdsWithCount: Map<Long, Int>
            get() {
                return productToppings?.associate { topping ->
                    topping.productId to topping.qty
                } ?: emptyMap()
            }

        /**
         * Accepts null and returns 0 for it, though fullPrice only passes a non-empty list.
         */
        private fun fullToppingsPrice(productToppingsCalculated: List<ProductCalculated>?): Float {
            var fullToppingsPrice = 0f
            productToppingsCalculated?.forEach { topping ->
                fullToppingsPrice += topping.price * topping.qty
            }
            return fullToppingsPrice
        }

        private fun oldFullToppingPrice(productToppingsCalculated: List<ProductCalculated>?): Float {
            var fullToppingsPrice = 0f
            productToppingsCalculated?.forEach { topping ->
                fullToppingsPrice += topping.priceOld * topping.qty
            }
            return fullToppingsPrice
        }
    }


    data class PhoneBonuses(
        @SerializedName("discount")
        val discount: Int,
        @SerializedName("has_card")
        val hasCard: Boolean,
        @SerializedName("products")
        val personalGifts: List<ProductGiftApi>?,
    )

    data class PromoCodeBonuses(
        @SerializedName("promo_code")
        val promoCode: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("nominal")
        val nominal: Int,
        @SerializedName("message")
        val message: String?,
        @SerializedName("remark")
        val remark: String?,
    )

    /**
     * id and title have no SerializedName, so Gson matches them by their Kotlin field names.
     */
    data class Recommendation(
        val id: Long,
        val title: String,

        @SerializedName("action")
        val action: DeepAction?
    ) : Equatable {
        /**
         * toInt keeps only the low 32 bits of the Long id.
         */
        override val equalityId: Int
            get() = id.toInt()

        /**
         * Wraps the Action object found under an "action" key nested inside the recommendation's
         * own "action" key.
         */
        data class DeepAction(
            @SerializedName("action")
            val action: Action?
        )
    }
}
