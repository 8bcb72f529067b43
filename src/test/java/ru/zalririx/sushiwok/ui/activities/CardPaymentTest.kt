/*
 * Walks a signed-in user through delivery checkout with card-online payment, then plays the
 * payment page's part by hand. It fetches the page the WebView was told to load, posts its success
 * form without following the redirect, and passes the return URL to the WebView client.
 * Robolectric neither launches activities nor delivers results, so PaymentActivity is built from
 * the started intent and its result is fed back to MainActivity. The test then checks the order
 * screen, the order stored by StandInBackend and the emptied cart.
 */
package ru.zalririx.sushiwok.ui.activities

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.StandInBackend
import ru.zalririx.sushiwok.signIn
import ru.zalririx.sushiwok.ui.fragments.order.openDeliveryCheckout
import ru.zalririx.sushiwok.ui.fragments.order.putInCart
import ru.zalririx.sushiwok.ui.fragments.cartRows

/**
 * A delivery order paid by card online: the app opens the backend's payment page in PaymentActivity, the payer
 * presses its pay button, the page's return URL ends the activity, and the app, told the order is paid, shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {

    @Test
    fun anOrderPaidOnThePaymentPageIsShownPlaced() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.signIn()
        // Product ids 101 and 102.
        user.putInCart(101L, 102L)
        user.openDeliveryCheckout()

        assertTrue(user.tap("Enter address"))
        user.settle()
        user.activity.findViewById<SearchView>(R.id.address_search_view).setQuery("Садовая 12", false)
        // The suggestion text is awaited, then tapped. On failure the message lists the screen's
        // texts.
        assertTrue(user.waitFor("Садовая улица, 12").toString(), user.tap("Садовая улица, 12"))
        user.waitFor("Pay by card online")
        for ((id, text) in listOf(R.id.name to "Anna", R.id.entrance to "1", R.id.floor to "2", R.id.apartment to "3")) {
            user.activity.findViewById<EditText>(id).setText(text)
        }
        val payment = user.activity.findViewById<Spinner>(R.id.paymentTypeSpinner)
        // The spinner's labels in adapter order.
        val types = (0 until payment.count).map { payment.getItemAtPosition(it) }
        // Google Pay stays off, as the configuration keeps it.
        assertEquals(listOf("Pay by cash", "Pay by card to courier", "Pay by card online"), types)
        payment.setSelection(types.indexOf("Pay by card online"))
        user.settle()
        assertTrue(user.tap("Place order"))
        user.waitFor("You will be taken to the payment page")
        // The confirmation is a DialogFragment whose views live in the dialog's own window, so the
        // button is searched for there with click.
        val dialog = user.activity.supportFragmentManager.findFragmentByTag("CardOnlineDialog") as DialogFragment
        assertTrue(click(dialog.dialog!!.window!!.decorView, "Place order"))
        user.settle()

        // PaymentActivity was started for result. Its intent is used to build the activity
        // directly.
        val started = shadowOf(user.activity).nextStartedActivityForResult
        val pay = Robolectric.buildActivity(PaymentActivity::class.java, started.intent).setup().get()
        val web = pay.findViewById<WebView>(R.id.webView)
        // The WebView does not render under Robolectric. The URL it was told to load is fetched
        // over HTTP instead.
        val page = URL(shadowOf(web).lastLoadedUrl)
        // The payer presses the page's pay button: its form goes to the backend, which sends the payer to the return URL.
        val html = page.readText()
        // The page may hold several forms; the one whose markup contains id="success" is picked.
        val form = Regex("<form method=\"post\" action=\"([^\"]+)\">(.*?)</form>").findAll(html).first { "id=\"success\"" in it.value }
        // The form body is built from the name/value pairs: "&quot;" is turned back into a quote,
        // each value is URL-encoded, and the pairs are joined with "&".
        val fields = Regex("name=\"([^\"]+)\" value=\"([^\"]*)\"").findAll(form.groupValues[2])
            .joinToString("&") { "${it.groupValues[1]}=${Uri.encode(it.groupValues[2].replace("&quot;", "\""))}" }
        // The form action is resolved against the page URL, so a relative action works.
        val post = URL(page, form.groupValues[1]).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location header stay readable.
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { it.write(fields.toByteArray()) }
        assertEquals(302, post.responseCode)
        val returnUrl = post.getHeaderField("Location")
        // true means the app's client handled the return URL itself instead of letting the WebView
        // load it, and that must finish the activity.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(returnUrl)))
        user.settle { pay.isFinishing }
        assertTrue(pay.isFinishing)
        // The payment result is passed back to MainActivity by hand as its activity result.
        shadowOf(user.activity).receiveResult(started.intent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)

        val done = user.waitFor("Thank you for your order!")
        assertTrue(done.toString(), done.containsAll(listOf("Pay by card", "Anna")))
        val order = StandInBackend.backend.orders.single()
        // Payment type "co" and status 0, as StandInBackend stored the order.
        assertEquals("co", order.get("payment_type").asString)
        assertEquals(0, order.get("payment_status").asInt)
        // Waits up to 10 s for an empty cart. If it times out, the rows returned are not empty and
        // the check fails.
        assertTrue(user.cartRows { it.isEmpty() }.isEmpty())
    }

    /**
     * Depth-first search for a TextView whose text matches, ignoring case. The search stops at the
     * first click that returns true.
     */
    private fun click(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString().equals(text, ignoreCase = true) -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * A minimal request for shouldOverrideUrlLoading, marked as a main-frame GET redirect like the
     * 302 that leads to the return URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
