package ru.zalririx.sushiwok.domain.product.interactors

import ru.zalririx.sushiwok.domain.product.repository.ProductRepository

/**
 * Interactor for favorites refreshing
 *
 * @property productRepository - product repository
 */
class RefreshFavoritesInteractor(private val productRepository: ProductRepository) {

    /**
     * Refresh favorites
     * Calls repository method and returns its result
     */
    suspend fun refreshFavorites(): Result<List<Long>> {
        // The repository's Result is returned unchanged, so callers must check it for failure
        // before using the ids.
        return productRepository.refreshFavorites()
    }
}
