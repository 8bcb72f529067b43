/*
 * Maps an incoming URI or path string to one navigation target from a closed set, or to null when
 * nothing matches. The URI overload folds a dotless host into the path and passes the result to
 * the string overload. That overload normalises the leading slash, splits the path into segments
 * and compares its start against link prefixes read from string resources. Targets with an
 * identifier take it from those segments, and every target is Serializable, so it can be stored
 * and processed later.
 */
package ru.zalririx.sushiwok.application.deeplink

import android.net.Uri
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import java.io.Serializable

sealed class DeepLink : Serializable {

    object Home : DeepLink() {
        /**
         * Returns the existing singleton on deserialization, so a restored Home is the same
         * instance and still matches identity and equality checks; each of the other objects does
         * the same.
         */
        private fun readResolve(): Any = Home
    }
    data class Category(val menuId: String) : DeepLink()
    data class Product(
        val apiId: String,
        val menuId: String?,
    ) : DeepLink()
    object Offers : DeepLink() {
        private fun readResolve(): Any = Offers
    }
    data class Offer(val id: String) : DeepLink()

    object Orders : DeepLink() {
        private fun readResolve(): Any = Orders
    }
    object Favorites : DeepLink() {
        private fun readResolve(): Any = Favorites
    }
    object Profile : DeepLink() {
        private fun readResolve(): Any = Profile
    }
    data class PromoCode(val promo: String) : DeepLink()

    object Shops : DeepLink() {
        private fun readResolve(): Any = Shops
    }
    object DeliveryInfo : DeepLink() {
        private fun readResolve(): Any = DeliveryInfo
    }

    val isPrivate get() = this is Orders || this is Favorites || this is Profile || this is PromoCode

    override fun toString(): String {
        return this::class.java.simpleName + "\n" + super.toString()
    }

    companion object {

        /**
         * These are read from the app resources once, when the companion is first used, so
         * AppModule.appContext must already be set before any parse call.
         */
        private val LINK_OFFERS = AppModule.appContext.resources.getString(R.string.deeplink_offers)
        private val LINK_SHOPS = AppModule.appContext.resources.getString(R.string.deeplink_addresses)
        private val LINK_DELIVERY_INFO = AppModule.appContext.resources.getString(R.string.deeplink_delivery_info)

        private val LINK_CATEGORY = AppModule.appContext.resources.getString(R.string.deeplink_menu)
        private val LINK_PRODUCT = AppModule.appContext.resources.getString(R.string.deeplink_product)

        private val LINK_ORDERS = AppModule.appContext.resources.getString(R.string.deeplink_orders)
        private val LINK_FAVORITES = AppModule.appContext.resources.getString(R.string.deeplink_favorites)
        private val LINK_CABINET = AppModule.appContext.resources.getString(R.string.deeplink_cabinet)
        private val LINK_PROMO_CODE = AppModule.appContext.resources.getString(R.string.deeplink_promo_code)

        fun parse(incomingURI: Uri?): DeepLink? {
            incomingURI ?: return null
            val domain = incomingURI.path.orEmpty()
            val host = incomingURI.host.orEmpty()
            // A host without a dot is treated as the first path segment
            val path = if (host.isNotEmpty() && host.contains(".").not())
                "/$host" + domain else domain
            return parse(path)
        }

        fun parse(incomingPath: String): DeepLink? {
            // Adds a missing leading slash, so "a/b" and "/a/b" parse alike; an empty path stays
            // empty and yields Home.
            val path =
                if (incomingPath.isNotEmpty() && incomingPath.startsWith('/').not()) "/$incomingPath" else incomingPath

            // Skips the leading slash and drops empty segments, so "/x//y/" gives [x, y]; index 0
            // is the first segment and later indexes carry the arguments.
            val pathArgs = path
                .drop(1)
                .split('/')
                .filter { it.isNotEmpty() }

            // Prefixes are tested top to bottom and the first match wins, so a prefix that begins
            // a later one captures that later one's links.
            return when {
                (path.isEmpty() || path == "/") -> Home

                path.startsWith(LINK_SHOPS) -> Shops
                path.startsWith(LINK_DELIVERY_INFO) -> DeliveryInfo
                path.startsWith(LINK_ORDERS) -> Orders
                path.startsWith(LINK_FAVORITES) -> Favorites
                path.startsWith(LINK_CABINET) -> Profile

                path.startsWith(LINK_OFFERS) -> {
                    // Two segments, as in "/x/42", give Offer("42"); any other count falls back to
                    // the offer list.
                    if (pathArgs.size == 2) Offer(pathArgs[1]) else Offers
                }

                path.startsWith(LINK_PRODUCT) -> {
                    // Only exactly one segment after the first is accepted; no menu is known on
                    // this route, so menuId is null.
                    if (pathArgs.size == 2) Product(pathArgs[1], null) else null
                }

                path.startsWith(LINK_PROMO_CODE) -> {
                    if (pathArgs.size == 2) PromoCode(pathArgs[1]) else null
                }

                path.startsWith(LINK_CATEGORY) -> {
                    when (pathArgs.size) {
                        2 -> Category(pathArgs[1])
                        // Three segments, as in "/m/c/p", give Product("p", menuId "c"); two give
                        // the category alone.
                        3 -> Product(pathArgs[2], pathArgs[1])
                        else -> null
                    }
                }

                else -> null
            }
        }
    }
}
