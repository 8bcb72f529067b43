/*
 * Exposes the info object nested in a city info response's data as cityInfoResultData, or null
 * when either data or info is absent.
 */
package ru.zalririx.sushiwok.net.response

import ru.zalririx.sushiwok.model.CityInfoResult
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class CityInfoResponse : NetBaseResponse() {
    private val data: Info? = null

    private class Info(var info: CityInfoResult? = null)

    val cityInfoResultData: CityInfoResult?
        get() {
            return if (data?.info != null) {
                data.info
            } else null
        }
}
