/*
 * Unwraps the list of cities that the server sends under data.city, returning null when the data
 * object is missing.
 */
package ru.zalririx.sushiwok.net.response

import com.google.gson.annotations.SerializedName
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class CitiesResponse : NetBaseResponse() {

    private val data: Data? = null

    val cities: List<City>?
        get() = if (data != null) {
            data.cities
        } else {
            null
        }

    /**
     * The JSON key is city, singular, though it holds a list.
     */
    private class Data(@SerializedName("city") val cities: List<City>)


}
