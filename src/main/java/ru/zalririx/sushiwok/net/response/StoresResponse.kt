/*
 * Exposes the stores list from the reply's data object, or null when data or the list is absent.
 */
package ru.zalririx.sushiwok.net.response

import androidx.annotation.Keep
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class StoresResponse : NetBaseResponse() {

    private var data: Data? = null

    val stores get() = data?.stores

    @Keep
    private data class Data(
        val stores: List<Store>? = null
    )
}
