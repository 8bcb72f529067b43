package ru.zalririx.sushiwok.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.RESTClientImpl
import ru.zalririx.sushiwok.net.enums.PaymentStatus

/**
 * Shows the backend's payment page of an order (started through PaymentContract). When the page
 * sends the payer on to the return URL, that URL is not loaded: the order's payment status is
 * asked from the backend and handed back to the caller with RESULT_OK. Leaving earlier with back
 * gives RESULT_CANCELED.
 */
class PaymentActivity : AppCompatActivity() {

    companion object {
        // Intent keys read and written by PaymentContract.
        const val URL_KEY = "URL_KEY"
        const val ORDER_HASH = "ORDER_HASH"
        const val PAYMENT_COMPLETED = "PAYMENT_COMPLETED"

        /**
         * The return URL NetworkMainDelegate passes to getOnlinePaymentURL. The payment page
         * redirects here when the payment is over.
         */
        const val RETURN_URL = "https://www.regtranssuccess.ru"
    }

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var toolbar: Toolbar? = null

    private var orderHash: String? = null

    // Set once the return URL is reached, so the status is asked for only once.
    private var paymentFinished = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)

        toolbar = findViewById(R.id.toolbarPayment)
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progressBar)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.title_activity_payment)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationOnClickListener { finish() }

        val url = intent?.getStringExtra(URL_KEY)
        orderHash = intent?.getStringExtra(ORDER_HASH)
        if (url.isNullOrEmpty()) {
            finish()
            return
        }

        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return interceptReturnUrl(request.url.toString())
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // A redirect that did not pass shouldOverrideUrlLoading is caught here.
                if (url != null && interceptReturnUrl(url)) {
                    view.stopLoading()
                    return
                }
                progressBar?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                if (!paymentFinished) progressBar?.visibility = View.GONE
            }
        }
        webView?.loadUrl(url)
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    /**
     * True when the URL is the return URL; the payment check then starts instead of the load.
     */
    private fun interceptReturnUrl(url: String): Boolean {
        if (!url.startsWith(RETURN_URL)) return false
        if (!paymentFinished) {
            paymentFinished = true
            checkPaymentStatus()
        }
        return true
    }

    private fun checkPaymentStatus() {
        webView?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
        toolbar?.setSubtitle(R.string.order_payment_state_checking)

        // Without a status (no connection, API error) none is put in the result, which
        // PaymentContract reads as FAILED.
        RESTClientImpl().checkPaymentStatus(orderHash) { status ->
            finishWithStatus(status)
        }
    }

    private fun finishWithStatus(status: PaymentStatus?) {
        if (isFinishing || isDestroyed) return
        val data = Intent().apply {
            putExtra(ORDER_HASH, orderHash)
            if (status != null) putExtra(PAYMENT_COMPLETED, status)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
