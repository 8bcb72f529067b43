/*
 * Fetches the menu categories through the network layer on the injected dispatcher and turns the
 * outcome into a Result holding the category list.
 */
package ru.zalririx.sushiwok.data.menu

import kotlin.collections.emptyList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.di.network.NetworkLayerInterface
import ru.zalririx.sushiwok.model.MenuCategory

class RemoteMenuDataSource (
    private val networkProvider: DINetworkLayerProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * This is a getter, not a stored value, so each access reads the provider's current network
     * layer.
     */
    private val network: NetworkLayerInterface
        get() = networkProvider.network

    suspend fun getMenuList(): Result<List<MenuCategory>> = withContext(dispatcher) {
        // Only this Result picks the branch below, and a success may still carry no response.
        val result = network.processCall(network.client.getMenu())

        if (result.isSuccess) {
            // A missing category list yields an empty menu; no response (offline) is a failure
            val response = result.getOrNull()
                ?: return@withContext Result.failure(IllegalStateException("no response"))
            return@withContext Result.success(response.menuCategoriesList ?: emptyList())
        } else {
            // A failed Result always holds an exception, so the !! holds and the original error is
            // passed through.
            return@withContext Result.failure(result.exceptionOrNull()!!)
        }
    }

}
