/*
 * Sends app analytics events to AppMetrica through the YandexMetrica API. initializeMetrics
 * activates the library with the configured API key and turns on activity auto tracking; log never
 * activates the library itself. resolveEcommerceEvent converts ecommerce events into an
 * ECommerceEvent built from the JSON under the payload key "event_ecommerce", and a missing or
 * null decode drops the event. All other events are reported by name, with their payload as
 * attributes. createYandexProduct and createECommerceReferrer supply the product and referrer
 * objects that these conversions share.
 */
package ru.zalririx.analytics

import android.app.Application
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.ecommerce.ECommerceAmount
import com.yandex.metrica.ecommerce.ECommerceCartItem
import com.yandex.metrica.ecommerce.ECommerceEvent
import com.yandex.metrica.ecommerce.ECommerceOrder
import com.yandex.metrica.ecommerce.ECommercePrice
import com.yandex.metrica.ecommerce.ECommerceProduct
import com.yandex.metrica.ecommerce.ECommerceReferrer
import com.yandex.metrica.ecommerce.ECommerceScreen
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.zalririx.analytics.events.AddToCartEvent
import ru.zalririx.analytics.events.AnalyticsEcommerceEvent
import ru.zalririx.analytics.events.AnalyticsEvent
import ru.zalririx.analytics.events.BeginCheckoutEvent
import ru.zalririx.analytics.events.PurchaseEvent
import ru.zalririx.analytics.events.RemoveFromCartEvent
import ru.zalririx.analytics.events.ViewCardEvent
import ru.zalririx.analytics.events.ViewListEvent
import ru.zalririx.analytics.events.ecommerce.EcommerceOrder
import ru.zalririx.analytics.events.ecommerce.EcommerceProduct

class YandexAnalyticsLogger : AnalyticsLogger {

    fun initializeMetrics(application: Application, config: YandexMetricsConfiguration) {
        val builder = YandexMetricaConfig.newConfigBuilder(config.yandexApiKey)
        YandexMetrica.activate(application, builder.build())
        YandexMetrica.enableActivityAutoTracking(application)
    }

    override fun log(event: AnalyticsEvent) {
        if (event is AnalyticsEcommerceEvent) {
            resolveEcommerceEvent(event)?.also(YandexMetrica::reportECommerce)
        } else {
            YandexMetrica.reportEvent(event.name, event.payload.toMap<String, Any>())
        }
    }

    /**
     * Picks the conversion by event type. An ecommerce event that matches none of the four groups
     * throws NoWhenBranchMatchedException instead of being dropped.
     */
    private fun resolveEcommerceEvent(event: AnalyticsEcommerceEvent): ECommerceEvent? {
        val hasEcommerceEvent = event is PurchaseEvent || event is BeginCheckoutEvent
        val hasEcommerceShowEvent = event is ViewListEvent
        val hasEcommerceDetailsEvent = event is ViewCardEvent
        val hasCartChangeEvent = event is AddToCartEvent || event is RemoveFromCartEvent

        return if (hasEcommerceEvent) {
            val ecommerce = event.payload["event_ecommerce"]
                ?.let { Json.decodeFromString<EcommerceOrder?>(it) }
                ?: return null
            val items = ecommerce.items.map {
                val yandexProduct = createYandexProduct(it)
                // createYandexProduct always sets actualPrice, so the !! holds; quantity is
                // converted to Double, so 3 becomes 3.0.
                ECommerceCartItem(yandexProduct, yandexProduct.actualPrice!!, it.product.quantity.toDouble())
            }

            // The order id is the order's hashId, and the whole event payload, including the raw
            // JSON, is attached to the order.
            val order = ECommerceOrder(ecommerce.hashId, items).apply {
                payload = event.payload
            }
            if (event is PurchaseEvent) {
                ECommerceEvent.purchaseEvent(order)
            } else {
                ECommerceEvent.beginCheckoutEvent(order)
            }
        } else if (hasEcommerceShowEvent) {
            // For list views the payload value is a JSON string literal, so "\"catalog\"" decodes
            // to the screen name catalog.
            val screenName = event.payload["event_ecommerce"]
                ?.let { Json.decodeFromString<String?>(it) }
                ?: return null
            val screen = ECommerceScreen()
            screen.name = screenName
            ECommerceEvent.showScreenEvent(screen)
        } else if (hasEcommerceDetailsEvent) {
            val ecommerce = event.payload["event_ecommerce"]
                ?.let { Json.decodeFromString<EcommerceProduct?>(it) }
                ?: return null
            // Product details carry a referrer built from the event's source.
            return ECommerceEvent.showProductDetailsEvent(createYandexProduct(ecommerce), createECommerceReferrer(event))
        } else if (hasCartChangeEvent) {
            val ecommerce = event.payload["event_ecommerce"]
                ?.let { Json.decodeFromString<EcommerceProduct?>(it) }
                ?: return null
            val eCommerceProduct = createYandexProduct(ecommerce)
            val eCommerceReferrer = createECommerceReferrer(event)

            // The price per item is the product's current price, not priceOld.
            val cartItem = ECommerceCartItem(
                eCommerceProduct,
                eCommerceProduct.actualPrice!!,
                ecommerce.product.quantity.toDouble()
            ).apply {
                referrer = eCommerceReferrer
            }

            // Add and remove build the same cart item and differ only in the event factory used.
            if (event is AddToCartEvent) {
                ECommerceEvent.addCartItemEvent(cartItem)
            } else {
                ECommerceEvent.removeCartItemEvent(cartItem)
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Converts a product into an ECommerceProduct: price becomes the actual price and priceOld the
     * original price, both in the product's currency; the id is turned into a string and textId
     * becomes the name.
     */
    private fun createYandexProduct(ecommerceProduct: EcommerceProduct): ECommerceProduct {
        val actualPrice = ECommercePrice(
            ECommerceAmount(
                ecommerceProduct.product.price,
                ecommerceProduct.currency
            )
        )
        val originalPrice = ECommercePrice(
            ECommerceAmount(
                ecommerceProduct.product.priceOld,
                ecommerceProduct.currency
            )
        )
        return ECommerceProduct(ecommerceProduct.product.id.toString()).apply {
            this.actualPrice = actualPrice
            this.originalPrice = originalPrice
            name = ecommerceProduct.product.textId
        }
    }

    /**
     * Builds a referrer from the event's source. When the source or its screen is null, the screen
     * name falls back to "unknown", while type and identifier stay null.
     */
    private fun createECommerceReferrer(event: AnalyticsEvent): ECommerceReferrer {
        val eventSource = event.getEventSource()
        val screen = ECommerceScreen().apply {
            name = eventSource?.screen?.value ?: "unknown"
        }
        return ECommerceReferrer().apply {
            type = eventSource?.viewType?.value
            identifier = eventSource?.identifier
            this.screen = screen
        }
    }
}
