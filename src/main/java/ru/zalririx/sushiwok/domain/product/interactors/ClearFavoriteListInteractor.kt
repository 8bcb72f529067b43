package ru.zalririx.sushiwok.domain.product.interactors

import ru.zalririx.sushiwok.domain.product.repository.ProductRepository

/**
 * Interactor for clearing favorite products list
 * It calls clearFavorites method of repository
 *
 * @property productRepository - product repository
 */
class ClearFavoriteListInteractor(
    private val productRepository: ProductRepository
) {
    /**
     * Calls clearFavorites method to clear favorite products list
     */
    suspend fun clearFavorites() {
        // Nothing is caught here and no Result is returned, so any exception from the repository
        // reaches the caller.
        productRepository.clearFavorites()
    }
}
