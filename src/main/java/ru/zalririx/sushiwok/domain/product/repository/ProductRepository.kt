package ru.zalririx.sushiwok.domain.product.repository

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.model.Product

/**
 * Interface of a product repository
 */
interface ProductRepository {
    /**
     * Function offers flow of list of favorite products
     */
    fun getFavoriteListFlow(): Flow<List<Product>>

    /**
     * Function syncs list of products
     */
    suspend fun syncProductList(): Result<Unit>

    /**
     * Function refreshes favorite products
     */
    suspend fun refreshFavorites(): Result<List<Long>>

    /**
     * Function clears list of favorite products
     */
    suspend fun clearFavorites()
}
