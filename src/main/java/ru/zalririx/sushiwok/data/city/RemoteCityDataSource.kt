/*
 * Loads cities, the nearest city to a location and per-city info from the network client, running
 * each request on the given dispatcher, which defaults to IO. Each response goes through
 * processCall, and its Result is mapped to the needed part of the body. Network layer and
 * localization are looked up from their providers on every call, never cached.
 */
package ru.zalririx.sushiwok.data.city

import android.location.Location
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.di.localization.DILocalizationProvider
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.di.network.NetworkLayerInterface
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.CityInfoResult

/**
 * Сетевой источник данных для работы с городами.
 */
class RemoteCityDataSource(
    private val networkProvider: DINetworkLayerProvider,
    private val localizationProvider: DILocalizationProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * A getter instead of a stored field, so each request uses whatever network layer the provider
     * holds at that moment.
     */
    private val network: NetworkLayerInterface
        get() = networkProvider.network

    suspend fun getAllCityList(): Result<List<City>> = withContext(dispatcher) {
        val response = network.client.getCities(localizationProvider.localization.appApiLanguage)
        // Null cities count as success with an empty list; a null body (offline) is a failure.
        network.processCall(response).mapCatching { checkNotNull(it) { "no response" }.cities ?: emptyList() }
    }

    suspend fun getNearestCity(location: Location): Result<City?> = withContext(dispatcher) {
        val response = network.client.getClosestCityWithoutCityPrefix(
            localizationProvider.localization.appApiLanguage,
            location.latitude,
            location.longitude,
            true,
        )
        // A null body here becomes a successful null rather than a failure, unlike getAllCityList.
        network.processCall(response).map { it?.cityInfo }
    }

    suspend fun getCityInfo(cityTextId: String): Result<CityInfoResult?> = withContext(dispatcher) {
        val response = network.client.getCityInfo(cityTextId)
        // Unlike the other two requests, this one sends no language, and a null body likewise
        // yields a successful null.
        network.processCall(response).map { it?.cityInfoResultData }
    }
}
