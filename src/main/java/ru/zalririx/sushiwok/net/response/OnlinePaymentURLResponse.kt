/*
 * Exposes data.paymentFormUrl as url; hasUrl is true only when that URL is neither null nor an
 * empty string.
 */
package ru.zalririx.sushiwok.net.response

import android.text.TextUtils

import ru.zalririx.sushiwok.net.base.NetBaseResponse

class OnlinePaymentURLResponse : NetBaseResponse() {

    private var data: Data? = null

    private class Data(val paymentFormUrl: String? = null)

    val url: String?
        get() = data?.paymentFormUrl

    val hasUrl: Boolean
        get() = !TextUtils.isEmpty(data?.paymentFormUrl)

}
