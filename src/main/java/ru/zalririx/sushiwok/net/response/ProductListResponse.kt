/*
 * Holds the product list read from the "product" array inside the reply's data object, exposed as
 * products.
 */
package ru.zalririx.sushiwok.net.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class ProductListResponse : NetBaseResponse() {

    private var data: Data? = null

    /**
     * Null when the reply has no data object or no "product" array.
     */
    val products get() = data?.products

    @Keep
    private data class Data(
        @SerializedName("product")
        val products: List<Product>? = null
    )
}
