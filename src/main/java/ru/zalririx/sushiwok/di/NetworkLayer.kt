/*
 * Runs Retrofit calls for the backend API as suspend functions and turns callback results into
 * Kotlin Result values. processCall checks the connection monitor first. When offline, it posts a
 * connection notification and returns before the call is used. Otherwise it switches to the IO
 * dispatcher and suspends until the enqueued call's callback resumes the coroutine. Cancelling the
 * waiting coroutine cancels the Retrofit call.
 */
package ru.zalririx.sushiwok.di

import android.content.Context
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.Call
import ru.zalririx.sushiwok.NotificationCenter
import ru.zalririx.sushiwok.RESTClientImpl
import ru.zalririx.sushiwok.di.network.ConnectionStateMonitor
import ru.zalririx.sushiwok.di.network.NetworkLayerInterface
import ru.zalririx.sushiwok.net.BackendAPI
import ru.zalririx.sushiwok.net.base.NetBaseResponse
import ru.zalririx.sushiwok.net.base.NetworkError
import ru.zalririx.sushiwok.net.core.BaseCallback
import ru.zalririx.sushiwok.util.SingletonHolder

class NetworkLayer(private val appContext: Context) : NetworkLayerInterface {
    companion object : SingletonHolder<NetworkLayer, Context>(::NetworkLayer)

    private val workerDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val connectionStateMonitor: ConnectionStateMonitor = ConnectionStateMonitor(appContext)

    /**
     * Built on first read from the REST client's retrofit property, so no client exists until
     * something uses it.
     */
    override val client: BackendAPI by lazy {
        RESTClientImpl(null).retrofit
    }

    override suspend fun <T : NetBaseResponse> processCall(call: Call<T>): Result<T?> {
        // Check connection status
        if (!connectionStateMonitor.isNetworkAvailable) {
            NotificationCenter.post(NotificationCenter.connectionDidChange, false)
            // Offline yields a successful Result holding null, the same shape that a null body
            // passed to processData produces.
            return Result.success(null)
        }

        return withContext(workerDispatcher) {
            return@withContext suspendCancellableCoroutine { continuation ->
                call.enqueue(object : BaseCallback<T?>() {
                    override fun processData(data: T?) {
                        println(">>>>>: call: ${call.request().url}: data: ${data}")
                        continuation.resume(Result.success(data))
                    }

                    // API errors and transport errors both resume with a failure carrying the
                    // NetworkError, so callers receive them in the same form.
                    override fun processApiError(error: NetworkError) {
                        println(">>>>>: data: ${error}")
                        continuation.resume(Result.failure(error))
                    }

                    override fun processError(error: NetworkError) {
                        println(">>>>>: data: ${error}")
                        continuation.resume(Result.failure(error))
                    }
                })

                continuation.invokeOnCancellation {
                    call.cancel()
                }
            }
        }
    }
}
