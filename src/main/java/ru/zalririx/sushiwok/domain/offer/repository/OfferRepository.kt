/*
 * Defines access to offers: two flows observe the offer list and one offer with its products, and
 * suspend calls sync the list, clear it, or check whether an offer exists for a fetch option,
 * where a null option is allowed.
 */
package ru.zalririx.sushiwok.domain.offer.repository

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.offer.OfferAndProducts
import ru.zalririx.sushiwok.domain.offer.interactors.OfferDetailsFetchOption
import ru.zalririx.sushiwok.model.Offer

interface OfferRepository {
    fun getOfferListFlow(): Flow<List<Offer>>

    fun getOfferAndProductsFlow(fetchOption: OfferDetailsFetchOption): Flow<OfferAndProducts?>

    suspend fun syncOfferList(): Result<Unit>

    suspend fun clearOfferList()

    suspend fun checkOfferIfExists(fetchOption: OfferDetailsFetchOption?): Boolean
}
