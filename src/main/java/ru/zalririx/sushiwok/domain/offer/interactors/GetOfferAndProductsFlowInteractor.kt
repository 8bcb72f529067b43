/*
 * Returns the repository's flow of one offer with its products, chosen by the fetch option; each
 * emitted value may be null.
 */
package ru.zalririx.sushiwok.domain.offer.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.offer.OfferAndProducts
import ru.zalririx.sushiwok.domain.offer.repository.OfferRepository

class GetOfferAndProductsFlowInteractor(private val repository: OfferRepository) {
    fun getFlow(fetchOption: OfferDetailsFetchOption): Flow<OfferAndProducts?> {
        return repository.getOfferAndProductsFlow(fetchOption)
    }
}
