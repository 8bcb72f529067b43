/*
 * Unwraps the countries list from a response's data payload, returning null instead of a list when
 * data itself is missing.
 */
package ru.zalririx.sushiwok.net.response

import ru.zalririx.sushiwok.model.Country
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class CountriesResponse : NetBaseResponse() {

    private val data: Data? = null

    val countries: List<Country>?
        get() = if (data != null) {
            data.countries
        } else {
            null
        }

    private class Data(val countries: List<Country>)


}
