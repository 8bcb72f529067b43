/*
 * Maps the status string in the data payload to PaymentStatus, while hasStatus tells whether any
 * non-empty status text came back at all.
 */
package ru.zalririx.sushiwok.net.response

import android.text.TextUtils
import ru.zalririx.sushiwok.net.base.NetBaseResponse
import ru.zalririx.sushiwok.net.enums.PaymentStatus

class CheckPaymentStatusResponse : NetBaseResponse() {

    private val data: Data? = null

    val hasStatus: Boolean
        get() = !TextUtils.isEmpty(data?.status)

    val status: PaymentStatus
        get() {
            // Any unknown, missing or null status maps to FAILED, so hasStatus is the only way to
            // tell an absent status from a real failure.
            return when {
                data?.status == SUCCESS -> PaymentStatus.COMPLETE
                data?.status == INCOMPLETE -> PaymentStatus.INCOMPLETE
                data?.status == FAILED -> PaymentStatus.FAILED
                else -> PaymentStatus.FAILED
            }
        }

    private class Data(val status: String? = null)

    /**
     * Server values compared against data.status.
     */
    companion object {
        const val INCOMPLETE = "incomplete"
        const val SUCCESS = "success"
        const val FAILED = "failed"
    }

}
