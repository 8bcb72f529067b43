package ru.zalririx.sushiwok.data.order

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.net.response.OrdersHistoryResponse

/**
 * Предоставляет методы доступа к данным заказов через сеть.
 *
 * @param networkProvider Провайдер сетевого слоя.
 * @param dispatcher Диспетчер корутин (по умолчанию `Dispatchers.IO`).
 */
class RemoteOrderDataSource(
   private val networkProvider: DINetworkLayerProvider,
   private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

   /**
    * Загружает историю заказов с сервера.
    *
    * @return [Result] с [OrdersHistoryResponse] в случае успеха или ошибку.
    */
   suspend fun getOrders(): Result<OrdersHistoryResponse?> = withContext(dispatcher) {
      // The network call runs on the injected dispatcher, IO by default, so callers need not
      // switch threads; processCall wraps the outcome in a Result.
      networkProvider.network.processCall(call = networkProvider.network.client.getOrdersHistory())
   }
}
