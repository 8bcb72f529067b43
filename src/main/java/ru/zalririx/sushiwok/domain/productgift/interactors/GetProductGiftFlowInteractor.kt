/*
 * Passes the repository's flow of gift and product lists through unchanged, so collectors get each
 * list as the repository emits it.
 */
package ru.zalririx.sushiwok.domain.productgift.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.productgift.GiftAndProduct
import ru.zalririx.sushiwok.domain.productgift.repository.ProductGiftRepository

class GetProductGiftFlowInteractor(
    private val repository: ProductGiftRepository,
) {

    fun getProductGiftFlow(): Flow<List<GiftAndProduct>> = repository.getProductGiftFlow()

}
