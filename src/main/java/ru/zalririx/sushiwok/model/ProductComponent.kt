/*
 * Models one product component read by Gson from JSON keys such as product_id and params.
 * productForCart has no SerializedName, so Gson maps it by its field name, and copy() yields an
 * independent component.
 */
package ru.zalririx.sushiwok.model

import com.google.gson.annotations.SerializedName

data class ProductComponent(
  @SerializedName("product_id") val productId: Long,
  @SerializedName("position") val position: Int?,
  @SerializedName("type") val type: Type?,
  @SerializedName("params") val params: List<Param>?,
  var productForCart: Product?
) {

  class Type(
      @SerializedName("name") val name: String,
      @SerializedName("min_toppings") val minToppings: Int,
      @SerializedName("max_toppings") val maxToppings: Int,
      @SerializedName("is_free") val isFree: Boolean
  )

  data class Param(val name: String, val value: String)

  /** Deep copy: params and the product for cart are copied as well. */
  fun copy(): ProductComponent {

    /**
     * The Type instance is passed along as is, so the original and the copy share it.
     */
    return ProductComponent(
        productId, position, type, params?.map { it.copy() }, productForCart?.copy()
    )
  }
}
