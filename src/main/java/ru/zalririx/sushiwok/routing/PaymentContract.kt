/*
 * Activity-result contract that launches PaymentActivity with a payment URL and order hash, then
 * turns its result back into the hash and a payment status.
 */
package ru.zalririx.sushiwok.routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.activity.result.contract.ActivityResultContract

import ru.zalririx.sushiwok.net.enums.PaymentStatus
import ru.zalririx.sushiwok.ui.activities.PaymentActivity

class PaymentContract : ActivityResultContract<PaymentContract.OrderInfoInput, PaymentContract.OrderInfoOutput?>() {
    override fun createIntent(context: Context, input: OrderInfoInput): Intent {
        val intent = Intent(context, PaymentActivity::class.java)
        intent.putExtra("URL_KEY", input.url)
        intent.putExtra("ORDER_HASH", input.hash)
        return intent
    }

    /**
     * Only a RESULT_OK result that carries an intent yields output; a cancellation or a missing
     * intent gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): OrderInfoOutput? {
        if (resultCode == Activity.RESULT_OK && intent !== null) {
           // API 33 and above use the type-checked lookup; older versions cast, so a value of any
           // other type becomes null.
           val paymentStatus =  if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("PAYMENT_COMPLETED", PaymentStatus::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("PAYMENT_COMPLETED") as? PaymentStatus
            }
            // A missing hash becomes an empty string, and a missing status counts as FAILED.
            return OrderInfoOutput(intent.getStringExtra("ORDER_HASH") ?: "", paymentStatus ?: PaymentStatus.FAILED)
        }
        return null
    }

    data class OrderInfoInput(val hash: String, val url: String)
    data class OrderInfoOutput(val hash: String, val paymentStatus: PaymentStatus)
}
