package ru.zalririx.sushiwok.domain.product.interactors

import ru.zalririx.sushiwok.domain.product.repository.ProductRepository

/**
 * Interactor for syncing products list
 * It calls syncProductList method of repository
 *
 * @property repository - product repository
 */
class SyncProductListInteractor(private val repository: ProductRepository) {

    /**
     * Calls sync method of repository
     */
    suspend fun sync(): Result<Unit> {
        // The Result is passed on as is; a failed sync is neither retried nor logged here.
        return repository.syncProductList()
    }
}
