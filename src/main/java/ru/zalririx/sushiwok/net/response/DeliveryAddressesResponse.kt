/*
 * Unwraps saved delivery addresses from a response's data payload; addresses is null when either
 * data or its addresses list is absent.
 */
package ru.zalririx.sushiwok.net.response

import ru.zalririx.sushiwok.model.Address
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class DeliveryAddressesResponse : NetBaseResponse() {

    private val data: Data? = null

    val addresses: List<Address>?
        get() = if (data != null) {
            data.addresses
        } else {
            null
        }

    private class Data(val addresses: List<Address>? = null)

}
