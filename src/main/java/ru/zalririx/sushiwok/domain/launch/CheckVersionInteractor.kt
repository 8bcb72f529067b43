/*
 * Asks the backend whether this OS type and app version are still supported, and maps the reply's
 * info message to one of three results.
 */
package ru.zalririx.sushiwok.domain.launch

import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.net.response.CheckVersionResponse

class CheckVersionInteractor(private val provider: DINetworkLayerProvider) {
    suspend fun checkVersion(
        osType: String,
        version: String
    ): CheckVersionResponse.Result {
        // getOrNull turns a failed call into null, so network errors end in NOT_SUPPORTED instead
        // of throwing, as does any info message other than the two matched.
        val response = provider.network.processCall(
            provider.network.client.getCheckVersion(
                osType = osType,
                version = version
            )
        ).getOrNull()
        return when {
            response?.infoMessage == "ok" -> CheckVersionResponse.Result.OK
            response?.infoMessage == "need_update" -> CheckVersionResponse.Result.NEED_UPDATE
            else -> CheckVersionResponse.Result.NOT_SUPPORTED
        }
    }
}
