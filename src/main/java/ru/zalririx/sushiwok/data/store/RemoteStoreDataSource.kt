package ru.zalririx.sushiwok.data.store

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.model.Store

class RemoteStoreDataSource(
	private val networkProvider: DINetworkLayerProvider,
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
)
{

	/**
	 * Re-read from the provider on every access rather than cached.
	 */
	private val network
		get() = networkProvider.network

	suspend fun getStoreList(): Result<List<Store>> =
		 withContext(dispatcher) {
			 // A failure from processCall passes through unchanged; a successful null response
			 // (offline) becomes a failure, and a missing store list an empty list.
			 network.let { nli ->
				 network
					 .client
					 .getStoreList()
					 .let { call ->
						 nli.processCall(call)
					 }.mapCatching { response ->
						 checkNotNull(response) { "no response" }.stores ?: emptyList<Store>()
					 }
			 }
		 }

}
