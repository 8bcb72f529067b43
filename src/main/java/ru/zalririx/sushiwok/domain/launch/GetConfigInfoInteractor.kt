/*
 * Fetches the backend configuration and passes each map API key it delivers to the map initializer
 * before reporting success. A failed call returns its own exception, a successful call with a null
 * body returns DataFetchError, and anything else returns true.
 */
package ru.zalririx.sushiwok.domain.launch

import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.domain.common.error.DataFetchError
import ru.zalririx.sushiwok.maps.MapType
import ru.zalririx.sushiwok.util.Logger

class GetConfigInfoInteractor(private val provider: DINetworkLayerProvider) {
    suspend fun getConfigInfo(): Result<Boolean> {
        val result = provider.network.processCall(
            provider.network.client.getConfigInfo()
        )
        Logger.debug(message = "Fetching config info result $result")
        if (result.isFailure) {
            // Standard Kotlin Result always holds an exception when it is a failure, so the !!
            // cannot throw here.
            return Result.failure(result.exceptionOrNull()!!)
        }
        val response =  result.getOrNull()
        // Map API keys delivered by the backend are applied before reporting success
        response?.tokens?.forEach {
            // Keys are applied in list order as a side effect, before the return decides success.
            AppModule.mapComponent.mapInitializer.applyApiKey(MapType.init(it.type), it.token)
        }
        return when {
            response != null -> Result.success(true)
            else -> Result.failure(DataFetchError)
        }
    }
}
