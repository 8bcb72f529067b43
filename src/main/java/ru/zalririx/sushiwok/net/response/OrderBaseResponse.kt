/*
 * Base for order-request responses. Subclasses supply the Data type, and the shared errors object
 * yields the minimum order, the opening time and the stopped product ids.
 */
package ru.zalririx.sushiwok.net.response

import com.google.gson.annotations.SerializedName

import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.net.base.NetBaseResponse

/**
 * Base class for response from order/ requests
 */
open class OrderBaseResponse<D: OrderBaseResponse.Data> : NetBaseResponse() {

    var data: D? = null

    /**
     * Untyped view of the response that stoppedProducts checks first; it stays empty unless
     * something assigns it.
     */
    var rawPayload: Map<String, Any> = emptyMap()

    open class Data {
        var errors: Error? = null
            private set
    }

    class Error {
        var products: List<Long>? = null
            private set

        @SerializedName("order_min")
        var orderMin: Float? = null
            private set

        @SerializedName("open_at")
        var openTime: String? = null
            private set
    }

    val errorOrderMin: Float?
        get() = data?.errors?.orderMin

    val openTime: String?
        get() = data?.errors?.openTime

    val stoppedProducts: List<Long>
        get() {
            return when (val products = rawPayload.getOrNull("errors")) {
                is List<*> -> (products as? List<*>)?.map { (it as Number).toDouble().toLong() } ?: emptyList()
                is Map<*, *> ->
                    (((products as? Map<*, *>)?.get("products") as? List<*>) ?:
                    ((products as? Map<*, *>)?.get("product_ids") as? List<*>))
                        ?.map { (it as Number).toDouble().toLong() } ?: emptyList()
                else -> null
            }
        ?: data?.errors?.products
            ?: emptyList()
    }
}
