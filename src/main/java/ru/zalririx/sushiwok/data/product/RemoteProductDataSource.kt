/*
 * Fetches favorites and the product list over the network, running each call on the given
 * dispatcher and returning its outcome as a Result from processCall.
 */
package ru.zalririx.sushiwok.data.product

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.net.response.FavoritesResponse

class RemoteProductDataSource(
    private val networkProvider: DINetworkLayerProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * A null response body stays a successful null here, unlike getProductList, which turns it
     * into a failure.
     */
    suspend fun getFavorites(): Result<FavoritesResponse?> =
        withContext(dispatcher) {
            networkProvider.network.processCall(networkProvider.network.client.getFavorites())
        }

    /**
     * The IllegalStateException from checkNotNull is caught by mapCatching and returned as a
     * failed Result, not thrown.
     */
    suspend fun getProductList(): Result<List<Product>> =
        withContext(dispatcher) {
            // A missing product list yields an empty list; no response (offline) is a failure
            networkProvider.network.processCall(networkProvider.network.client.getProductList())
                .mapCatching { checkNotNull(it) { "no response" }.products.orEmpty() }
        }
}
