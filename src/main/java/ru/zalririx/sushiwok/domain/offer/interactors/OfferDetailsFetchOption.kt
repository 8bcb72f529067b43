/*
 * Selects how one offer is looked up: by numeric offer id, numeric summary id or text id.
 */
package ru.zalririx.sushiwok.domain.offer.interactors

import java.io.Serializable

sealed class OfferDetailsFetchOption: Serializable {
    data class OfferId(val id: Long): OfferDetailsFetchOption()

    data class SummaryId(val id: Long): OfferDetailsFetchOption()

    data class TextId(val id: String): OfferDetailsFetchOption()
}
