/*
 * Reads the stopped_products id list from the reply's data object; stoppedProductsIds is null when
 * either is absent.
 */
package ru.zalririx.sushiwok.net.response

import androidx.annotation.Keep
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class SelfCateringCheckResponse : NetBaseResponse() {

    private var data: Data? = null

    val stoppedProductsIds get() = data?.stopped_products

    @Keep
    private data class Data(
        val stopped_products: List<Long>? = null
    )
}
