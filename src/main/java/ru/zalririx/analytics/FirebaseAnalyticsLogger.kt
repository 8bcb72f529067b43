/*
 * Translates app analytics events into Firebase Analytics calls. log asks firebaseReport for a
 * parameter-builder lambda and, when one comes back, passes it to logEvent under the event's name.
 * Ecommerce events carry a JSON string under the payload key "event_ecommerce". That string is
 * decoded into an order or a single product and expanded into item bundles, currency and value; if
 * the key is missing or decodes to null, the event is dropped. Other events forward their payload
 * as flat parameters, nest it in a bundle, or send no parameters at all.
 */
package ru.zalririx.analytics

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.zalririx.analytics.events.AddToCartEvent
import ru.zalririx.analytics.events.AnalyticsEcommerceEvent
import ru.zalririx.analytics.events.AnalyticsEvent
import ru.zalririx.analytics.events.BeginCheckoutEvent
import ru.zalririx.analytics.events.ClearCartEvent
import ru.zalririx.analytics.events.OpenFromPushEvent
import ru.zalririx.analytics.events.OpenSpecialOffersEvent
import ru.zalririx.analytics.events.PaymentSelectionEvent
import ru.zalririx.analytics.events.PurchaseEvent
import ru.zalririx.analytics.events.RemoveFromCartEvent
import ru.zalririx.analytics.events.StartApplicationEvent
import ru.zalririx.analytics.events.SubscribePushEvent
import ru.zalririx.analytics.events.ViewCardEvent
import ru.zalririx.analytics.events.ViewListEvent
import ru.zalririx.analytics.events.ecommerce.EcommerceOrder
import ru.zalririx.analytics.events.ecommerce.EcommerceProduct

class FirebaseAnalyticsLogger : AnalyticsLogger {

    override fun log(event: AnalyticsEvent) {
        // A null builder means the event could not be turned into parameters, so nothing is sent.
        firebaseReport(event)?.also { reportAction ->
            Firebase.analytics.logEvent(event.name, reportAction)
        }
    }

    /**
     * Builds one Firebase item bundle: id and menuId become strings for ITEM_ID and ITEM_CATEGORY,
     * textId becomes the item name, and quantity is widened to Long.
     */
    private fun prepareProductBundleFrom(ecommerce: EcommerceProduct): Bundle {
        return Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, ecommerce.product.id.toString())
            putString(FirebaseAnalytics.Param.ITEM_NAME, ecommerce.product.textId)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, ecommerce.product.menuId.toString())
            putLong(FirebaseAnalytics.Param.QUANTITY, ecommerce.product.quantity.toLong())
        }
    }

    /**
     * Produces one bundle per ordered item, in list order, for the ITEMS array parameter.
     */
    private fun prepareOrderedProductsFrom(ecommerce: EcommerceOrder): Array<Bundle> {
        return ecommerce.items.map(::prepareProductBundleFrom).toTypedArray()
    }

    /**
     * The when has no else branch, so it must cover every event type, and a new event type needs
     * its own branch here. It returns null only when an ecommerce payload is absent or decodes to
     * null.
     */
    private fun firebaseReport(event: AnalyticsEvent): (ParametersBuilder.() -> Unit)? {
        return when (event) {
            is PurchaseEvent, is BeginCheckoutEvent -> {
                val ecommerce = (event as AnalyticsEcommerceEvent)
                    .payload["event_ecommerce"]
                    ?.let { Json.decodeFromString<EcommerceOrder?>(it) }
                    ?: return null
                // Currency comes from the first item only, so an order with no items gets a blank
                // currency.
                val currency = ecommerce.items.firstOrNull()?.currency ?: ""
                return {
                    param(FirebaseAnalytics.Param.ITEMS, prepareOrderedProductsFrom(ecommerce))
                    param(FirebaseAnalytics.Param.CURRENCY, currency)
                    param(FirebaseAnalytics.Param.VALUE, ecommerce.totalPrice)
                    // Payload entries, including the raw event_ecommerce JSON, are added after the
                    // standard params, so a payload key equal to one of those names replaces its
                    // value.
                    event.payload.forEach { (key, value) -> param(key, value) }
                    if (event is PurchaseEvent) {
                        // Only purchases carry a transaction id, which is taken from the order's
                        // hashId.
                        param(FirebaseAnalytics.Param.TRANSACTION_ID, ecommerce.hashId)
                    }
                }
            }

            is RemoveFromCartEvent, is AddToCartEvent -> {
                val ecommerce = (event as AnalyticsEcommerceEvent)
                    .payload["event_ecommerce"]
                    ?.let { Json.decodeFromString<EcommerceProduct?>(it) }
                    ?: return null
                val items = arrayOf(prepareProductBundleFrom(ecommerce))
                return {
                    param(FirebaseAnalytics.Param.CURRENCY, ecommerce.currency)
                    param(FirebaseAnalytics.Param.VALUE, ecommerce.product.price)
                    event.payload.forEach { (key, value) -> param(key, value) }
                    // Here ITEMS is set after the payload, so it wins over any payload entry of
                    // the same name.
                    param(FirebaseAnalytics.Param.ITEMS, items)
                }
            }

            is PaymentSelectionEvent -> {
                return {
                    event.payload.forEach { (key, value) -> param(key, value) }
                }
            }

            is OpenFromPushEvent -> {
                // Unlike the other events, the payload is nested as one bundle under the "data"
                // parameter instead of being sent as flat parameters.
                val bundle = Bundle().apply {
                    event.payload.forEach { (key, value) -> putSerializable(key, value) }
                }
                return {
                    param("data", bundle)
                }
            }

            // These events are matched by equality rather than by type, and they are logged with
            // their name only.
            ClearCartEvent, OpenSpecialOffersEvent, StartApplicationEvent, SubscribePushEvent -> {
                return {}
            }

            is ViewCardEvent -> {
                val ecommerce = (event as AnalyticsEcommerceEvent)
                    .payload["event_ecommerce"]
                    ?.let { Json.decodeFromString<EcommerceProduct?>(it) }
                    ?: return null
                val product = ecommerce.product
                val items = arrayOf(prepareProductBundleFrom(ecommerce))
                return {
                    param(FirebaseAnalytics.Param.ITEMS, items)
                    param(FirebaseAnalytics.Param.CURRENCY, ecommerce.currency)
                    param(FirebaseAnalytics.Param.VALUE, product.price)
                    // The product name and menu id are repeated as the content and content type
                    // fields.
                    param("content", product.textId)
                    param(FirebaseAnalytics.Param.CONTENT_TYPE, product.menuId.toString())
                    event.payload.forEach { (key, value) -> param(key, value) }
                }
            }

            is ViewListEvent -> {
                return {
                    event.payload.forEach { (key, value) -> param(key, value) }
                }
            }
        }
    }
}
