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
     * A null body or null countries yields an empty list, and a failure from processCall stays a
     * failure. The language is read on each call.
     */
    suspend fun getAllCountryList(): Result<List<Country>> = withContext(dispatcher) {
        networkProvider.network.processCall(
            networkProvider.network.client.getCountries(
                localizationProvider.localization.appApiLanguage
            )
        ).map { it?.countries.orEmpty() }
    }

}
