/*
 * Syncs the offer list through the repository and returns the repository's result.
 */
package ru.zalririx.sushiwok.domain.offer.interactors

import ru.zalririx.sushiwok.domain.offer.repository.OfferRepository

class SyncOfferListInteractor(private val repository: OfferRepository) {
    suspend fun sync() = repository.syncOfferList()
}
