/*
 * Exposes the favorite product ids from data.product_ids; this is null if either level is missing.
 */
package ru.zalririx.sushiwok.net.response

import ru.zalririx.sushiwok.net.base.NetBaseResponse

class FavoritesResponse : NetBaseResponse() {

    private var data: Data? = null

    private class Data(
            val product_ids: List<Long>? = null
    )

    val productIds: List<Long>?
        get() = data?.product_ids

}
