/*
 * Clears the stored offer list by delegating straight to the repository.
 */
package ru.zalririx.sushiwok.domain.offer.interactors

import ru.zalririx.sushiwok.domain.offer.repository.OfferRepository

class ClearOfferListInteractor(private val repository: OfferRepository) {
    suspend fun clear() = repository.clearOfferList()
}
