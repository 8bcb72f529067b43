/*
 * Holds an optional offer and its optional product list, exposing the offer's id and title and
 * whether any products are present.
 */
package ru.zalririx.sushiwok.domain.offer

import ru.zalririx.sushiwok.model.Offer
import ru.zalririx.sushiwok.model.Product

class OfferAndProducts(val offer: Offer?, val products: List<Product>?) {
    // -1 when there is no offer
    val offerId = offer?.id ?: -1L
    val title = offer?.title
    val hasProducts = !products.isNullOrEmpty()
}
