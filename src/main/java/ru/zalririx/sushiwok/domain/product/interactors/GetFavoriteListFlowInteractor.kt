package ru.zalririx.sushiwok.domain.product.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.product.repository.ProductRepository
import ru.zalririx.sushiwok.model.Product

/**
 * Interactor for getting favorite products list flow
 *
 * @property productRepository - product repository
 */
class GetFavoriteListFlowInteractor(
    private val productRepository: ProductRepository
) {

    /**
     * Get favorite products list flow
     * This interactor just calls repository method
     */
    fun getFavoritesFlow(): Flow<List<Product>> = productRepository.getFavoriteListFlow()
}
