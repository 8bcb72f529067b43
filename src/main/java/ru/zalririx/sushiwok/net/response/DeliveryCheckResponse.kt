/*
 * Typed order response for a delivery check whose data carries delivery conditions and the ids of
 * stopped products.
 */
package ru.zalririx.sushiwok.net.response

import ru.zalririx.sushiwok.model.DeliveryConditions

class DeliveryCheckResponse : OrderBaseResponse<DeliveryCheckResponse.Data>() {


    class Data(val delivery: DeliveryConditions? = null, val products: List<Long>? = null) :
        OrderBaseResponse.Data()

    val deliveryConditions: DeliveryConditions?
        get() {
            return data?.delivery
        }

    val stoppedProductsIds: List<Long>?
        get() {
            // Prefers data.products and falls back to the product ids under data.errors when
            // products is null.
            return data?.products ?: data?.errors?.products
        }

}
