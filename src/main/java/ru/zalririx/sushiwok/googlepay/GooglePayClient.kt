/*
 * Wraps the Google Pay PaymentsClient, built against the test environment in debug builds and
 * production otherwise. setDelegate stores the delegate weakly and starts an availability check.
 * The check's result is written into the shared GooglePayRequest, then the delegate is told.
 * openGooglePayDialog builds the payment JSON from that request and hands the loadPaymentData task
 * to the delegate to show. The delegate must be set first, and the request's merchant and order
 * fields filled, or the call logs and returns without a task.
 */
package ru.zalririx.sushiwok.googlepay

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import java.lang.ref.WeakReference
import org.json.JSONObject
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.Logger

class GooglePayClient(request: GooglePayRequest, context: Context) {

    private val mRequest: GooglePayRequest = request
    private val mClient: PaymentsClient
    /**
     * Weak, so the client does not keep the delegate alive; once it is collected, callbacks are
     * silently skipped.
     */
    private var mDelegate: WeakReference<Delegate>? = null

    init {
        val walletOptions: Wallet.WalletOptions =
            if (AppModule.configuration.isDebug) {
                Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_TEST).build()
            } else{
                Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build()
            }
        mClient = Wallet.getPaymentsClient(context, walletOptions)
    }

    fun setDelegate(delegate: Delegate) {
        mDelegate = WeakReference(delegate)
        checkIfGooglePayAvailable()
    }

    fun isPaymentAvailable() = mRequest.isPaymentAvailable()

    fun openGooglePayDialog(
        orderTotal: Float,
        orderHash: String,
        countryId: Long
    ) {

        // A country with no ISO code ends the call silently, with no log and no delegate callback.
        val countryCode: String = AppUtils.getIsoCode(countryId) ?: return

        if (!mRequest.isReadyToProceed()) {
            Logger.debug(
                "GooglePay",
                """
                    Payment creation failed googlePayRequest = $mRequest,
                    cartTotal = $orderTotal, countryCode = $countryCode
                """.trimIndent()
            )
            return
        }

        val paymentDataRequestJson = mRequest.createGooglePayRequest(orderTotal, countryCode)
        if (paymentDataRequestJson == null) {
            Logger.debug("GooglePay", "request creation failed")
            return
        }
        val paymentRequest = paymentDataRequestJson.toString()
        Logger.debug("GooglePay", "paymentRequest = $paymentRequest")
        val request = PaymentDataRequest.fromJson(paymentRequest)
        val task = mClient.loadPaymentData(request)
        // If the delegate is gone, the task is still created but nothing shows it.
        mDelegate?.get()?.showGooglePayDialog(task)
    }

    /* Методы приватные. */
    /**
     * Проверка доступности гугла в этом устройстве поддерживает ли.
     */
    private fun checkIfGooglePayAvailable() {
        val isReadyToPayJson: JSONObject = mRequest.isReadyToPayRequest()
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
        val task = mClient.isReadyToPay(request)
        task.addOnCompleteListener { completedTask ->
            try {
                val result = completedTask.getResult(ApiException::class.java)
                // A null result counts as not available. On an exception the flag keeps its
                // previous value.
                mRequest.setPaymentAvailable(result ?: false)
            } catch (exception: Exception) {
                Logger.debug("GooglePay", "API EXCEPTION: " + exception.localizedMessage)
            } finally {
                // Runs in finally, so the delegate is notified after success and failure alike and
                // can refresh its UI.
                mDelegate?.get()?.notifyContextIfGooglePayAvailable()
            }
        }
    }
    /* Интерфейсы. */
    interface Delegate {
        fun notifyContextIfGooglePayAvailable()
        fun showGooglePayDialog(data: Task<PaymentData>)
    }
}
