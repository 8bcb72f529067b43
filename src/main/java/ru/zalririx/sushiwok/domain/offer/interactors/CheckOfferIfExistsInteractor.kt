/*
 * Reports whether an offer matching the fetch option exists, by passing the option to the
 * repository.
 */
package ru.zalririx.sushiwok.domain.offer.interactors

import ru.zalririx.sushiwok.domain.offer.repository.OfferRepository

class CheckOfferIfExistsInteractor(private val repository: OfferRepository) {
    suspend fun check(fetchOption: OfferDetailsFetchOption?): Boolean = repository.checkOfferIfExists(fetchOption)
}
