/*
 * When the instance is called like a function, it returns the repository's flow of the current
 * offer list.
 */
package ru.zalririx.sushiwok.domain.offer.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.offer.repository.OfferRepository
import ru.zalririx.sushiwok.model.Offer

class GetOfferListFlowInteractor(private val repository: OfferRepository) {
    operator fun invoke(): Flow<List<Offer>> = repository.getOfferListFlow()
}
