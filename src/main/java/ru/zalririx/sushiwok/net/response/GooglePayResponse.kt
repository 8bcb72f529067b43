/*
 * Reports whether payment succeeded via data.data.success; isComplete is false when either data
 * level is missing.
 */
package ru.zalririx.sushiwok.net.response

import ru.zalririx.sushiwok.net.base.NetBaseResponse

class GooglePayResponse : NetBaseResponse() {

    private var data: Data? = null

    private class Data(val data: DataNested? = null)

    private class DataNested(val success: Boolean)

    val isComplete: Boolean
        get() = data?.data?.success ?: false

}
