/*
 * Keeps a local offer store in line with a remote source and serves all reads from the local
 * store. The sync fetches remote offers, drops those with no mobile image URL, and matches them
 * against local entities converted to offers. It then inserts the new offers, updates the matched
 * ones and deletes the rest. Lookups and existence checks use the fetch option to pick a local
 * query, and the private mappers convert between entities, DTOs and domain objects.
 */
package ru.zalririx.sushiwok.domain.offer.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.zalririx.sushiwok.data.offer.LocalOfferDataSource
import ru.zalririx.sushiwok.data.offer.RemoteOfferDataSource
import ru.zalririx.sushiwok.db.domain.OfferAndProductsDto
import ru.zalririx.sushiwok.db.entities.OfferEntity
import ru.zalririx.sushiwok.domain.offer.OfferAndProducts
import ru.zalririx.sushiwok.domain.offer.interactors.OfferDetailsFetchOption
import ru.zalririx.sushiwok.model.Offer

/**
 * The image list has one element, or none when toImage returns null for the stored file id. A null
 * product list becomes an empty list.
 */
private fun OfferEntity.asDto(): Offer {
    return Offer(
        id = this.offerId,
        summaryId = this.summaryId,
        description = this.description,
        descriptionMobile = this.descriptionMobile,
        title = this.title,
        textId = this.textId,
        images = listOf(Offer.toImage(this.imageFileId)).filterNotNull(),
        products = this.products ?: emptyList(),
        link = this.link
    )
}

/**
 * The offer's deeplink-enriched description, mobile image URL and deeplink are written to the
 * descriptionMobile, imageFileId and link columns.
 */
private fun Offer.asDbEntity(): OfferEntity {
    return OfferEntity(
        offerId = this.id,
        summaryId = this.summaryId,
        description = this.description,
        descriptionMobile = this.descriptionWithDeeplinks,
        title = this.title,
        textId = this.textId,
        imageFileId = this.mobileImageUrl,
        products = this.products ?: emptyList(),
        link = this.deeplink
    )
}

/**
 * A null DTO gives null. Products whose conversion returns null are dropped, so the product list
 * can be shorter than the stored one.
 */
private fun OfferAndProductsDto?.asDomain(): OfferAndProducts? {
    if (this == null) return null
    val offer = this.offer.asDto()
    val products = this.products.mapNotNull {  it.convertToProduct() }
    return OfferAndProducts(offer, products)
}

class OfferRepositoryImpl(
    private val remoteDataSource: RemoteOfferDataSource,
    private val localDataSource: LocalOfferDataSource
) : OfferRepository {

    override suspend fun syncOfferList(): Result<Unit> {
        // If this call fails, the failure is returned before any local offer is touched.
        val remoteResult = remoteDataSource.getOfferList()
        // Offers with a null or empty mobile image URL are filtered out here, so they are never
        // inserted or updated. A local copy of such an offer finds no match and is deleted.
        val remoteOffers = remoteResult.getOrElse { return Result.failure(it) }
            .filter { offer -> !offer.mobileImageUrl.isNullOrEmpty() }

        val localList = localDataSource.getOfferList().map(OfferEntity::asDto)
        val obsoleteOffers = LinkedHashSet<Offer>()
        val notChangedOffers = LinkedHashSet<Offer>()
        val remoteSet = remoteOffers.toSet()
        // Local offers still present remotely are kept (as the remote copy), the rest become obsolete
        for (localOffer in localList) {
            // The match uses Offer's equals, so what counts as the same offer depends on how Offer
            // defines equality.
            val remoteOffer: Offer? = remoteSet.find { it == localOffer }
            if (remoteOffer != null) {
                notChangedOffers.add(remoteOffer)
            } else {
                obsoleteOffers.add(localOffer)
            }
        }
        // New offers are the remote offers that matched no local one. Example: remote {A, B} and
        // local {B, C} give unchanged {B}, obsolete {C} and new {A}.
        val newOffers = remoteSet.subtract(obsoleteOffers).subtract(notChangedOffers)

        // Insert, update and delete run in that order. Each one receives a list that may be empty.
        localDataSource.insertOfferList(newOffers.map(Offer::asDbEntity))
        localDataSource.updateOfferList(notChangedOffers.map(Offer::asDbEntity))
        localDataSource.deleteOfferList(obsoleteOffers.map(Offer::asDbEntity))

        // A failure has already returned above, before the local writes.
        return Result.success(Unit)
    }

    /**
     * Each emission of local entities is converted, element by element, into offers.
     */
    override fun getOfferListFlow(): Flow<List<Offer>> = localDataSource.getOfferListFlow().map {
        it.map { item -> item.asDto() }
    }

    override fun getOfferAndProductsFlow(fetchOption: OfferDetailsFetchOption): Flow<OfferAndProducts?> {
        // The when is exhaustive over the sealed option, so a new option type must be handled here
        // before the code compiles.
        val flow: Flow<OfferAndProductsDto?> = when (fetchOption) {
            is OfferDetailsFetchOption.OfferId ->
                localDataSource.getOfferAndProductsFlowByOfferId(fetchOption.id)

            is OfferDetailsFetchOption.SummaryId ->
                localDataSource.getOfferAndProductsFlowBySummaryId(fetchOption.id)

            is OfferDetailsFetchOption.TextId ->
                localDataSource.getOfferAndProductsFlowByTextId(fetchOption.id)
        }

        return flow.map { it.asDomain() }
    }

    override suspend fun checkOfferIfExists(
        fetchOption: OfferDetailsFetchOption?
    ): Boolean = when (fetchOption) {
        // A null option returns false without querying local storage.
        null -> false

        is OfferDetailsFetchOption.OfferId ->
            localDataSource.checkIfOfferExistsByOfferId(fetchOption.id)

        is OfferDetailsFetchOption.SummaryId ->
            localDataSource.checkIfOfferExistsBySummaryId(fetchOption.id)

        is OfferDetailsFetchOption.TextId ->
            localDataSource.checkIfOfferExistsByTextId(fetchOption.id)
    }

    /**
     * Only local storage is cleared. A later sync treats every remote offer as new.
     */
    override suspend fun clearOfferList() {
        localDataSource.clearOfferList()
    }

}
