/*
 * Models a banner and its slides as Gson maps them from JSON. A banner counts only when isValid
 * holds, and each slide resolves to at most one link target through slideType.
 */
package ru.zalririx.sushiwok.model

import com.google.gson.annotations.SerializedName

data class Banner(
        @SerializedName("id") val id: Long?,
        @SerializedName("enabled") val enabled: Boolean?,
        @SerializedName("slides") val slides: List<Slide>?
) {
    /**
     * Needs a non-null id, enabled exactly true (null fails) and at least one slide.
     */
    val isValid get() = id != null && enabled == true && !slides.isNullOrEmpty()

    data class Slide(
            @SerializedName("id") val id: Long?,
            @SerializedName("timeout") val timeout: Double?,
            @SerializedName("position") val position: Int?,
            @SerializedName("filename") val filename: String?,
            @SerializedName("summary_stock_id") val offerSummaryId: Long?,
            @SerializedName("product_id") val productId: Long?,
            @SerializedName("menu_id") val menuId: Long?
    ) {
        val slideType: Type
            get() = when {
                offerSummaryId != null -> Offer(offerSummaryId)
                productId != null -> Product(productId)
                menuId != null -> Menu(menuId)
                else -> None
            }

        // Sealed, so a when over Type can cover Offer, Product, Menu and None exhaustively.
        sealed class Type
        data class Offer(val sumId: Long) : Type()
        data class Product(val id: Long) : Type()
        data class Menu(val id: Long) : Type()
        object None : Type()
    }
}
