/*
 * Returns the City found under data.city of a closest-city response, or null when data or city is
 * missing.
 */
package ru.zalririx.sushiwok.net.response

import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class ClosestCityInfoResponse : NetBaseResponse() {
    private val data: Data? = null

    private class Data(var city: City? = null)

    val cityInfo: City?
        get() {
            return if (data?.city != null) {
                data.city
            } else null
        }
}
