/*
 * Declares the network layer: the backend client, the connectivity monitor, and a suspend wrapper
 * that turns a Retrofit call into a Result.
 */
package ru.zalririx.sushiwok.di.network

import retrofit2.Call
import ru.zalririx.sushiwok.net.BackendAPI
import ru.zalririx.sushiwok.net.base.NetBaseResponse

interface NetworkLayerInterface {

    val client: BackendAPI
    val connectionStateMonitor: ConnectionStateMonitor

    suspend fun <T : NetBaseResponse> processCall(call: Call<T>): Result<T?>
}
