/*
 * Fetches the user's bonuses from the network on the given dispatcher, which is the IO pool by
 * default.
 */
package ru.zalririx.sushiwok.data.userbonuses

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.net.response.UserBonusesResponse

class RemoteUserBonusesDataSource(
    private val networkProvider: DINetworkLayerProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun getUserBonuses(): Result<UserBonusesResponse?> = withContext(dispatcher) {
        // The client's call is handed to processCall, and its Result is returned as it is.
        networkProvider.network.processCall(networkProvider.network.client.getUserBonuses())
    }
}
