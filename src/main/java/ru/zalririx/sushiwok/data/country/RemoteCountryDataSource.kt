package ru.zalririx.sushiwok.data.country

import kotlin.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.di.localization.DILocalizationProvider
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.model.Country

class RemoteCountryDataSource(
    private val networkProvider: DINetworkLayerProvider,
    private val localizationProvider: DILocalizationProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Null countries yield an empty list, a null body (offline) a failure, and a failure from
     * processCall stays a failure. The language is read on each call.
     */
    suspend fun getAllCountryList(): Result<List<Country>> = withContext(dispatcher) {
        networkProvider.network.processCall(
            networkProvider.network.client.getCountries(
                localizationProvider.localization.appApiLanguage
            )
        ).mapCatching { checkNotNull(it) { "no response" }.countries.orEmpty() }
    }

}
