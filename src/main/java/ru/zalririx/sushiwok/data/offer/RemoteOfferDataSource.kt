package ru.zalririx.sushiwok.data.offer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.di.network.NetworkLayerInterface
import ru.zalririx.sushiwok.model.Offer

/**
 * Удаленный источник данных для предложений,
 * предоставляет методы для получения актуальной информации от сервера.
 * @param dispatcher [CoroutineDispatcher] диспетчер корутин для приостанавливаемых методов
 */
class RemoteOfferDataSource(
    private val networkProvider: DINetworkLayerProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Asked for on every call, so each request uses whatever network layer the provider returns at
     * that moment.
     */
    private fun getNetwork(): NetworkLayerInterface = networkProvider.network

    /**
     * Получить данные с сервера - список предложений.
     * @return [Result]<List<[Offer]>> - результат или ошибка
     */
    suspend fun getOfferList(): Result<List<Offer>> {
        return withContext(dispatcher) {
            getNetwork()
            .processCall(getNetwork().client.getOfferList())
            .mapCatching {
                // A null offer list becomes an empty list; a null body (offline) becomes a
                // failure. Failures stay inside the Result.
                checkNotNull(it) { "no response" }.offerList.orEmpty()
            }
        }
    }
}
